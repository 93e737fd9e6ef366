package edu.cmu.ri.mrpl.kinematics2D;

/**
 * A point with integer coordinates, such as a pixel in a viewport.
 */
public class DiscretePoint2D {
	/**
	 * Coordinates are kept as passed, with no range check.
	 */
	int _x, _y;

	public DiscretePoint2D(int x, int y) {
		_x = x;
		_y = y;
	}

	public int getIntX() {
		return _x;
	}

	public int getIntY() {
		return _y;
	}
}
