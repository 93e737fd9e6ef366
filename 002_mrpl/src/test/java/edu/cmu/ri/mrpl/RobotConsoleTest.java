/*
 * Exercises RobotConsole's mouse handling and cell drawing on a 400 by 400 console whose world
 * runs from -4 to 4 on both axes, so one world unit spans 50 pixels. Mouse events are built from
 * world points through the console's own viewport, so each lands on the pixel the console maps
 * back to that point. Results are read from the console's obstacle and line databases.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;

import edu.cmu.ri.mrpl.kinematics2D.DiscretePoint2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPoint2D;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RobotConsoleTest {

	/**
	 * Maps the world point through rc._vp to the pixel that holds it and wraps it in an event of
	 * the given id and button, with a click count of one.
	 */
	static MouseEvent mouse(RobotConsole rc, int id, int button, double x, double y) {
		DiscretePoint2D p = rc._vp.worldToViewportDiscrete(new RealPoint2D(x, y));
		return new MouseEvent(rc, id, 0, 0, p.getIntX(), p.getIntY(), 1, false, button);
	}

	@Test
	public void mouseAddsDeletesAndMovesObstacles() {
		RobotConsole rc = new RobotConsole("test", 0, 0, 400, 400);
		rc.setWorldViewport(-4.0, -4.0, 4.0, 4.0);

		rc.mouseClicked(mouse(rc, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 1, 1));
		rc.mouseClicked(mouse(rc, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, -2, 0));
		// Each obstacle adds eight segments, so two left clicks give 2 obstacles and 16 lines.
		assertEquals(2, rc._wodb._numObstacles);
		assertEquals(16, rc._wldb._worldLines.size());

		// A drag starting on the obstacle at (1, 1) takes hold of it and the next drag moves its
		// centre to about x = 2, within the 0.05 tolerance that covers rounding to whole pixels of
		// 0.02 units; moving keeps 16 lines, so segments are replaced rather than added.
		rc.mouseDragged(mouse(rc, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 1, 1));
		rc.mouseDragged(mouse(rc, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 2, 2));
		assertEquals(2.0, rc._wodb._worldObstacles.get(0)._centerPoint.getX(), 0.05);
		assertEquals(16, rc._wldb._worldLines.size());

		// a click off every obstacle deletes nothing
		rc.mouseClicked(mouse(rc, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3, 1, 1));
		assertEquals(2, rc._wodb._numObstacles);
		// A right click on (-2, 0) removes that obstacle and its 8 segments, and the remaining
		// obstacle's segments then start at index 0.
		rc.mouseClicked(mouse(rc, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3, -2, 0));
		assertEquals(1, rc._wodb._numObstacles);
		assertEquals(8, rc._wldb._worldLines.size());
		assertEquals(0, rc._wodb._startingIndices.get(0).intValue());
		// the segments left belong to the moved obstacle
		assertEquals(true, rc._wodb._worldObstacles.get(0).isLineSegmentPartOfObstacle(rc._wldb._worldLines.get(0)));
	}

	@Test
	public void aBooleanCellIsFilledAroundItsPoint() {
		// getGraphics is redirected to an in-memory image so the drawn pixels can be read back.
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		RobotConsole rc = new RobotConsole("test", 0, 0, 400, 400) {
			@Override
			public Graphics getGraphics() {
				return image.createGraphics();
			}
		};
		rc.setWorldViewport(-4.0, -4.0, 4.0, 4.0);
		// 50 pixels a unit: the cell of side 1 around (0, 0) covers pixels 175 to 224
		rc.drawBooleanCell(0, 0, 1.0, false);
		// Pixels inside the cell from 175 to 224 are white, while 226 lies just past its edge and
		// stays black.
		assertEquals(0xFFFFFFFF, image.getRGB(176, 176));
		assertEquals(0xFFFFFFFF, image.getRGB(223, 223));
		assertEquals(0xFF000000, image.getRGB(226, 200));
		assertEquals(0xFF000000, image.getRGB(200, 226));
	}
}
