package hanoi.tower;

/**
 * Solves the Tower of Hanoi: moves a tower of disks from pegA to pegC, one
 * disk at a time, never a larger disk on a smaller one.
 */
public class Solver {

    private Peg pegA;
    private Peg pegB;
    private Peg pegC;

    /**
     * The number of moves made so far.
     */
    private int nmoves;

    private int ndisks;

    /**
     * Stack disks of size ndisks down to 1 on pegA, largest at the bottom.
     * 
     * @param ndisks
     */
    public Solver(int ndisks) {
        this.ndisks = ndisks;
        // Each peg must hold the whole tower, since all disks end on one peg; ndisks of 0 or below
        // makes Peg throw.
        pegA = new Peg(ndisks);
        pegB = new Peg(ndisks);
        pegC = new Peg(ndisks);
        // Pushing the largest disk first makes every later push land on a larger disk.
        for(int size = ndisks; size >= 1; size--) {
            pegA.push(new Disk(size));
        }
    }

    /**
     * Move the whole tower onto pegC in 2^ndisks - 1 moves, printing each.
     */
    public void solve() {
        move(ndisks, pegA, pegC, pegB);
    }

    /**
     * Move the top n disks from 'from' to 'to', using 'via' for the others.
     */
    private void move(int n, Peg from, Peg to, Peg via) {
        if (n == 0) {
            return;
        }
        // The n - 1 smaller disks go aside, the largest moves, and then they go back on top. This
        // takes 2^n - 1 moves, for example 7 for 3 disks.
        move(n - 1, from, via, to);
        Disk disk = from.pop();
        to.push(disk);
        nmoves++;
        System.out.println("Move disk " + disk.getSize() + " from peg " + name(from) + " to peg " + name(to));
        move(n - 1, via, to, from);
    }

    private String name(Peg peg) {
        // Any peg other than pegA or pegB is named "C".
        return peg == pegA ? "A" : peg == pegB ? "B" : "C";
    }
}
