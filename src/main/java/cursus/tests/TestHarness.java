package cursus.tests;

import java.io.PrintStream;

/**
 * Runs test programs, one alone from its main or a suite of them by class
 * name.
 */
public class TestHarness {

    /**
     * Run one test with System.out. A failure prints its message and stack
     * trace and exits with status -1.
     * 
     * @param test
     */
    public static void run(ITest test) {
        try {
            test.run(System.out);
        }
        catch(TestUtils.FailedException ex) {
            ex.printStackTrace(System.out);
            // Only FailedException is caught here, so any other exception thrown by the test
            // leaves this method and ends main with its own trace.
            System.exit(-1);
        }
    }

    /**
     * Run each named test class through its no-argument constructor. A failed
     * check, or a class that cannot be loaded or made, counts as a failure and
     * the next test still runs.
     * 
     * @param name the name of the suite
     * @param classNames the test classes, each implementing {@link ITest}
     * @param ps where the tests and the results are printed
     * @return true when no test failed
     */
    public static boolean exec(String name, String[] classNames, PrintStream ps) {
        ps.println(name);
        int passed = 0;
        int failed = 0;
        for(String className : classNames) {
            ps.println(className);
            try {
                // A missing class or one without a usable no-argument constructor throws a
                // ReflectiveOperationException, which the catch below counts as a failure; a class
                // that does not implement ITest throws ClassCastException, which is not caught.
                ITest test = (ITest)Class.forName(className).getDeclaredConstructor().newInstance();
                test.run(ps);
                // A test is counted as passed only when run returns without throwing.
                passed++;
            }
            catch(TestUtils.FailedException | ReflectiveOperationException ex) {
                ps.println(className + " failed:");
                ex.printStackTrace(ps);
                failed++;
            }
        }
        ps.println(passed + " passed, " + failed + " failed");
        // An empty list of class names prints "0 passed, 0 failed" and returns true.
        return failed == 0;
    }
}
