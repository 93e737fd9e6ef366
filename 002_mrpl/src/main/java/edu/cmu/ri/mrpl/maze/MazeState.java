package edu.cmu.ri.mrpl.maze;

import java.io.Serializable;

/**
 * A class describing a state in a MazeWorld.
 *
 * A MazeState embodies a position and a direction for a robot in a MazeWorld.
 * MazeState objects are immutable and can be used in hashtables and other
 * efficient settings.
 *
 * @see MazeWorld
 */
public final class MazeState implements Serializable {

	private static final long serialVersionUID = 203215107919943242L;
	
	/// position in the map
    protected final MazePos pos;

    /// direction the robot is facing
    protected final MazeWorld.Direction dir;
   
    /// hash code cache storage
    protected final int hashCode;
	
    /**
     * Contructs a MazeState.
     * Only checks that x and y are >=0.
     * @param x x position of the cell
     * @param y y position of the cell
     * @param dir side of the cell
     */
    public MazeState(int x, int y, MazeWorld.Direction dir) {
    	pos = new MazePos(x, y);
        this.dir = dir;
        // The direction ordinal is placed in the top bits so states at one position with different
        // directions hash differently.
        hashCode = pos.hashCode() ^ dir.ordinal()<<24;
    }

    /**
     * Contructs a MazeState.
     * Checks the x and y values against the passed world.
     */
    public MazeState(MazeWorld mw, int x, int y, MazeWorld.Direction dir) {
        pos = new MazePos(mw, x, y);
        this.dir = dir;
        hashCode = pos.hashCode() ^ dir.ordinal()<<24;
    }

    /** The x (column) position in the map. equivalent to <code>pos().x()</code>.
     */
    public int x() {
        return pos.x;
    }

    /** The y (row) position in the map. equivalent to <code>pos().y()</code>.
     */
    public int y() {
        return pos.y;
    }

    /** The direction the robot is facing.
     */
    public MazeWorld.Direction dir() {
        return dir;
    }

    /**
     * The MazePos describing just the position.
     */
    public MazePos pos() {
        return pos;
    }
	
    @Override
    public boolean equals(Object raw) {

        if(!(raw instanceof MazeState)) {
            return false;
        }
        MazeState other = (MazeState)raw;

        if(pos.x == other.pos.x && pos.y == other.pos.y && dir == other.dir) {
            return true;
        }

        return false;
    }

    /**
     * The class ensures immutability and caches the encoding for better efficiency.
     *
     * @return a hashcode combining x, y, and dir.
     */
    @Override
    public int hashCode() {
        return hashCode;
    }

    /**
     * Returns a String with the values of x, y, and dir.
     */
    @Override
    public String toString() {
        return "x: " + pos.x + "  y: " + pos.y + "  dir: " + dir;
    }

    /**
     * Returns the state in the neighbouring cell that faces back across the
     * same cell side (180 degrees different), or null if that cell is outside the maze.
     */
    public MazeState symmetric(MazeWorld mw) {
    	// Returns the same cell side as seen from the neighbouring cell.
    	MazeWorld.Direction sym_dir;
    	int sym_x, sym_y;
    	    	
    	sym_dir = dir.rear();
    	if(dir == MazeWorld.Direction.North) {
    		sym_x = pos.x; sym_y = pos.y+1;
    	} else if(dir == MazeWorld.Direction.West) {
    		sym_x = pos.x-1; sym_y = pos.y;
    	} else if(dir == MazeWorld.Direction.South) {
    		sym_x = pos.x; sym_y = pos.y-1;
    	} else { // East
    		sym_x = pos.x+1; sym_y = pos.y;
    	}
    	
    	// Lower bounds are always checked since MazePos rejects negatives; upper bounds only when
    	// a world is given.
    	if(sym_x < 0 || sym_y < 0)
    		return null;
    	
    	if(mw != null && (sym_x >= mw.width || sym_y >= mw.height))
    		return null;
    	
    	return new MazeState(sym_x, sym_y, sym_dir);
    }

    /**
     * See <code>symmetric(null)</code>. This implementation does not check
     * the upper bounds of positions.
     */
    public MazeState symmetric() {
        return symmetric(null);
    }
}
