/*
 * Runs the named hanoi.tower test classes through TestHarness, reporting to System.out, and sets
 * the process exit status from the result.
 */
package tests;

import cursus.tests.TestHarness;

public class AllTests {


  public static void main( String[] args ) {

    String [] testClasses = { "hanoi.tower.TestDisk", "hanoi.tower.TestPeg", 
                              "hanoi.tower.TestPegMisc", "hanoi.tower.TestPegPushPop",
                              "hanoi.tower.TestSolver2" };
    // If exec returns false, the process ends with status -1; otherwise it ends with status 0.
    if ( !TestHarness.exec( "hanoi.tower", testClasses, System.out ) )
      System.exit( -1 );

    System.exit( 0 );
  }
}
