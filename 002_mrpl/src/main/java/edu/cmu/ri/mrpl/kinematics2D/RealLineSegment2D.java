package edu.cmu.ri.mrpl.kinematics2D;

/**
 * A line segment between two real points.
 */
public class RealLineSegment2D {
	/**
	 * Public and mutable. OctObstacle compares these endpoints by exact coordinates.
	 */
	public RealPoint2D _wp1, _wp2;

	public RealLineSegment2D(RealPoint2D wp1, RealPoint2D wp2) {
		_wp1 = wp1;
		_wp2 = wp2;
	}
}
