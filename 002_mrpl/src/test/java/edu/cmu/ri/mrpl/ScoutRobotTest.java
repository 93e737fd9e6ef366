/*
 * Drives a ScoutRobot through connect, sonar, velocity and state calls and checks the answers come
 * back in meters. A connect to an empty port name is expected to fail with IOException.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

/** Runs ScoutRobot against the Scout stand-in library built in stubs/. */
public class ScoutRobotTest {

	@Test
	public void drivesAndReadsTheStateInMeters() throws Exception {
		ScoutRobot robot = new ScoutRobot();
		robot.connect();
		assertEquals(0, robot.turnSonarsOn());
		assertEquals(0, robot.setVel(0.1, 0.2));
		assertEquals(0.1, robot.getVelLeft(), 0.003);
		assertEquals(0.2, robot.getVelRight(), 0.003);
		// With the right wheel at 0.2 m/s and the left at 0.1 m/s, half a second of driving before
		// updateState gives a forward move past 0.05 m and a heading that grows.
		Thread.sleep(500);
		robot.updateState();
		assertTrue(robot.getPosX() > 0.05);
		assertTrue(robot.getHeading() > 0.1);
		double[] sonars = new double[16];
		robot.getSonars(sonars);
		// Sonar 15 is expected to read RobotModel._maxSonarRange.
		assertEquals(RobotModel._maxSonarRange, sonars[15], 0.001);
		robot.disconnect();
	}

	@Test(expected = IOException.class)
	public void connectToNoPortFails() throws IOException {
		new ScoutRobot("", 38400).connect();
	}
}
