package hanoi.tower;

/**
 * A peg holding up to 'size' disks, each smaller than the one below it.
 */
public class Peg {

    /**
     * The number of disks the peg can hold.
     */
    private int size;

    /**
     * The disks on the peg, from the bottom (index 0) up.
     */
    private Disk[] disks;

    /**
     * The number of disks on the peg now.
     */
    private int ndisks;

    /**
     * @param size the number of disks the peg can hold, 1 or more
     * @throws IllegalArgumentException when the size is 0 or below
     */
    public Peg(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("Illegal peg size: " + size);
        }
        this.size = size;
        this.disks = new Disk[size];
    }

    /**
     * Put a disk on top of the peg.
     * 
     * @param disk
     * @throws IllegalStateException when the disk is already on a peg, the
     *             peg is full, or the disk is larger than the top disk
     */
    public void push(Disk disk) {
        // All checks run before anything changes, so a rejected push leaves both the peg and the
        // disk unchanged.
        if (disk.peg != null) {
            throw new IllegalStateException("The disk is already on a peg.");
        }
        if (ndisks == size) {
            throw new IllegalStateException("The peg is full.");
        }
        // An equal size passes this check, but legalMove asks for a strictly larger top disk, so
        // the two can disagree on equal sizes.
        if (ndisks > 0 && disk.getSize() > disks[ndisks - 1].getSize()) {
            throw new IllegalStateException("A larger disk cannot go on a smaller one.");
        }
        disks[ndisks++] = disk;
        // The peg is recorded only after the disk is stored, and pop clears it, which lets the
        // same disk be pushed again.
        disk.peg = this;
    }

    /**
     * Take the top disk off the peg.
     * 
     * @return the disk taken off
     * @throws IllegalStateException when the peg is empty
     */
    public Disk pop() {
        if (ndisks == 0) {
            throw new IllegalStateException("The peg is empty.");
        }
        Disk disk = disks[--ndisks];
        // The slot is cleared so that peekAt above the top returns null rather than a disk that
        // was taken off.
        disks[ndisks] = null;
        disk.peg = null;
        return disk;
    }

    /**
     * @return the number of disks on the peg now
     */
    public int size() {
        return ndisks;
    }

    /**
     * @param index the position counted from the bottom (0)
     * @return the disk at that position, or null when the position is empty
     * @throws ArrayIndexOutOfBoundsException when the index is below 0 or not
     *             below the size of the peg
     */
    public Disk peekAt(int index) {
        // Bounds follow the capacity, not the count, so an index from ndisks up to size - 1
        // returns null instead of throwing.
        return disks[index];
    }

    /**
     * @param to
     * @return true when the top disk of this peg may be moved onto 'to'
     */
    public boolean legalMove(Peg to) {
        // The first test guards disks[ndisks - 1] from index -1, and any disk may go onto an empty
        // peg.
        return ndisks > 0
                && (to.ndisks == 0 || to.disks[to.ndisks - 1].getSize() > disks[ndisks - 1].getSize());
    }
}
