package hanoi.tower;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;

/**
 * Build a disk and operate on it.
 * 
 * Your task is to implement minimal functionality in two classes: {@link Disk}
 * and {@link Peg}.
 * 
 * Start with the class {@link Disk}. Inside, declare a constructor that accepts a
 * single integer argument, called 'size'. This constructor shall check the argument
 * and assign it to a private field called 'size' in the class. If an illegal
 * value is passed as size, the constructor shall raise an
 * IllegalArgumentException.
 */
public class TestDisk implements ITest {

    public static void main(String[] args) {
        ITest test = new TestDisk();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
                
            /*
             * Look for the class Disk
             */
            Class cls = null;
            

            /* ------------------------------------------------------------ */
            /*  Get the class Disk                                            */
            /* ------------------------------------------------------------ */
            /*
             * If the class is not found, you have not correctly set the
             * build path in eclipse.
             */
            try {
                // Referencing the class literal forces Disk to be loaded here, so a missing class
                // surfaces as a Throwable caught just below rather than deep inside a later check.
                cls = hanoi.tower.Disk.class;
            }
            catch(Throwable th) {
                ps.println("Could not find the class Disk");
                ps.println(" are you compiling to ./bin directory?");
                ps.println(" Please check your build path.");
                TestUtils.failed();
            }

            /*
             * The class Disk must be public
             */
            int modifiers = cls.getModifiers();
            
            // A failing ensure throws TestUtils.FailedException, which the outer handler rethrows
            // unchanged instead of wrapping it as "Something went wrong".
            TestUtils.ensure(Modifier.isPublic(modifiers));

            /*
             * Look for the "size" and "peg" fields in the class Disk.
             */
            java.lang.reflect.Field[] fields = cls.getDeclaredFields();
            // Only the count is checked here; the name loop below checks that 'size' and 'peg'
            // are among them.
            TestUtils.ensure(fields.length >= 2);
            // Fields named neither size nor peg are ignored, so extra fields never fail the test.
            int found = 0;
            for(int i=0; i<fields.length; i++) {
                if (fields[i].getName().equals("size")) { 
                    checkFieldSize(fields[i]);
                    found++;
                }
                else if (fields[i].getName().equals("peg")) { 
                    checkFieldPeg(fields[i]);
                    found++;
                }
            }
            TestUtils.ensure(found == 2, "The class Disk must declare the fields 'size' and 'peg'.");
        
            /*
             * Check the constructor of the class Disk.
             */
            java.lang.reflect.Constructor[] ctors = cls.getDeclaredConstructors();
            // Exactly one constructor is required, so ctors[0] below is the only one there is to
            // inspect.
            TestUtils.ensure(ctors.length == 1);
            checkConstructor(ctors[0]);
            
            /*
             * Creating with illegal argument
             */
            Disk disk = new Disk(4);
            
            // Disk(4) has already succeeded above, so a failure here can only come from the check
            // on the negative argument.
            try {
                disk = new Disk(-1);
                ps.println("You didn't check for illegal disk size values!");
                TestUtils.failed();
            }
            catch(IllegalArgumentException e) {
                /*
                 * This is expected and OK.
                 */
            }
            catch(Throwable e) {
                /*
                 * Anything else than IllegalArgumentException is unfortunate.
                 */
                TestUtils.failed(e,
                        "You didn't check for illegal disk size values properly!");
            }
            
        }
        catch(TestUtils.FailedException ex) {
            // FailedException is caught first so that it passes through untouched; the Throwable
            // handler below would otherwise relabel it.
            throw ex;
        }
        catch(Throwable th) {
           TestUtils.failed(th, "Something went wrong:");  
         }
        
        // This is reached only if no check threw, since every failure path ends in
        // TestUtils.failed or a rethrow.
        TestUtils.passed();
        
    }


    /**
     * The field must be exactly int, not Integer or long, and must be private; each violation
     * fails with its own message.
     */
    private static void checkFieldSize(java.lang.reflect.Field field)  {
        
        /*------------------------------------------------------------ */
        /* Check the field 'size'.                                      */
        /*------------------------------------------------------------ */
        
        Class type = field.getType();
        if (type != int.class) {
            TestUtils.failed("The field 'size' in the class Disk is not declared as an int.");
        }
        int modifiers = field.getModifiers();
        if (!Modifier.isPrivate(modifiers)) {
            TestUtils.failed("The field 'size' in the class Disk is not declared as private.");
        }
        
    }

    /**
     * Check the peg field of the class Disk.
     * 
     * The field must be declared as follows:
     * 
     *   public Peg peg;
     * 
     * @param field
     */
    private static void checkFieldPeg(java.lang.reflect.Field field) {

        /*
         * The field must be declared like this:
         * 
         * public Peg peg; (in a java)
         */
        try {
            /*
             * Checking:
             * 
             * public Peg peg; (in a java)
             */
            boolean fail=false;
            Class type = field.getType();

            /*
             * Get the class Peg.
             */
            Class cls = null;
            // Peg is resolved here rather than by name, so a missing Peg class is reported as a
            // load error and not as a type mismatch.
            try {
                cls = hanoi.tower.Peg.class;
            }
            catch(Throwable th) {
                System.err.println("The class Peg cannot be found.");
                System.err.println(" are you compiling to the directory 'bin/'? Check your build path.");
                TestUtils.failed(th, "Fix the problem.");
            }
            
            // This is identity of Class objects, so a different class that happens to be called
            // Peg fails.
            TestUtils.ensure(type == cls);

            int modifiers = field.getModifiers();
            TestUtils.ensure(Modifier.isPublic(modifiers),
                    "The field 'peg' in the class Disk is not public");
        }
        catch(Throwable th) {
            System.err.println("The filed 'peg' must be declared public like this:");
            System.err.println("   public Peg peg; ");
            th.printStackTrace(System.err);
            // The outer catch also catches the FailedException thrown by ensure above and fails
            // again with the declaration hint, so failures here always end with "Fix it.".
            TestUtils.failed(th, "Fix it.");
        }
    }



    /**
     * Check the constructor of the class Disk.
     * 
     * @param ctor
     */
    private static void checkConstructor(java.lang.reflect.Constructor ctor) {
        
        try {
            /*
             * Checking:
             * 
             *  public Disk(int size)
             */
            
            Class[] types = ctor.getParameterTypes();
            // The length check must come first; otherwise types[0] could throw an index error for
            // a no-argument constructor.
            TestUtils.ensure(types.length == 1);
            TestUtils.ensure(types[0] == int.class);
            
            int modifiers = ctor.getModifiers();
            TestUtils.ensure(Modifier.isPublic(modifiers));
        }
        catch(Throwable th) {
            System.err.println("The constructor must be declared like this:");
            System.err.println("   public Disk(int size)  ");
            // Any failure, including the ensure exceptions, is turned into a failure that prints
            // the expected signature.
            TestUtils.failed(th, "Fix it.");
        }
    }



}
