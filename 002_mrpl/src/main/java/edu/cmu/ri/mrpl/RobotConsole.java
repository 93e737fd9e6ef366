package edu.cmu.ri.mrpl;

import edu.cmu.ri.mrpl.kinematics2D.DiscretePoint2D;
import edu.cmu.ri.mrpl.kinematics2D.RealLineSegment2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPoint2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;
import edu.cmu.ri.mrpl.kinematics2D.Viewport;
import edu.cmu.ri.mrpl.maze.MazeWorld;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.MouseInputListener;

/**
 * GUI With a window for simulated robot. Includes obstacle creation and deletion
 */

public class RobotConsole extends Frame implements MouseInputListener {
	public WorldLineDB _wldb;
	public WorldObstacleDB _wodb;
	Viewport _vp; // world to viewport coordinate transform
	RealPoint2D _lastDraggedPoint = new RealPoint2D(0, 0);
	boolean dragging = false;

	/**
	 * _screenY and _screenX hold the screen position of the frame, not the viewport size.
	 */
	int _screenY, _screenX, _height, _width;

	/**
	 * World length of one maze cell. Integer maze coordinates are multiplied by this.
	 */
	final double wallWidth = 0.737;

	/**
	 * Holds the color to draw the sonars in. Red normally, yellow when the
	 * sonar has fired.
	 */
	Color[] _sonarColor = new Color[RobotModel.NUM_SONARS];

	public RobotConsole(String title, int y, int x, int yow, int xow) {
		super();

		// y and x place the window on screen; yow and xow only size the viewport.
		_screenY = y;
		_screenX = x;

		// Construct the world line database
		_wldb = new WorldLineDB();

		// Construct the obstacle database
		_wodb = new WorldObstacleDB(_wldb);

		// Construct the Viewport
		_vp = new Viewport();
		// The first corner has v = yow and the second v = 0, so the vertical axis runs opposite to
		// the horizontal one.
		_vp.setViewport(new RealPoint2D(0, yow), new RealPoint2D(xow, 0));

		// Set the layout and hide it
		setLayout(null);
		// The frame is sized while hidden. Showing it goes through the overridden setVisible,
		// which also moves it to (_screenX, _screenY).
		setVisible(false);

		// Figure out the size of the window
		setSize(getInsets().left + getInsets().right + (int) Math.abs(_vp.getDelu()),
				getInsets().top + getInsets().bottom + (int) Math.abs(_vp.getDelv()));

		setTitle(title);
		setVisible(true);
		// This is the frame size after showing, insets included.
		Dimension d = getSize();
		_height = d.height;
		_width = d.width;

		SymWindow symWindow = new SymWindow();
		addWindowListener(symWindow);

		// If the user clicks on the window, we need to add an obstacle
		addMouseListener(this);

		// Need to add the mouse motion listener because we want to know when
		// to move obstacles
		// Mouse click is insufficient
		addMouseMotionListener(this);
	}

	/**
	 * Sets the world area shown in the window.
	 * 
	 * @param xmin
	 *            left side
	 * @param ymin
	 *            bottom side
	 * @param xmax
	 *            right side
	 * @param ymax
	 *            top side
	 */
	public void setWorldViewport(double xmin, double ymin, double xmax,
			double ymax) {
		_vp.setWorld(new RealPoint2D(xmin, ymin), new RealPoint2D(xmax, ymax));
	}

	/**
	 * Sets the world area shown in the window, converting from maze cells
	 * to world units using the wall width.
	 * 
	 * @param xmin
	 *            left side in cells
	 * @param ymin
	 *            bottom side in cells
	 * @param xmax
	 *            right side in cells
	 * @param ymax
	 *            top side in cells
	 */
	public void setWorldViewport(int xmin, int ymin, int xmax, int ymax) {
		_vp.setWorld(new RealPoint2D(wallWidth * xmin, wallWidth * ymin),
				new RealPoint2D(wallWidth * xmax, wallWidth * ymax));
	}

	boolean fComponentsAdjusted = false;

