package edu.cmu.ri.mrpl.maze;

/**
 * A class describing a Maze robot invidual. It contains a MazeState, a number
 * and a count of the number of golds carried.
 *
 * A MazeRobot is equal if the MazeState is equal and the numbers are the same.
 */
public class MazeRobot {

    /// stores the number of MazeRobots instantiated
    private static int countnum = 0;

    /// the state and direction of the robot
    protected MazeState state;

    /// number of golds carried
    protected int golds;

    /// role number (for distinguishing between multiple robots in one position)
    protected int num;

    public MazeRobot(MazeState state) {
        this.state = state;
        golds = 0;
        // Each such robot gets the next number from a static counter that is not synchronized and
        // is not advanced by the three-argument constructor, so numbers may repeat.
        num = countnum++;
    }

    public MazeRobot(MazeState state, int golds) {
        this.state = state;
        this.golds = golds;
        this.num = countnum++;
    }

    public MazeRobot(MazeState state, int golds, int num) {
        this.state = state;
        this.golds = golds;
        this.num = num;
    }

    public MazeState state() {
        return state;
    }

    public int num() {
        return num;
    }

    public int golds() {
        return golds;
    }

    /**
     * Adds gold to the carried golds (remove gold is passed as a negative number).
     * Gold cannot be reduced to a value below 0 using this setter. 
     */
    public void addGold(int num) {
        // Adding and then clamping means a removal larger than the count leaves zero rather than a
        // negative count.
        golds += num;
        if(golds<0) {
        	golds = 0;
        }
    }

    /**
     * Adds gold by 1.
     * @see #addGold(int)
     */
    public void addGold() {
        addGold(1);
    }

    /**
     * Removes gold from the carried golds. The value has to be positive.
     */
    public void removeGold(int num) {
        // A negative num adds gold instead of removing it.
        addGold(-num);
    }

    /**
     * Removes gold by 1.
     * @see #removeGold(int)
     */
    public void removeGold() {
        addGold(-1);
    }
	
    /**
     * Returns true if the robot has gold.
     */
    public boolean hasGold() {
    	if(golds() > 0)
    		return true;
    	return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the state hash with num rotated by eight bits, matching equals, which compares
        // state and num but not golds.
        return state.hashCode() ^ num<<8 ^ num>>>24;
    }

    @Override
    public boolean equals(Object raw) {

        if(!(raw instanceof MazeRobot)) {
            return false;
        }
        MazeRobot other = (MazeRobot)raw;

        if(state.equals(other.state) && num == other.num) {
            return true;
        }

        return false;
    }
}
