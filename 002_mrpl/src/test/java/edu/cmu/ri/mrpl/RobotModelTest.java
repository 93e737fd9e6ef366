/*
 * Checks the pose of sonar 4 on the robot, and where RealPose2D.multiply places it in the world
 * once a robot pose is applied.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;

import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;

import org.junit.Test;

public class RobotModelTest {

	@Test
	public void sonarsSitOnTheRimFacingOut() {
		// Sonar 4 sits at angle pi/2, on the rim straight along the robot's +y axis.
		RealPose2D sonar = RobotModel.sonarPose(4);
		assertEquals(0.0, sonar.getX(), 1e-12);
		assertEquals(RobotModel.ROBOT_RADIUS, sonar.getY(), 1e-12);
		assertEquals(Math.PI / 2, sonar.getTh(), 1e-12);

		// seen from a robot at (1, 2) heading +y, sonar 4 faces -x
		RealPose2D world = RealPose2D.multiply(new RealPose2D(1, 2, Math.PI / 2), sonar);
		assertEquals(1 - RobotModel.ROBOT_RADIUS, world.getX(), 1e-12);
		assertEquals(2.0, world.getY(), 1e-12);
	}
}
