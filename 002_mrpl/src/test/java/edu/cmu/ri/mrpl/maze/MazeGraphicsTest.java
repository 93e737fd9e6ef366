/*
 * Paints a 3 by 2 maze into a 120 by 80 image, 40 pixels a cell, and checks that a wall and a gold
 * land in the right pixels with row 0 at the bottom. It also checks that pixel2MazeState maps a
 * pixel back to the wall's side.
 */
package edu.cmu.ri.mrpl.maze;

import static org.junit.Assert.assertEquals;

import edu.cmu.ri.mrpl.maze.MazeWorld.Direction;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MazeGraphicsTest {

	@Test
	public void drawsWallsAndGoldWhereTheCellsAre() {
		MazeWorld mw = new MazeWorld(3, 2);
		mw.addWall(1, 0, Direction.North);
		mw.addGold(0, 1, Direction.North);
		MazeGraphics mg = new MazeGraphics(mw);
		BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		mg.paint(image.getGraphics());
		// row 0 is the bottom row, so its north wall is the thick line around y 40
		assertEquals(Color.RED.getRGB(), image.getRGB(60, 38));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(20, 38));
		assertEquals(Color.ORANGE.getRGB(), image.getRGB(20, 2));
		// A point 2 pixels below the line at y 40 lies in cell (1, 0) near its top, so it maps to
		// that cell's North side.
		assertEquals(new MazeState(1, 0, Direction.North), mg.pixel2MazeState(60, 42, 0.2));
	}
}