	private static final long serialVersionUID = 0L;

	// Used by addNotify
	@Override
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		// The size is read before super.addNotify because the insets are only known once the peer
		// exists.
		super.addNotify();

		// The flag limits the inset adjustment to one time; each later addNotify would otherwise
		// grow the window again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width,
				getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	class SymWindow extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == RobotConsole.this)
				Frame1_WindowClosing(event);
		}
	}

	void Frame1_WindowClosing(WindowEvent event) {
		// Closing only hides the frame, so it can be shown again at the same location.
		setVisible(false);
	}

	@Override
	public synchronized void setVisible(boolean display) {
		if (display) {
			// We want to reset the location of the Frame when we
			// are about to show it
			setLocation(_screenX, _screenY);
		}
		super.setVisible(display);
	}

	/**
	 * Clear the graphics area
	 */
	public void clear() {
		Dimension d = getSize();

		// Drawing goes straight to the screen through getGraphics, outside paint, so it is lost
		// when the window is repainted. getGraphics returns null before the frame is displayable.
		// Each drawing method disposes the graphics it gets.
		Graphics g = getGraphics();

		g.clearRect(0, 0, d.width, d.height);
		g.dispose();
	}

	/**
	 * Draw the world and the robot
	 */
	public void drawAll(SimRobot SR, double robotRadius) {
		// draw all of the lines in the world
		drawWorld();

		// Draw the robot
		drawRobot(SR, robotRadius);
		
		//Ray Trace the Robot
		drawSonars(SR);
	}

	/**
	 * Draw the world using a thread safe interface
	 */
	public void drawWorld() {
		RealPoint2D wp1, wp2;
		DiscretePoint2D dp1, dp2;

		Graphics g = getGraphics();

		g.setColor(Color.black);
		// This is the same lock addRealLineSegment2D, loadMaze and deleteObstacle take, so the
		// line list cannot change during iteration.
		synchronized (_wldb) {
			Iterator<RealLineSegment2D> iter = _wldb._worldLines.iterator();

			while (iter.hasNext()) {
				RealLineSegment2D rls = iter.next();
				wp1 = rls._wp1;
				wp2 = rls._wp2;
				dp1 = _vp.worldToViewportDiscrete(wp1);
				dp2 = _vp.worldToViewportDiscrete(wp2);
				g.drawLine(dp1.getIntX(), dp1.getIntY(), dp2.getIntX(), dp2
						.getIntY());
			}
		}
		g.dispose();
	}

	/**
	 * Draw the SimRobot in the viewport window
	 */
	public void drawRobot(SimRobot SR, double robotRadius) {
		drawRobot(robotRadius, SR._realState, Color.black);
	}

	/**
	 * Draw the robot at the specified pose with the specified orientation ...
	 * can be used for ground truth, particle filter estimate, etc.
	 */
	public void drawRobot(double robotRadius, RealPose2D rpose, Color color) {
		DiscretePoint2D dp1, dp2;
		RealPoint2D wp1, wp2;
		int width;

		// First draw the robot
		RealPoint2D rp = rpose.getPosition();

		_vp.worldToViewport(rp); // converts form world point to corner point

		// The world top-left corner of the circle's bounding box is (x - r, y + r), since world y
		// points up.
		wp1 = new RealPoint2D(rp.getX() - robotRadius, rp.getY() + robotRadius);
		width = (int) _vp.worldToViewport(2 * robotRadius); // size at 0,0

		Graphics g = getGraphics();
		g.setColor(color);

		dp1 = _vp.worldToViewportDiscrete(wp1);

		// Draw the major robot ellipse
		g.drawArc(dp1.getIntX(), dp1.getIntY(), width, width, 0, 360);

		// Overwrite a radial line on the robot to show heading
		wp1 = rpose.getPosition();
		wp2 = new RealPoint2D();
		// The heading mark runs from the center to the point one radius ahead along the robot's
		// own x axis.
		rpose.transform(new RealPoint2D(robotRadius, 0.0), wp2);
		dp1 = _vp.worldToViewportDiscrete(wp1);
		dp2 = _vp.worldToViewportDiscrete(wp2);
		g.drawLine(dp1.getIntX(), dp1.getIntY(), dp2.getIntX(), dp2.getIntY());
		g.dispose();
	}


	/**
	 * Draw all of the sonars of the robot
	 */
	public void drawSonars(SimRobot SR) {

		double[] values = new double[RobotModel.NUM_SONARS];
		for (int i = 0; i < RobotModel.NUM_SONARS; i++) {
			// Disabled sonars are drawn with zero length. A sonar that fired is drawn yellow,
			// otherwise red.
			values[i] = SR._sonarOn[i] ? SR._sonars[i] : 0.0;
			_sonarColor[i] = SR._sonarFired[i] ? Color.yellow : Color.red;
		}
		drawSonars(values, SR._realState);
	}

	/**
	 * Draw the sonars in the specified color and sonar values at the specified
	 * pose
	 */
	public void drawSonars(double[] values, RealPose2D rpose) {
		RealPoint2D wp1, wp2;
		DiscretePoint2D dp1, dp2;
		Graphics g = getGraphics();

		for (int i = 0; i < RobotModel.NUM_SONARS; i++) {
			// Colors come from the last drawSonars(SimRobot) call.
			g.setColor(_sonarColor[i]);
			// The sonar pose is composed with the robot pose, so each ray starts on the robot's
			// rim and points along the sonar's heading for values[i].
			RealPose2D spose = RealPose2D.multiply(rpose, RobotModel
					.sonarPose(i));

			wp1 = spose.getPosition();
			wp2 = new RealPoint2D();
			spose.transform(new RealPoint2D(values[i], 0.0), wp2);
			dp1 = _vp.worldToViewportDiscrete(wp1);
			dp2 = _vp.worldToViewportDiscrete(wp2);
			g.drawLine(dp1.getIntX(), dp1.getIntY(), dp2.getIntX(), dp2.getIntY());
		}
		g.dispose();
	}

	/*
	 * Draw the path in blue -- coordinate transformation from robot frame
	 * 
	 * @param SR -- read from this SR
	 * 
	 * @param x;
	 * 
	 * @param y;
	 * 
	 * @param n -- number of points in path
	 */
	public void drawPath(SimRobot SR, double[] x, double[] y, int n) {
		DiscretePoint2D dp1, dp2;
		RealPoint2D wp1, wp2;

		Graphics g = getGraphics();
		g.setColor(Color.blue);

		// Path points are in the robot frame and are placed in the world with the current true
		// pose. x[0] is read even when n < 2, so the arrays must not be empty.
		wp1 = new RealPoint2D(x[0], y[0]);
		wp2 = new RealPoint2D(0, 0);
		SR._realState.transform(wp1, wp1);

		for (int i = 0; i < n - 1; i++) {
			dp1 = _vp.worldToViewportDiscrete(wp1);

			wp2.setXY(x[i + 1], y[i + 1]);
			SR._realState.transform(wp2, wp2);

			dp2 = _vp.worldToViewportDiscrete(wp2);

			g.drawLine(dp1.getIntX(), dp1.getIntY(), dp2.getIntX(), dp2.getIntY());
			// The values are copied rather than aliased because wp2 is reused on the next pass.
			wp1.setXY(wp2.getX(), wp2.getY());
		}
		g.dispose();
	}

	// Fill the cell centered on (x, y) black or white depending on the value
	public void drawBooleanCell(double x, double y, double dx, boolean value) {
		DiscretePoint2D dp1;
		RealPoint2D wp1;
		int width;

		Graphics g = getGraphics();
		if (value)
			g.setColor(Color.black);
		else
			g.setColor(Color.white);

		wp1 = new RealPoint2D(x - dx / 2, y + dx / 2);
		dp1 = _vp.worldToViewportDiscrete(wp1);
		width = (int) _vp.worldToViewport(dx); // size at 0,0
		g.fillRect(dp1.getIntX(), dp1.getIntY(), width, width);
		g.dispose();
	}

	// Fill a cell in a gray level that darkens as value approaches valueMax
	public void drawRealCell(double x, double y, double dx, double value,
			double valueMax) {
		DiscretePoint2D dp1;
		RealPoint2D wp1;
		int width;

		Graphics g = getGraphics();

		// Brightness falls from 1 at value 0 to 0 at valueMax; for example, value 3 with valueMax
		// 4 gives 0.25. Color rejects components outside 0 to 1, so value must lie in [0,
		// valueMax].
		double brightness = 1.0 - value / valueMax;
		Color color = new Color((float) brightness, (float) brightness,
				(float) brightness);
		g.setColor(color);

		wp1 = new RealPoint2D(x, y);
		dp1 = _vp.worldToViewportDiscrete(wp1);
		width = (int) _vp.worldToViewport(dx); // size at 0,0
		g.fillRect(dp1.getIntX(), dp1.getIntY(), width, width);
		g.dispose();
	}

	/**
	 * Load a maze file and resize the graphics to work ...
	 * 
	 * @param filename
	 * @return true for success; false for failure
	 */
	public boolean loadMaze(String filename) {
		MazeWorld mw;
		try {
			mw = new MazeWorld(filename);
		} catch (IOException ioe) {
			return false;
		}
		
		int width = mw.getWidth();
		int height = mw.getHeight();

		// compute magic window approximation
		// try to keep it on screen ...
		int windowWidth = 640 * (2 + width) / (2 + height);
		int windowHeight = 640;
		
		if (windowWidth > 1024) {
			windowWidth = 800;
			windowHeight = 800 * (1 + height) / (1 + width);
		}

		// The lock is held across clear and rebuild, so drawWorld never sees a half-built maze.
		synchronized (_wldb) {
			_wldb.clear();
			// The view runs from cell -1 to width/height, scaled by wallWidth.
			setWorldViewport(-1, -1, width, height);

			for (int yy = 0; yy < height; yy++) {
				for (int xx = 0; xx < width; xx++) {
					for (int side = 0; side < 4; side++) {
						MazeWorld.Direction dir = MazeWorld.Direction.values()[side];
						int dy = 0;
						int dx = 0;
						int vert = 0;
						int horiz = 0;
						if (mw.isWall(xx, yy, dir)) {
							// North is a horizontal wall from (xx, yy+1) to (xx+1, yy+1), and
							// South runs from (xx, yy) to (xx+1, yy). West is vertical from (xx,
							// yy) to (xx, yy+1), and the remaining case is the East side at xx+1.
							if (dir == MazeWorld.Direction.North) {
								horiz = 1;
								dy = 1;
							} else if (dir == MazeWorld.Direction.West) {
								vert = 1;
							} else if (dir == MazeWorld.Direction.South) {
								horiz = 1;
							} else {
								vert = 1;
								dx = 1;
							}
							
							_wldb.addWorldWall(xx + dx, yy + dy, xx + dx + horiz, yy
									+ dy + vert);
						}
					}
				}
			}
			return true;
		}
	}
	
	/**
	 * Walls and obstacles are kept in the same format, as line segments.
	 * Obstacles are 8-sided polygons approximating a circular obstacle.
	 * 
	 * Obstacles are added with the left mouse button, deleted with the right
	 * mouse button and moved by dragging.
	 */
	
	/**
	 * The WorldLineDB maintains a list of all of the line segments that represent
	 * the walls and obstacles of the world.
	 * 
	 * There are two ways to add walls and obstacles to the world.  First,
	 * addWorldWall puts walls into the world around a maze.  It takes integer
	 * maze coordinates and converts these into real lines.  The second form is
	 * for drawing general lines and walls through the world.  These are
	 * specified in real coordinates
	 */
	public class WorldLineDB {
		Vector<RealLineSegment2D> _worldLines;
		int _numLines;

		public WorldLineDB() {
			_numLines = 0;
			_worldLines = new Vector<RealLineSegment2D>();
		}

		/**
		 * Erases the entire world and removes all walls and obstacles.
		 */
		public void clear() {
			_worldLines.clear();
			_numLines = 0;
		}
		
		/**
		 * addWorldWall
		 * 
		 * Takes integer coordinates and converts these to real coordinates,
		 * shifting by half a cell and scaling by the wall width.
		 * 
		 * @param x1
		 * @param y1
		 * @param x2
		 * @param y2
		 */
		public void addWorldWall(int x1, int y1, int x2, int y2) {
			// The half-cell shift centers cell (x, y) on (x, y) * wallWidth. For example, the
			// north wall of cell (0, 0), from (0, 1) to (1, 1), becomes (-0.3685, 0.3685) to
			// (0.3685, 0.3685).
			addRealLineSegment2D((x1 - 0.5) * wallWidth, (y1 - 0.5) * wallWidth, (x2 - 0.5) * wallWidth, (y2 - 0.5) * wallWidth);
		}

		/**
		 * addRealLineSegment2D(double x1, double y1, double x2, double y2)
		 * 
		 * this method adds a line segment whose ends are specified in real coordinates
		 * 
		 * @param x1
		 * @param y1
		 * @param x2
		 * @param y2
		 */
		public void addRealLineSegment2D(double x1, double y1, double x2, double y2) {
			
			RealPoint2D wp1 = new RealPoint2D(x1, y1);
			RealPoint2D wp2 = new RealPoint2D(x2, y2);
			// Locks on this object, which is the same monitor as synchronized(_wldb) elsewhere,
			// keeping _numLines equal to the list size.
			synchronized (this) {
				_worldLines.add(new RealLineSegment2D(wp1, wp2));
				_numLines++;
			}
		}

	}

	/**
	 * This class represents a database of obstacles (will again reference to a
	 * WLDB to simplify management of the different line segments).
	 *
	 * Add and delete the obstacles using the specified methods.
	 */
	public class WorldObstacleDB {
		Vector<OctObstacle> _worldObstacles;

		int _numObstacles;

		WorldLineDB _wldbRef;
		
		// The _startingIndices points the lowest index in the corresponding WorldObstacle's line segments for 
		// the WLDB.  One Obstacle's line segments are added together, so it suffices to track the 'starting'
		// index number instead of having a list of each line 
		Vector<Integer> _startingIndices;

		public WorldObstacleDB(WorldLineDB wldbRef) {
			_numObstacles = 0;

			// Also construct new empty obstacle lists
			_wldbRef = wldbRef;
			_worldObstacles = new Vector<OctObstacle>();
			_startingIndices = new Vector<Integer>();
		}

		/**
		 * Removes all of the obstacles
		 */
		public void clear() {
			// Each removal goes through deleteObstacle, so the obstacle's segments also leave the
			// line database.
			for (int i=_numObstacles - 1; i>=0; i--) {
				deleteObstacle(_worldObstacles.elementAt(i)._centerPoint);
			}
			_worldObstacles.clear();
			_startingIndices.clear();
			_numObstacles = 0;
		}

		/**
		 * Adds an obstacle to the world
		 *
		 * Implementation detail: the 8 line segments of the oct are added
		 * to the WLDB together, in ascending order, and treated as one unit.
		 * 
		 * @param centerPoint
		 *            center of the obstacle
		 * @param radius
		 *            radius of the obstacle
		 */
		public void addObstacle(RealPoint2D centerPoint, double radius) {
			OctObstacle newObstacle = new OctObstacle(centerPoint, radius);
			
			int startingIndex = _wldbRef._numLines;
			for (int i = 0; i < 8; i++) {
				// j wraps to 0 on the last pass, so segment 7 closes the octagon back to point 0.
				int j = (i + 1) % 8;
				_wldbRef.addRealLineSegment2D(newObstacle._octPoints[i].getX(),
						newObstacle._octPoints[i].getY(),
						newObstacle._octPoints[j].getX(),
						newObstacle._octPoints[j].getY());
			}
			_numObstacles++;
			// Both lists insert at the front to stay parallel. Newest first means delete and move
			// act on the most recent obstacle under the point.
			_worldObstacles.add(0, newObstacle);
			_startingIndices.add(0, startingIndex);
		}

		/**
		 * Verifies if the pointing has passed through an obstacle, if yes, remove that obstacle.
		 * @param centerPoint
		 * @return return true if an obstacle is deleted, return false if not
		 */
		public boolean deleteObstacle(RealPoint2D centerPoint) {
			// Don't do any deleting if no obstacles exist
			for(int i = 0; i < _numObstacles; i++) {
				if(_worldObstacles.elementAt(i).isPointWithinRadius(centerPoint)) {
					synchronized(_wldbRef) {
						int j = 0;
						// j only advances when nothing was removed, because remove shifts later
						// segments down one place.
						while (j < _wldbRef._numLines) {
							if (_worldObstacles.elementAt(i).isLineSegmentPartOfObstacle(_wldbRef._worldLines.elementAt(j))) {
								_wldbRef._worldLines.remove(j);
								_wldbRef._numLines--;
							} else {
								j++;
							}
						}
						
						// recompute all of the starting variables
						for (j = 0; j < _numObstacles; j++) {
							// Each obstacle whose segments came after the removed one moves down
							// by its 8 segments. For example, starts 40 and 48 become 40 once the
							// obstacle at 40 goes.
							if(_startingIndices.elementAt(j) > _startingIndices.elementAt(i)) {
								_startingIndices.setElementAt(_startingIndices.elementAt(j) - 8, j);
							}
						}
						// Removal comes after the index loop, which still compares against element
						// i.
						_worldObstacles.remove(i);
						_startingIndices.remove(i);
						_numObstacles--;
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Verifies if the pointing has passed through an obstacle, if yes, move that obstacle.
		 * @param oldCenterPoint
		 * @param newCenterPoint
		 * @return return true if an obstacle is moved, return false if not
		 */
		public boolean moveObstacle(RealPoint2D oldCenterPoint, RealPoint2D newCenterPoint) {
			
			// -1 marks "not found"; real radii are non-negative.
			double radius = -1;
			for(int i = 0; i < _numObstacles; i++) {
				if(_worldObstacles.elementAt(i).isPointWithinRadius(oldCenterPoint)) {
					radius = _worldObstacles.elementAt(i)._radius;
					break;
				}
			}
			if(radius < 0) {
				return false;
			}

			// Both scans start at index 0 with the same test, so this deletes the obstacle found
			// above. The moved obstacle then sits first in the list and its segments go at the
			// end.
			deleteObstacle(oldCenterPoint);
			addObstacle(newCenterPoint, radius);
			return true;
		}
	}

	public void mouseClicked(MouseEvent e) {
		RealPoint2D vpPoint = new RealPoint2D(e.getX(), e.getY());
		RealPoint2D rp =_vp.viewportToWorld(vpPoint);
		// add an obstacle at the location
		if(e.getButton() == MouseEvent.BUTTON1) {
			// The left button adds an obstacle of radius 0.2 at the click; the right button
			// deletes one under it.
			_wodb.addObstacle(rp, 0.2);
		}
		
		// delete an obstacle
		if(e.getButton() == MouseEvent.BUTTON3) {
			_wodb.deleteObstacle(rp);
		}
	}

	public void mousePressed(MouseEvent e) {}
	
	public void mouseReleased(MouseEvent e) {
		// Resetting here keeps the next drag from moving from a stale point.
		dragging = false;
	}

	public void mouseMoved(MouseEvent e) {}

	public void mouseDragged(MouseEvent e) {
		RealPoint2D vpPoint = new RealPoint2D(e.getX(), e.getY());
		RealPoint2D rp =_vp.viewportToWorld(vpPoint);

		//move an obstacle
		if(dragging) {
			// The first drag event only records the point; later ones move the obstacle under the
			// previous point.
			_wodb.moveObstacle(_lastDraggedPoint, rp);
		}
		dragging = true;
		_lastDraggedPoint = rp;

	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

}
