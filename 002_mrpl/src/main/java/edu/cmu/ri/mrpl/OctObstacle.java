package edu.cmu.ri.mrpl;

import edu.cmu.ri.mrpl.kinematics2D.RealLineSegment2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPoint2D;

/**
 * A circular obstacle approximated by the octagon of 8 points spaced evenly on its circle.
 */
public class OctObstacle {
	RealPoint2D _centerPoint;
	double _radius;
	RealPoint2D[] _octPoints = new RealPoint2D[8];

	public OctObstacle(RealPoint2D centerPoint, double radius) {
		_centerPoint = centerPoint;
		_radius = radius;
		// Point i sits i * 45 degrees counterclockwise from +x. For example, point 2 is about (x,
		// y + radius), straight above the center.
		for (int i = 0; i < 8; i++) {
			double angle = i * Math.PI / 4.0;
			_octPoints[i] = new RealPoint2D(centerPoint.getX() + radius * Math.cos(angle),
					centerPoint.getY() + radius * Math.sin(angle));
		}
	}

	/**
	 * @return true if the point lies within the radius of the center
	 */
	public boolean isPointWithinRadius(RealPoint2D point) {
		return _centerPoint.distance(point) <= _radius;
	}

	/**
	 * @return true if the segment runs from one point of this octagon to the next, as
	 *         WorldObstacleDB.addObstacle adds them
	 */
	public boolean isLineSegmentPartOfObstacle(RealLineSegment2D segment) {
		for (int i = 0; i < 8; i++) {
			// Only the forward order matches, point i to point i + 1, with 7 wrapping to 0. A
			// segment stored from i + 1 to i gives false.
			if (same(segment._wp1, _octPoints[i]) && same(segment._wp2, _octPoints[(i + 1) % 8])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The comparison is exact, so segments must hold the very coordinates computed here and not
	 * recomputed ones that differ by rounding.
	 */
	private static boolean same(RealPoint2D p, RealPoint2D q) {
		return p.getX() == q.getX() && p.getY() == q.getY();
	}
}
