package cursus.tests;

/**
 * Checks for the test programs: a failing check throws
 * {@link FailedException}, which the {@link TestHarness} reports.
 */
public class TestUtils {

    /**
     * Thrown when a check fails. It extends RuntimeException directly, so the
     * tests' catches of AssertionError, IllegalStateException and
     * IllegalArgumentException let it through.
     */
    public static class FailedException extends RuntimeException {

        public FailedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Fail when the condition is false.
     * 
     * @param condition
     */
    public static void ensure(boolean condition) {
        // This delegates so that every check shares one way of failing.
        ensure(condition, "A check failed.");
    }

    /**
     * Fail with the message when the condition is false.
     * 
     * @param condition
     * @param message
     */
    public static void ensure(boolean condition, String message) {
        if (!condition) {
            failed(message);
        }
    }

    /**
     * Fail; never returns.
     */
    public static void failed() {
        failed("The test failed.");
    }

    /**
     * Fail with the message; never returns.
     * 
     * @param message
     */
    public static void failed(String message) {
        // A null cause means the exception records no cause.
        failed(null, message);
    }

    /**
     * Fail with the message and the cause; never returns.
     * 
     * @param cause
     * @param message
     */
    public static void failed(Throwable cause, String message) {
        // This always throws, but the return type is void, so the compiler still treats code after
        // a call to failed as reachable.
        throw new FailedException(message, cause);
    }

    /**
     * Say that the test passed.
     */
    public static void passed() {
        // This prints to System.out even when the harness gave the test another PrintStream.
        System.out.println("Test passed.");
    }
}
