package cursus.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestHarnessTest {

    /**
     * A test program whose check fails.
     */
    public static class FailingTest implements ITest {
        @Override
        public void run(PrintStream ps) {
            TestUtils.ensure(false, "this check fails");
        }
    }

    @Test
    public void allTestsPassAgainstTheExerciseClasses() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] tests = { "hanoi.tower.TestDisk", "hanoi.tower.TestPeg",
                           "hanoi.tower.TestPegMisc", "hanoi.tower.TestPegPushPop",
                           "hanoi.tower.TestSolver2" };
        boolean ok = TestHarness.exec("hanoi.tower", tests, new PrintStream(out, true));
        assertTrue(out.toString(), ok);
        assertTrue(out.toString(), out.toString().contains("5 passed, 0 failed"));
    }

    @Test
    public void failuresAreReportedAndTheRunGoesOn() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] tests = { FailingTest.class.getName(), "hanoi.tower.NoSuchTest",
                           "hanoi.tower.TestDisk" };
        boolean ok = TestHarness.exec("failing", tests, new PrintStream(out, true));
        String printed = out.toString();
        assertFalse(printed, ok);
        assertTrue(printed, printed.contains(FailingTest.class.getName() + " failed:"));
        assertTrue(printed, printed.contains("this check fails"));
        assertTrue(printed, printed.contains("hanoi.tower.NoSuchTest failed:"));
        assertTrue(printed, printed.contains("1 passed, 2 failed"));
    }
}
