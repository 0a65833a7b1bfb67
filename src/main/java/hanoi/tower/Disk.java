package hanoi.tower;

/**
 * A disk of the Tower of Hanoi.
 */
public class Disk {

    private int size;

    /**
     * The peg the disk is on now; null when on none.
     */
    public Peg peg;

    /**
     * @param size the size of the disk, 1 or more
     * @throws IllegalArgumentException when the size is below 1
     */
    public Disk(int size) {
        // Sizes start at 1, and Peg.push rejects only a larger disk, so two disks of equal size
        // may still stack.
        if (size < 1) {
            throw new IllegalArgumentException("Illegal disk size: " + size);
        }
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
