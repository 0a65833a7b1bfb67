/*
 * JUnit tests of TestHarness.exec and of the test programs it runs, each reading the printed
 * report back from a ByteArrayOutputStream. One runs the five hanoi.tower test classes against the
 * real classes and expects all to pass. One mixes a failing program, a name that cannot be loaded
 * and a passing test, and checks that the run goes on and counts both kinds of failure. One
 * compiles a Peg whose peekAt returns null out of range and expects TestPegMisc to reject it.
 */
package cursus.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestHarnessTest {

    /**
     * Each test gets a fresh folder, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A test program whose check fails.
     */
    public static class FailingTest implements ITest {
        @Override
        public void run(PrintStream ps) {
            // ensure(false, ...) always throws FailedException with this message, and the second
            // test looks for it in the printed stack trace.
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
        // Five class names run, so the summary must read 5 passed and 0 failed.
        assertTrue(out.toString(), out.toString().contains("5 passed, 0 failed"));
    }

    @Test
    public void failuresAreReportedAndTheRunGoesOn() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // FailingTest throws FailedException, NoSuchTest makes Class.forName throw
        // ClassNotFoundException, and TestDisk passes, giving 1 passed and 2 failed.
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

    @Test
    public void aPegWhosePeekAtDoesNotCheckBoundsIsReported() throws Exception {
        // A Peg whose peekAt gives null for any index outside its disks instead of throwing.
        String peg = "package hanoi.tower;\n"
                + "public class Peg {\n"
                + "    private Disk[] disks = new Disk[10];\n"
                + "    private int ndisks;\n"
                + "    public Peg(int size) { }\n"
                + "    public void push(Disk disk) { disks[ndisks++] = disk; }\n"
                + "    public int size() { return ndisks; }\n"
                + "    public Disk peekAt(int index) { return index >= 0 && index < 10 ? disks[index] : null; }\n"
                + "}\n";
        File dir = tmp.newFolder();
        File source = new File(dir, "Peg.java");
        Files.writeString(source.toPath(), peg);
        // The place ITest was loaded from goes on javac's class path so the compiled Peg can
        // resolve Disk.
        File classes = new File(ITest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // javac returns 0 on success, so a compile error fails the test here before any class is
        // loaded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", classes.getPath(), "-d", dir.getPath(), source.getPath()));

        // The exercise's classes come from the folder with the broken Peg first; the harness stays shared.
        URL[] path = { dir.toURI().toURL(), classes.toURI().toURL() };
        try (URLClassLoader loader = new URLClassLoader(path, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // ITest and TestUtils come from the parent, so the ITest cast and the
                // FailedException type match this test's own classes.
                if (!name.startsWith("hanoi.tower.")) {
                    return super.loadClass(name, resolve);
                }
                // hanoi.tower classes are defined by this loader, searching dir first, so the
                // compiled Peg shadows the real one. findLoadedClass stops the same class being
                // defined twice, which would throw LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> cls = findLoadedClass(name);
                    return cls != null ? cls : findClass(name);
                }
            }
        }) {
            ITest test = (ITest)loader.loadClass("hanoi.tower.TestPegMisc").getDeclaredConstructor().newInstance();
            TestUtils.FailedException ex = assertThrows(TestUtils.FailedException.class,
                    () -> test.run(new PrintStream(new ByteArrayOutputStream())));
            assertEquals("peekAt does not check bounds!", ex.getMessage());
        }
    }
}
