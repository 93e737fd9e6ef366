package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class SimRobotTest {

	/** The default room's walls are cells 4 away, 0.737 m a cell, shifted half a cell down. */
	static final double EAST_WALL = 3.5 * 0.737;

	/** Lets the simulation run for the given time. */
	static void run(SimRobot robot, double seconds) throws InterruptedException {
		// nanoTime only moves forward, so wall clock changes cannot shorten or stretch the run.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			robot.updateState();
			// Roughly 100 updates a second.
			Thread.sleep(10);
		}
	}

	@Test
	public void drivingMovesThePose() throws Exception {
		SimRobot robot = new SimRobot();
		robot.connect();
		robot.setVel(0.2, 0.2);
		run(robot, 1.5);
		assertTrue(robot.getPosX() > 0.1);
		// Equal wheel speeds from heading 0 drive straight along x, so y stays 0.
		assertEquals(0.0, robot.getPosY(), 1e-9);
		assertEquals(0.2, robot.getVelLeft(), 1e-9);

		robot.setPosition(0, 0, 0);
		// Only the right wheel turning gives a counterclockwise (left) turn.
		robot.setVel(0.0, 0.2);
		run(robot, 1.0);
		assertTrue("turns left", robot.getHeading() > 0.1 && robot.getHeading() < Math.PI);
	}

	@Test
	public void commandsBeforeConnectFail() {
		SimRobot robot = new SimRobot();
		// Before connect, each command returns -1 instead of throwing.
		assertEquals(-1, robot.setVel(0.2, 0.2));
		assertEquals(-1, robot.turnSonarsOn());
		assertEquals(-1, robot.updateState());
	}

	@Test
	public void aWallStopsTheRobot() throws Exception {
		SimRobot robot = new SimRobot();
		robot.connect();
		// From x 2.2 the wall at 2.5795 is about 0.38 m away, less than the 0.6 m covered in 2 s
		// at 0.3 m/s. So the wall must stop the robot.
		robot.setPosition(2.2, 0, 0);
		robot.setVel(0.3, 0.3);
		run(robot, 2.0);
		// The center must end at least one robot radius short of the wall.
		assertTrue(robot._realState.getX() <= EAST_WALL - RobotModel.ROBOT_RADIUS);
		assertEquals(0.0, robot.getVelLeft(), 0.05);
	}

	@Test
	public void sonarsReadTheWallsOnlyWhileOn() throws Exception {
		SimRobot robot = new SimRobot();
		robot.connect();
		double[] readings = new double[16];
		robot.turnSonarsOn();
		// one sonar fires every 8 ms
		run(robot, 0.3);
		robot.getSonars(readings);
		// the sonars sit on the robot's rim
		assertEquals(EAST_WALL - RobotModel.ROBOT_RADIUS, readings[0], 0.03);
		assertEquals(EAST_WALL - RobotModel.ROBOT_RADIUS, readings[4], 0.03);

		robot.turnSonarsOff();
		robot.getSonars(readings);
		// Copied so that later reads into readings compare against these values.
		double[] before = readings.clone();
		// If the sonars still fired, moving the robot would change the readings.
		robot.setPosition(1, 0, 0);
		run(robot, 0.2);
		robot.getSonars(readings);
		assertArrayEquals(before, readings, 0.0);
	}

	@Test
	public void aShorterFiringOrderFiresOnlyItsSonars() throws Exception {
		SimRobot robot = new SimRobot();
		robot.connect();
		robot.turnSonarsOn();
		// updates 10 ms apart fire one sonar each, so the firing order moves past its second place
		while (robot._nextFireIndex < 2) {
			Thread.sleep(10);
			robot.updateState();
		}
		// Reconfigured after the index has passed the new order's length, the next update still
		// fires sonar 4.
		robot.configureSonars(0.008, new int[] { 4, 255 });
		robot.updateState();
		assertTrue(robot._sonarFired[4]);
		assertFalse(robot._sonarFired[0]);
	}

	@Test
	public void loadMazeBuildsTheWallsOfTheFile() throws Exception {
		File maze = File.createTempFile("maze", ".txt");
		maze.deleteOnExit();
		try (FileWriter out = new FileWriter(maze)) {
			// A 2 by 1 maze with walls west of cell 0, between cells 0 and 1, and east of cell 1.
			out.write("size 2 1\nwall 0 0 West\nwall 0 0 East\nwall 1 0 East\n");
		}
		SimRobot robot = new SimRobot();
		assertTrue(robot.loadMaze(maze.getPath()));
		// the wall between the two cells is seen from both of them
		assertEquals(4, robot._wldb._worldLines.size());
		// A missing file makes loadMaze return false rather than throw.
		assertFalse(robot.loadMaze(maze.getPath() + ".missing"));
	}
}
