package hanoi.tower;

import cursus.tests.ITest;
import cursus.tests.TestHarness;
import cursus.tests.TestUtils;

import java.io.PrintStream;

/**
 * Check size, peek and legalMove methods of the class Peg.
 * 
 * <p>
 * Your task is to implement minimal functionality in the class {@link Peg}.
 * </p>
 */
public class TestPegMisc implements ITest {

    public static void main(String[] args) {
        ITest test = new TestPegMisc();
        TestHarness.run(test);
    }

    @Override
    public void run(PrintStream ps) {
        try {
                
            test1();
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
     * Testing size(), push(), and peekAt() methods.  
     * 
     * Pushed disks must be found with peekAt() from the bottom up:
     * 
     *       peekAt(0) == disk0
     *       peekAt(1) == disk1
     *          ...
     * 
     * Empty positions give null, indices outside the peg raise an error.
     */
    static void test1() {
        
        int max = 3;
        Peg peg = new Peg(max);
        // The return value is ignored; this only checks that size() exists and does not throw on
        // an empty peg.
        peg.size();
        
        /* ---------------------------------------------------------------    */
        /*  Test that the bottom-most disk is found at index 0                */
        /* ---------------------------------------------------------------    */
        Disk d0 = new Disk(3);
        Disk d1 = new Disk(2);
        peg.push(d0);
        peg.push(d1);
        
        TestUtils.ensure(d0 == peg.peekAt(0));
        TestUtils.ensure(d1 == peg.peekAt(1));
        // Index 2 is inside capacity 3 but empty, so it must give null rather than throw.
        TestUtils.ensure(null == peg.peekAt(2));
        
        /* ---------------------------------------------------------------    */
        /*  Test that illegal indices raise en error.                         */
        /* ---------------------------------------------------------------    */
        try {
            // The valid range is 0 to max-1; max is the capacity, so it is out of range even
            // though the peg is not full.
            Disk d = peg.peekAt(max);
            // The FailedException from this line is rethrown below; any other Throwable is
            // accepted as the bounds error.
            TestUtils.failed("peekAt does not check bounds!");
        }
        catch(TestUtils.FailedException ex) {
            throw ex;
        }
        catch(Throwable e) {
            // OK.
        }
        try {
            Disk d = peg.peekAt(-1);
            TestUtils.failed("peekAt does not check bounds!");
        }
        catch(TestUtils.FailedException ex) {
            throw ex;
        }
        catch(Throwable e) {
            // OK.
        }
    }
    
    /**
     * Test the method legalMove().
     */
    static void test2() {
        
        //
        // Nothing to move from an empty peg.
        //
        int max = 3;
        // Every legalMove case must return a boolean without throwing; an exception from legalMove
        // becomes a single failure message, while a failed check below is rethrown as it is.
        try {
            Peg peg1 = new Peg(max);
            Peg peg2 = new Peg(max);
            // legalMove asks whether the top disk of peg1 may go onto peg2, so an empty source is
            // always false.
            if (peg1.legalMove(peg2)) {
                TestUtils.failed("Not a legal move from an empty peg.");
            }
            peg1 = new Peg(max);
            peg2 = new Peg(max);
            peg1.push(new Disk(3));
            if (!peg1.legalMove(peg2)) {
                TestUtils.failed("A disk can always be moved to an empty peg.");
            }
        
            peg1 = new Peg(max);
            peg2 = new Peg(max);
            peg1.push(new Disk(3));
            peg2.push(new Disk(4));
            if (!peg1.legalMove(peg2)) {
                TestUtils.failed("A disk[size=3] can be moved on top of a disk[size=4].");
            }

            //
            // Large on small fails
            //
            peg1 = new Peg(max);
            peg2 = new Peg(max);
            // Fresh pegs for each case keep disks from earlier cases from affecting the result.
            peg1.push(new Disk(4));
            peg2.push(new Disk(2));
            if (peg1.legalMove(peg2)) {
                TestUtils.failed("A disk[size=4] cannot be moved on top of a disk[size=2].");
            }
            
        }
        catch(TestUtils.FailedException ex) {
            throw ex;
        }
        catch(Throwable th) {
            TestUtils.failed(th, "Legal move should never raise an exception.");
        }
    }



}
