package edu.cmu.ri.mrpl.maze;

/**
 * A class for describing a position in a MazeWorld.
 *
 * MazePos is similar to MazeState, but does not
 * include directions. Use this class instead of MazeState if you
 * only know or care about positions.
 *
 * MazePos is immutable and can be used in hashtables and other efficient settings.
 */
public class MazePos {

    /// x position of the cell in the map
    protected final int x;
    /// y position of the cell in the map
    protected final int y;

    /// hash code cache storage
    protected final int hashCode;
	

    /**
     * Contructs a MazePos.
     * Only checks that x and y are >=0.
     * @param x x position of the cell
     * @param y y position of the cell
     */
    public MazePos(int x, int y) {
        // Upper bounds are not checked here since no world is known; use the MazeWorld constructor
        // for those.
        if(x < 0)
            throw new IllegalArgumentException("x has to be >=0 and < width (unknown): "+x);
        if(y < 0)
            throw new IllegalArgumentException("y has to be >=0 and < height (unknown): "+y);
        this.x = x; this.y = y;
        // Mixes y into the upper half and its high bits back into the low half, so e.g. (1,0) and
        // (0,1) get different hashes 1 and 65536.
        hashCode = x ^ y<<16 ^ y>>>16;
    }

    /**
     * Contructs a MazePos.
     * Checks the x and y values against the passed world.
     * @param mw  the maze world to use for checking values
     * @param x x position of the cell
     * @param y y position of the cell
     */
    public MazePos(MazeWorld mw, int x, int y) {
        if(x < 0 || x >= mw.width)
            throw new IllegalArgumentException("x has to be >=0 and < width ("+mw.width+"): "+x);
        if(y < 0 || y >= mw.height)
            throw new IllegalArgumentException("y has to be >=0 and < height ("+mw.height+"): "+y);
        this.x = x; this.y = y;
        hashCode = x ^ y<<16 ^ y>>>16;
    }

    /** The x (column) position in the map.
     */
    public int x() {
        return x;
    }

    /** The y (row) position in the map.
     */
    public int y() {
        return y;
    }
	
    /**
     * Two Positions are equal if the x and y values are equal.
     */    
    @Override
    public boolean equals(Object raw) {

        if(!(raw instanceof MazePos)) {
            return false;
        }
        MazePos other = (MazePos)raw;

        if(x == other.x && y == other.y) {
            return true;
        }

        return false;
    }

    /**
     * The class ensures immutability and caches the encoding for better efficiency.
     *
     * @return a hashcode combining x and y.
     */
    @Override
    public int hashCode() {
        return hashCode;
    }

    /**
     * Returns a String with the values of x and y.
     */
    @Override
    public String toString() {
        return "x: " + x + "  y: " + y;
    }

    /**
     * Determines if this position is directly adjacent to an other position.
     * @param other is the compared MazePos
     * @return <code>true</code> if this position is adjacent to <code>other</code>. <code>false</code> otherwise.
     */
    public boolean adjacent(MazePos other) {
    	
    	// Adjacent means sharing a side: exactly one coordinate differs by one; diagonal cells and
    	// the same cell are not adjacent.
    	if((x == other.x && (y+1 == other.y || y-1 == other.y)) || 
    			(y == other.y && (x+1==other.x || x-1==other.x)))
    		return true;
    	
    	return false;
    }
}
