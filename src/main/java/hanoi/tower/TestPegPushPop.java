package hanoi.tower;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

/**
 * Pushes and pops of disks.
 * 
 * Note! This is not a Jnit test but an ordinary java application.
 * 
 * Your task is to implement minimal functionality in the class {@link Peg}.
 */
public class TestPegPushPop implements ITest {

    public static void main(String[] args) {
        ITest test = new TestPegPushPop();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
                
            test1();
            test2();
            test3();
           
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
     * Check Push and pop of one disks
     */
    static void test1() {
        
        /* ---------------------------------------------------------------    */
        /*  Push and pop one disk, compare the returned object with the one   */
        /*  pushed.                                   */
        /* ---------------------------------------------------------------    */
        
        /* -------------------*/
        /* Push one, pop one  */
        /* -------------------*/
        Peg peg = new Peg(2);
        Disk disk = new Disk(1);
        peg.push(disk);
        // pop must return the same object that was pushed, which is checked by reference and not
        // by size.
        TestUtils.ensure(disk == peg.pop());
        
        /* ---------------------------------------------------------------    */
        /*  Push the same disk twice should cause an error                    */
        /* ---------------------------------------------------------------    */
        {
            Peg peg1 = new Peg(2);
            // The same Disk instance is pushed twice, so the second push must be rejected even
            // though the peg still has room.
            peg1.push(disk);
            try {
                peg1.push(disk);
                TestUtils.failed("Pushing a disk twice does not throw an exception.");
            }
            catch(TestUtils.FailedException ex) {
                // Rethrowing first keeps failed() from being swallowed by the broader catches
                // below.
                throw ex;
            }
            catch(java.lang.IllegalStateException ae) { 
               // OK. This is what we expect.           
            }
            catch(java.lang.AssertionError e) {
                // OK. Expected error.
            }
        }
    }
    
    /**
     * Check that illegal pushes and pops raise an error.
     */
    static void test2() {
        
        /* ---------------------------------------------------------------    */
        /*  Pop an empty peg                                                */
        /* ---------------------------------------------------------------    */
        {
            try {
                Peg peg = new Peg(2);
                peg.pop();
                TestUtils.failed("Pop on an empty peg does not throw an exception.");
            }
            catch(TestUtils.FailedException ex) {
                throw ex;
            }
            catch(IllegalStateException ae) { 
               // OK. This is what we expect.           
            }
            catch(java.lang.AssertionError e) {
                // OK. Expected error.
            }
        }
        
        /* ---------------------------------------------------------------    */
        /*  Push too many on a full peg                                       */
        /* ---------------------------------------------------------------    */
        {
            try {
                Peg peg = new Peg(2);
                peg.push(new Disk(3));
                peg.push(new Disk(2));
                // A capacity-2 peg takes disks 3 and 2; the third push must fail because the peg
                // is full, not because of size order.
                peg.push(new Disk(1));
                // With no FailedException catch in this block, this failure propagates out to run.
                TestUtils.failed("Pushing on a full peg does not throw an exception.");
            }
            catch(IllegalStateException ae) { 
               // OK. This is what we expect.           
            }
            catch(java.lang.AssertionError e) {
                // OK. Expected error.
            }
        }
        
        /* ---------------------------------------------------------------    */
        /* Push larger on smaller                                             */
        /* ---------------------------------------------------------------    */
        {
            try {
                Peg peg = new Peg(2);
                peg.push(new Disk(2));
                // The peg still has room, so the rejection must come from the size rule: 3 cannot
                // go on 2.
                peg.push(new Disk(3));
                TestUtils.failed("Pushing a larger disk on a smaller does not throw an exception.");
            }
            catch(TestUtils.FailedException ex) {
                throw ex;
            }
            catch(IllegalStateException ae) { 
               // OK. This is what we expect.           
            }
            catch(java.lang.AssertionError e) {
                // OK. Expected error.
            }
        }
    }

    
    /**
     * Check Push and pop of a peg of max disks 
     */
    static void test3() {                
        /* ---------------------------------------------------------------    */
        /*  Push and pop a mix of disks                                       */
        /* ---------------------------------------------------------------    */
        
        int max = 5;
        Peg peg = new Peg(max);
        
        // push disks
        Disk[] disks = new Disk[max];
        for(int i=0; i<max; i++) {

            // Sizes are max-i, giving 5,4,3,2,1, strictly decreasing, so every push is legal and
            // fills the peg exactly.
            disks[i] = new Disk(max-i);
        }
        
        for(int i=0; i<max; i++) {
            peg.push(disks[i]);
        }
        
        // pop and compare to what should be expected
        for(int i=max-1; i>=0; i--) {
            // Popping in reverse index order checks LIFO behaviour, returning the smallest (last
            // pushed) disk first.
            TestUtils.ensure(disks[i] == peg.pop());
        }
    }
        
}
