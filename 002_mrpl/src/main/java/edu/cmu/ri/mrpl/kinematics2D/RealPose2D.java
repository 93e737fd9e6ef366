package edu.cmu.ri.mrpl.kinematics2D;

/**
 * A position and heading (x, y, theta in radians) in the plane. As a transform it maps points of
 * the frame it describes into the frame it is given in.
 */
public class RealPose2D {
	double _x, _y, _th;

	public RealPose2D() {
		this(0.0, 0.0, 0.0);
	}

	public RealPose2D(double x, double y, double th) {
		setPose(x, y, th);
	}

	/**
	 * Copies the values, so the two poses change independently.
	 */
	public RealPose2D(RealPose2D pose) {
		this(pose._x, pose._y, pose._th);
	}

	public void setPose(double x, double y, double th) {
		_x = x;
		_y = y;
		_th = th;
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	public double getTh() {
		return _th;
	}

	/**
	 * @return a new point at this pose's position; changing it leaves the pose as it is
	 */
	public RealPoint2D getPosition() {
		return new RealPoint2D(_x, _y);
	}

	/**
	 * Rotates p by the heading and moves it by the position, writing the result to out. p and out
	 * may be the same point.
	 */
	public void transform(RealPoint2D p, RealPoint2D out) {
		double c = Math.cos(_th), s = Math.sin(_th);
		// Both coordinates read p before out is written, which lets p and out be one point. For
		// example, heading pi/2 maps (1, 0) to about (x + 0, y + 1).
		out.setXY(_x + c * p._x - s * p._y, _y + s * p._x + c * p._y);
	}

	/**
	 * Composes two poses: b given in the frame of a becomes a pose in the frame a is given in.
	 */
	public static RealPose2D multiply(RealPose2D a, RealPose2D b) {
		RealPoint2D p = new RealPoint2D(b._x, b._y);
		a.transform(p, p);
		// Headings simply add and are never wrapped. For example, pi/2 + pi/2 gives pi.
		return new RealPose2D(p._x, p._y, a._th + b._th);
	}
}
