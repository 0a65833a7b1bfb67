package hanoi.tower;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Tests for the Tower of Hanoi.
 * 
 * Note! This is not a Jnit test but an ordinary java application.
 */
public class TestSolver2 implements ITest {

    public static void main(String[] args) {
        ITest test = new TestSolver2();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
                
            test1(ps);
            test2();
            
          }
          catch(TestUtils.FailedException ex) {
              throw ex;
          }
          catch(Throwable th) {
             TestUtils.failed(th, "Something went wrong:");  
           }
          
          TestUtils.passed();
          
        }

        /**
     * This test solves the tower of Hanoi puzzle automagically.
     * 
     * 
     * @param ndisks
     * @throws Exception
     */
    static void checkHanoi(int ndisks) throws Exception {

        // Solver is expected to build its pegs in the constructor so that solve() can run
        // immediately.
        Solver solver = new Solver(ndisks);
        
        solver.solve();
        
        /*
         * Gain access to the field nmoves and check the value.
         */
        Class cls = Solver.class;
        // getDeclaredField throws NoSuchFieldException instead of returning null; test1 checks
        // that the field exists before this runs.
        Field field = cls.getDeclaredField("nmoves");
        field.setAccessible(true);
        int nmoves = field.getInt(solver);
        // The optimal solution takes 2^n - 1 moves, for example 31 for 5 disks; anything else
        // counts as wrong.
        if  (nmoves != (1 << ndisks) - 1) {
            System.err.printf("A puzzle (ndisks=%d) solved in %d moves, should have solved in %d moves",
                    ndisks, nmoves, (1 << ndisks) - 1);
            // Exiting here bypasses the harness's pass and fail reporting entirely, so the process
            // exit status signals the failure.
            System.exit(-1);
        }

        /*
         * Gain access to the field pegC and check that all disks are on it.
         */
        Peg peg;
        field = cls.getDeclaredField("pegC");
        field.setAccessible(true);
        peg = (Peg)field.get(solver);
        // Only the count on pegC is checked, not the order of the disks.
        if (peg.size() != ndisks) {
            System.err.printf("A puzzle (ndisks=%d) did not solve with all disks on pegC.",
                    ndisks);
            System.exit(-1);
        }
    }

    static void test2() throws Exception {
        
        /*
         * Check super simple moves
         */
        System.out.println("===========================================");
        System.out.println("Solving 1 disk");
        System.out.println("===========================================");
        // Sizes 1 to 5 are run in order, and the first bad puzzle ends the run through
        // System.exit.
        checkHanoi(1);

        System.out.println("\n===========================================");
        System.out.println("Solving 2 disk");
        System.out.println("===========================================");
        checkHanoi(2);

        System.out.println("\n===========================================");
        System.out.println("Solving 3 disk");
        System.out.println("===========================================");
        checkHanoi(3);

        System.out.println("\n===========================================");
        System.out.println("Solving 4 disk");
        System.out.println("===========================================");
        checkHanoi(4);

        System.out.println("\n===========================================");
        System.out.println("Solving 5 disk");
        System.out.println("===========================================");
        checkHanoi(5);

    }


    /**
     * A field referencing a peg should have the name given to the second
     * argument. The field should be typed like this:
     * <p>
     * 
     * <pre>
     * Peg    name;
     * </pre>
     * 
     * @param cls
     *            the class to inspect
     * @param name
     *            name of a peg field.
     * @throws Exception
     */
    static void checkPegField(Class cls, String name) throws Exception {

        Field field = cls.getDeclaredField(name);
        // getDeclaredField throws rather than returning null, so a missing field leaves as
        // NoSuchFieldException, which run reports generically.
        if (field == null) {
            System.err.println("Could not find the field " + name);
            System.exit(-1);
        } else {
            Class type = field.getType();
            // The type is matched by simple name only, so any class named Peg in any package
            // passes.
            if (!("Peg".equals(type.getSimpleName())) ) {
                TestUtils.failed("The field " + name + " is not typed as a Peg!");
            }
            
        }

    }

    static void checkIntField(Class cls, String name) throws Exception {

        Field field = cls.getDeclaredField(name);
        if (field == null) {
            TestUtils.failed("Could not find the field " + name);
        } else {
            Class type = field.getType();
            // The field must be primitive int; Integer fails.
            if (!(type == int.class)) {
                TestUtils.failed("The field " + name + " is not typed as an integer (int)!\n");
            }
            
        }

    }
    
    /**
     * Check the constructor of the class Solver.
     * 
     * @param ctor
     * @throws Exception
     */
    private static void checkConstructor(java.lang.reflect.Constructor ctor) throws Exception {
        
        /*
         * Checking:
         * 
         *  public Solver(int ndisks)
         */
        
        Class[] types = ctor.getParameterTypes();
        TestUtils.ensure(types.length == 1);
        TestUtils.ensure(types[0] == int.class);
        
        int modifiers = ctor.getModifiers();
        TestUtils.ensure(Modifier.isPublic(modifiers));
    }



    static void test1(PrintStream ps) throws Exception {

        Class cls = null;
        
        /*
         *  First test
         * 
         * Check the class Solver.
         */
        try {
            cls = hanoi.tower.Solver.class;
            
        }
        catch(Throwable th) {
            ps.println("Could not find the class Solver");
            ps.println(" are you compiling to ./bin directory?");
            ps.println(" Check your build path.");
            TestUtils.failed();
        }

        int modifiers = cls.getModifiers();
        
        TestUtils.ensure(Modifier.isPublic(modifiers));
        
        /*
         * Check the fields
         */
        
        checkPegField(cls,"pegA");
        checkPegField(cls,"pegB");
        checkPegField(cls,"pegC");
        checkIntField(cls,"nmoves");
        checkIntField(cls,"ndisks");
        
        /*
         * Check the constructor of the class Solver.
         */
        java.lang.reflect.Constructor[] ctors = cls.getDeclaredConstructors();
        // There must be exactly one constructor, public Solver(int).
        TestUtils.ensure(ctors.length == 1);
        checkConstructor(ctors[0]);
        
        
    }

}
