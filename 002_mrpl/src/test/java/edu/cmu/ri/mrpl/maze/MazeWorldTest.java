/*
 * Loads a maze from a temporary file and checks each kind of item. Then, on a hand-built 3 by 2
 * maze, checks MazeState.symmetric, MazePos.adjacent and MazeRobot's gold count.
 */
package edu.cmu.ri.mrpl.maze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.cmu.ri.mrpl.maze.MazeWorld.Direction;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

public class MazeWorldTest {

	/**
	 * Writes the text to a temporary file deleted when the JVM exits and returns its path for the
	 * MazeWorld constructor.
	 */
	static String file(String text) throws IOException {
		File maze = File.createTempFile("maze", ".txt");
		maze.deleteOnExit();
		try (FileWriter out = new FileWriter(maze)) {
			out.write(text);
		}
		return maze.getPath();
	}

	@Test
	public void loadsEveryItemOfAFile() throws IOException {
		// The comment line and the blank line are skipped. The gold at (2, 0, East) is also a
		// drop, so it shows in getDropGolds, while the gold at (1, 1, West) is free.
		MazeWorld mw = new MazeWorld(file("# test maze\nsize 3 2\n\nwall 1 0 North\ninit 0 0 East\n"
				+ "goal 2 1 North\ngold 1 1 West\ngold 2 0 East\ndrop 2 0 East\n"));
		assertEquals(3, mw.getWidth());
		assertEquals(2, mw.getHeight());
		assertTrue(mw.isWall(1, 0, Direction.North));
		// the same wall seen from the cell above
		assertTrue(mw.isWall(1, 1, Direction.South));
		assertFalse(mw.isWall(1, 0, Direction.South));
		assertEquals(Collections.singleton(new MazeState(0, 0, Direction.East)), mw.getInits());
		assertEquals(Collections.singleton(new MazeState(2, 1, Direction.North)), mw.getGoals());
		assertEquals(Collections.singleton(new MazeState(2, 0, Direction.East)), mw.getDropGolds());
		assertEquals(Collections.singleton(new MazeState(1, 1, Direction.West)), mw.getFreeGolds());
	}

	@Test(expected = IOException.class)
	public void refusesAFileThatIsNotAMaze() throws IOException {
		// Up is not a Direction, so Direction.valueOf throws and the constructor rewraps that as
		// an IOException.
		new MazeWorld(file("size 3 2\nwall 1 0 Up\n"));
	}

	@Test
	public void statesPositionsAndRobots() {
		MazeWorld mw = new MazeWorld(3, 2);
		// symmetric(mw) gives the neighbour's side facing back, so North of (1, 0) becomes South
		// of (1, 1). It gives null where the neighbour would fall east of x = 2 or south of y = 0.
		assertEquals(new MazeState(1, 1, Direction.South), new MazeState(1, 0, Direction.North).symmetric(mw));
		assertEquals(new MazeState(1, 0, Direction.West), new MazeState(0, 0, Direction.East).symmetric());
		assertNull(new MazeState(2, 1, Direction.East).symmetric(mw));
		assertNull(new MazeState(0, 0, Direction.South).symmetric(mw));

		// Cells one step apart along an axis are adjacent; a diagonal neighbour and the same cell
		// are not.
		assertTrue(new MazePos(1, 1).adjacent(new MazePos(1, 0)));
		assertFalse(new MazePos(1, 1).adjacent(new MazePos(2, 2)));
		assertFalse(new MazePos(1, 1).adjacent(new MazePos(1, 1)));

		// removeGold(5) after a single addGold leaves 0 golds, not a negative count.
		MazeRobot robot = new MazeRobot(new MazeState(0, 0, Direction.North), 1);
		robot.addGold();
		robot.removeGold(5);
		assertEquals(0, robot.golds());
		assertFalse(robot.hasGold());
	}
}
