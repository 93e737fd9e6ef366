package edu.cmu.ri.mrpl.kinematics2D;

/**
 * Linear map between a world rectangle and a viewport (pixel) rectangle, each given by two
 * opposite corners. The first world corner maps to the first viewport corner and the second to the
 * second, so either axis may run backwards, as screen y does against world y.
 */
public class Viewport {
	/**
	 * These defaults make both maps the identity until the corners are set.
	 */
	RealPoint2D _w1 = new RealPoint2D(0, 0), _w2 = new RealPoint2D(1, 1);
	RealPoint2D _v1 = new RealPoint2D(0, 0), _v2 = new RealPoint2D(1, 1);

	public void setWorld(RealPoint2D corner1, RealPoint2D corner2) {
		// Corners are kept by reference, so later changes to the passed points move the map.
		_w1 = corner1;
		_w2 = corner2;
	}

	public void setViewport(RealPoint2D corner1, RealPoint2D corner2) {
		_v1 = corner1;
		_v2 = corner2;
	}

	/** Signed viewport width, second corner less first. */
	public double getDelu() {
		return _v2._x - _v1._x;
	}

	/** Signed viewport height, second corner less first. */
	public double getDelv() {
		return _v2._y - _v1._y;
	}

	/** Returns the viewport point of a world point. */
	public RealPoint2D worldToViewport(RealPoint2D wp) {
		return new RealPoint2D(map(wp._x, _w1._x, _w2._x, _v1._x, _v2._x),
				map(wp._y, _w1._y, _w2._y, _v1._y, _v2._y));
	}

	/** Returns the viewport point of a world point, truncated to the pixel (or cell) that holds it. */
	public DiscretePoint2D worldToViewportDiscrete(RealPoint2D wp) {
		RealPoint2D vp = worldToViewport(wp);
		// Math.floor rather than a cast, so negative values fall into the cell below: -0.5 gives
		// -1, where a cast would give 0.
		return new DiscretePoint2D((int) Math.floor(vp._x), (int) Math.floor(vp._y));
	}

	/** Converts a world length to a viewport length along the horizontal axis. */
	public double worldToViewport(double length) {
		// Uses only the x scale and drops its sign, so a length stays positive on a reversed axis.
		// For example, 8 world units across 400 pixels gives 50 pixels a unit.
		return length * Math.abs(getDelu() / (_w2._x - _w1._x));
	}

	/** Returns the world point of a viewport point. */
	public RealPoint2D viewportToWorld(RealPoint2D vp) {
		return new RealPoint2D(map(vp._x, _v1._x, _v2._x, _w1._x, _w2._x),
				map(vp._y, _v1._y, _v2._y, _w1._y, _w2._y));
	}

	private static double map(double a, double from1, double from2, double to1, double to2) {
		// For example, 1 mapped from 0..2 to 400..0 gives 200. Equal from corners divide by zero,
		// which gives infinity or NaN and no exception.
		return to1 + (a - from1) * (to2 - to1) / (from2 - from1);
	}
}
