package edu.cmu.ri.mrpl.kinematics2D;

/**
 * A point in the plane with real coordinates, in meters in the world frame.
 */
public class RealPoint2D {
	double _x, _y;

	public RealPoint2D() {
		this(0.0, 0.0);
	}

	public RealPoint2D(double x, double y) {
		_x = x;
		_y = y;
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	/**
	 * Points are mutable, so every holder of a shared point sees this change.
	 */
	public void setXY(double x, double y) {
		_x = x;
		_y = y;
	}

	/**
	 * Euclidean distance to another point.
	 */
	public double distance(RealPoint2D p) {
		// Math.hypot avoids overflow or underflow of the squares.
		return Math.hypot(p._x - _x, p._y - _y);
	}
}
