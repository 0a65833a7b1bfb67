package cursus.tests;

import java.io.PrintStream;

/**
 * A test program that the {@link TestHarness} can run.
 */
public interface ITest {

    /**
     * Run the test. A failing check throws {@link TestUtils.FailedException}.
     * 
     * @param ps where the test prints its messages
     */
    void run(PrintStream ps);
}
