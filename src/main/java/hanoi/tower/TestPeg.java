package hanoi.tower;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;
import java.lang.reflect.Modifier;

/**
 * Build a peg and operate on it.
 * 
 * Your task is to implement minimal functionality in the class {@link Peg}.
 * 
 * Start with the class {@link Peg}. Inside, declare a constructor that accepts a
 * single integer argument, called 'size'. This constructor shall check the argument
 * and assign it to a private field called 'size' in the class. If a negative or
 * zero value is passed as size, the constructor shall raise an
 * :class:AssertionError exception (in a Java program, use the assert statement).
 */
public class TestPeg implements ITest {

    public static void main(String[] args) {
        ITest test = new TestPeg();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
                
            /*
             * Look for the class Peg
             */
            Class cls = null;

            /* ------------------------------------------------------------ */
            /*  Get the class Peg                                            */
            /* ------------------------------------------------------------ */
            /*
             * If the class is not found, you have not correctly set the
             * build path in eclipse.
             */
            try {
                // Loading through the class literal turns a missing Peg into a caught Throwable
                // with a build-path hint.
                cls = hanoi.tower.Peg.class;
            }
            catch(Throwable th) {
                ps.println("Could not find the class Peg,");
                ps.println("please check the build path of the Eclipse project.");
                TestUtils.failed();
            }

            /*
             * The class Peg must be public
             */
            int modifiers = cls.getModifiers();
            
            TestUtils.ensure(Modifier.isPublic(modifiers), 
                "The class Peg should be public.");

            /*
             * Look for all the fields in the class Peg.
             */
            java.lang.reflect.Field[] fields = cls.getDeclaredFields();
            // This holds for every array, so a Peg with no fields passes; the real rules are in
            // the loop.
            TestUtils.ensure(fields.length >= 0);
            for(int i=0; i<fields.length; i++) {
                java.lang.reflect.Field f = fields[i];
                // Synthetic fields cannot be declared by hand, so checking their modifiers would
                // fail correct classes.
                if (f.isSynthetic()) {
                    // skip compiler-generated fields.
                    continue;
                }
                
                modifiers = f.getModifiers();
                // Every hand-written field must be private and an instance field; one public or
                // static field fails the whole test.
                TestUtils.ensure(Modifier.isPrivate(modifiers),
                     "Field " + f.getName() + " is not private");
                TestUtils.ensure(!Modifier.isStatic(modifiers),
                     "Field " + f.getName() + " must not be static");
            }
        
            /*
             * Check the constructors of the class Peg.
             */
            java.lang.reflect.Constructor[] ctors = cls.getDeclaredConstructors();
            TestUtils.ensure(ctors.length == 1, 
                "The class Peg should have one and only one constructor!");
            
            // The single constructor must be exactly public Peg(int).
            checkConstructor(ctors[0]);
            
            /*
             * Test the constructor assertion.
             */
            checkNewInstance();
            
      
        }
        catch(TestUtils.FailedException ex) {
            throw ex;
        }
        catch(Throwable th) {
           TestUtils.failed(th, "Something went wrong:");  
         }
        
        TestUtils.passed();
        
    }
    
    private static void checkConstructor(java.lang.reflect.Constructor ctor) {
        /*
         * Checking:
         * 
         *  public Peg(int size)
         */
        
        Class[] types = ctor.getParameterTypes();
        TestUtils.ensure(types.length == 1);
        TestUtils.ensure(types[0] == int.class, "the constructor must take an integer argument.");
        
        int modifiers = ctor.getModifiers();
        TestUtils.ensure(Modifier.isPublic(modifiers), "the constructor is not public.");
    }
    
    
    /**
     * Both AssertionError and IllegalArgumentException are accepted for -1 and 0. An assert-based
     * check only fires when assertions are enabled (-ea), so without -ea the assert version fails
     * here.
     */
    private static void checkNewInstance() {
        //
        // Creating with illegal arguments.
        //
        
        try {
            // The message from failed() is a FailedException, which is not among the catches, so
            // it propagates out as a failure.
            Peg peg = new hanoi.tower.Peg(-1);                         
            TestUtils.failed("You didn't check for illegal netagive size values!");
        }
        catch(java.lang.AssertionError ae) { 
           // OK. This is what we expect.
        } catch (IllegalArgumentException e) {
        }
        
        try {
            Peg peg = new hanoi.tower.Peg(0);                         
            TestUtils.failed("You didn't check for illegal zero size value!");
        }
        catch(java.lang.AssertionError ae) { 
           // OK. This is what we expect.
        } catch (IllegalArgumentException e) {
        }
        
        /*
         * Creating with legal argument.
         */        
        Peg peg = new hanoi.tower.Peg(3);                         
      
        
        
    }


}
