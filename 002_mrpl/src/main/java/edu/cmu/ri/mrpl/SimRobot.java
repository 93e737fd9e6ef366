package edu.cmu.ri.mrpl;

import edu.cmu.ri.mrpl.kinematics2D.RealLineSegment2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPoint2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;
import edu.cmu.ri.mrpl.maze.MazeWorld;

import java.io.IOException;
import java.util.Iterator;

/**
 * Simulated Robot (implemements Robot interface) of the
 * Mobile Robots Scout2 robot. You cannot use this interface to connect to
 * the actual robot in that this is only a simulator.
 */
public class SimRobot implements Robot {

	// Current state at any point in time.  These change over time.
	// Other variables are constant or change slowly and are updated by the 
	// various set* commands used to configure the robot parameters.
	long _startTime;	// approx time in nanoseconds that we started simulation turned on

	/**
	 * _lastTime times motion updates and _lastSonar times sonar firings; both are in nanoseconds.
	 */
	long _lastTime;
	long _lastSonar;
	double _leftAccel, _rghtAccel; // specified in m/sec^2
	double _leftVelState, _rghtVelState; // specified in m/sec and +fwd,-rev
	/**
	 * Average wheel speed over the last step; this, not the end velocity, is what moves the pose.
	 */
	double _leftVelAvg, _rghtVelAvg; // specified in m/sec and +fwd,-rev
	double _leftVelGoal, _rghtVelGoal; // specified in m/sec and +fwd,-rev

	RealPose2D _realState;
	RealPose2D _beliefState;

	boolean _sonarsOn;
	boolean _connected;

	double _sonars[] = new double[RobotModel.NUM_SONARS];
	boolean _sonarOn[] = new boolean[RobotModel.NUM_SONARS];     // is a sonar turned on
	int _sonarOrder[] = new int[RobotModel.NUM_SONARS];	  // the firing order for the sonars
	/**
	 * Number of entries in _sonarOrder before the first value above 15; generateSonars cycles
	 * through only these.
	 */
	int _sonarsFiring = 0;               // indicates how many are firing
	// uses the config order above
	boolean[] _sonarFired = new boolean[RobotModel.NUM_SONARS];
	// boolean flag indicating sonar fired
	// since the last update
	double _sonarDelay;	// time between sonar firings seconds

	static final int DEFAULT_ROOM_SIZE = 4; // NxN room

	/**
	 * Kept below _sonarsFiring by the modulo in generateSonars, and reset by configureSonars.
	 */
	int _nextFireIndex = 0; // sonar index in _sonarOrder

	// Render to an automatically created frame
	RobotConsole rc = new RobotConsole ("test", 128, 384, 640, 640);
	public RobotConsole.WorldLineDB _wldb;

	/**
	 * Constructor (for Simulated Scout2 robot class).
	 * 
	 */
	public SimRobot() {

		// Initialized simulated state: position and velocities
		_realState = new RealPose2D();
		_beliefState = new RealPose2D();
		_leftVelAvg = 0.0;
		_leftVelGoal = 0.0;
		_leftVelState = 0.0;
		_rghtVelAvg = 0.0;
		_rghtVelGoal = 0.0;
		_rghtVelState = 0.0;

		_leftAccel = .25; // m/s/s
		_rghtAccel = .25; // m/s/s

		_sonarsOn = false;
		_connected = false;

		// The world, represented as line segments (walls)
		rc.setWorldViewport(-DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE, DEFAULT_ROOM_SIZE - 0.5, DEFAULT_ROOM_SIZE - 0.5);
		// Wall lookups use this database; loadMaze replaces it along with the console.
		_wldb = rc._wldb;

		// Draw the walls
		_wldb.addWorldWall( DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE);
		_wldb.addWorldWall(-DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE);
		_wldb.addWorldWall(-DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE);
		_wldb.addWorldWall( DEFAULT_ROOM_SIZE, -DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE,  DEFAULT_ROOM_SIZE);

		resetFiredSonars();

		// Initialize time
		_startTime = System.nanoTime();
		_lastTime = _startTime;
		_lastSonar = _startTime;
		// A zero-length step. It draws the robot and computes sonars once without moving it.
		simForwardInTime(0.0);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#errorString(int)
	 */
	public String errorString (int errno) {

		String estr;

		switch (errno) {

		case 0:
			estr = "Success";
			break;
		default:
			estr = "Unknown error";
		}

		return estr;
	}
	
	/**
	 * Add obstacle to simulated world
	 * 
	 * @param x
	 * @param y
	 * @param radius
	 */
	public void addObstacle(double x, double y, double radius) {
		
		// Obstacles go to _wodb, but the sonar and collision code here read only the wall lines in
		// _wldb.
		rc._wodb.addObstacle(new RealPoint2D(x, y), radius);
	}

	/**
	 * Delete obstacle with closest center from simulated world
	 * 
	 * @param x
	 * @param y
	 */
	public void deleteObstacle(double x, double y) {
		
		rc._wodb.deleteObstacle(new RealPoint2D(x, y));
	}
	
	/**
	 * Change position of an obstacle
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void moveObstacle(double x1, double y1, double x2, double y2) {
		
		rc._wodb.moveObstacle(new RealPoint2D(x1, y1), new RealPoint2D(x2, y2));
	}

	/**
	 * Load a maze file and replace the simulated world with its walls.
	 * 
	 * @param fileName the maze file to load
	 * @return false if the maze file could not be read, true otherwise
	 */
	public boolean loadMaze(String fileName) {

		MazeWorld mw;

		try {
			mw = new MazeWorld(fileName);
		} catch (IOException ioe) {
			return false;
		}

		int width = mw.getWidth();
		int height = mw.getHeight();

		// Make a new window sized to the maze
		int windowWidth = 640 * (2 + width) / (2 + height);
		int windowHeight = 640;
		if (windowWidth > 1024) {
			// use alternate width and height so we don't go off edge of screen
			windowWidth = 800;
			windowHeight = 800 * (1 + height) / (1 + width);
		}

		// The console and wall database are swapped under the old wall lock, and _wldb only points
		// at the new walls once they are all in, so sonar and collision code (also locked on
		// _wldb) never see a half-built maze.
		synchronized (_wldb) {
			_wldb.clear();

			rc.setVisible(false);
			// The window is placed so its far edges line up with a 1024x768 screen.
			rc = new RobotConsole ("test", 768 - windowHeight, 1024 - windowWidth, windowHeight, windowWidth);
			rc.setWorldViewport(-1, -1, width, height);


			for (int yy = 0; yy < height; yy++) {
				for (int xx = 0; xx < width; xx++) {
					for (int side = 0; side < 4; side++) {

						// Relies on Direction declaring at least four values; the first four are
						// taken as the wall sides.
						MazeWorld.Direction dir = MazeWorld.Direction.values()[side];

						// This is all hard-coded to work for cells of size 1x1
						//  Also, the upper left hand corner of the graphics
						//  screen is at (0,0).  Then Y increases while X increases
						//  to the right.  Hence "North" is DOWN in graphics 
						//  but "West" is still left.
						int dy = 0;
						int dx = 0;
						int vert = 0;
						int horiz = 0;

						if (mw.isWall(xx, yy, dir)) {

							if (dir == MazeWorld.Direction.North) {
								horiz = 1; dy = 1; // "bottom" wall
							} else if (dir == MazeWorld.Direction.West) {
								vert = 1; // left wall
							} else if (dir == MazeWorld.Direction.South) {
								horiz = 1; // top wall
							} else {
								vert = 1; dx = 1; // right wall
							}

							// A wall is a unit segment from (xx+dx, yy+dy), horizontal if horiz=1
							// and vertical if vert=1. For example, the North wall of cell (2,3)
							// runs from (2,4) to (3,4).
							rc._wldb.addWorldWall(xx+dx, yy+dy, xx+dx+horiz, yy+dy+vert);
						}
					}
				}
			}
			_wldb = rc._wldb;

		}

		return true;
	}

	/**
	 * Set the current window view bounds (in world coordinates) on the 
	 * world map.
	 */
	public void setWindowWorldCoords(double x1, double x2, double y1, double y2) {

		rc.setWorldViewport(x1, y1, x2, y2);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#connect()
	 */
	public void connect () {

		_connected = true;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#disconnect()
	 */
	public void disconnect () {

		_connected = false;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#turnSonarsOn()
	 */
	public int turnSonarsOn () {

		int order[] = new int[RobotModel.NUM_SONARS];
		// order[0] stays 0, so sonar 0 fires first, then 3, 6, and so on, stepping by 3 modulo 15.
		order[1] = 3;
		order[2] = 6;
		order[3] = 9;
		order[4] = 12;
		order[5] = 15;
		order[6] = 2;
		order[7] = 5;
		order[8] = 8;
		order[9] = 11;
		order[10] = 14;
		order[11] = 1;
		order[12] = 4;
		order[13] = 7;
		order[14] = 10;
		order[15] = 13;

		// The order array is built even when not connected; only the configuration is skipped.
		if (!_connected) return -1;
		configureSonars(0.008, order);
		return 0;

	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#turnSonarsOff()
	 */
	public int turnSonarsOff () {

		// The first entry is above 15, so configureSonars enables no sonar and sets _sonarsFiring
		// to 0.
		int [] firingOrder = {255};

		if (!_connected) return -1;
		configureSonars(0.0, firingOrder);
		return 0;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#setVel(double, double)
	 */
	public int setVel (double Vl, double Vr) {

		if (!_connected) return -1;

		// Moves the simulation up to now under the old goal, so the new goal only affects time
		// from here on.
		updateState();

		// Set simulated velocity
		_leftVelGoal = Vl;
		_rghtVelGoal = Vr;

		return 0;
	}

	public int killMotors () {

		return setVel(0.0, 0.0);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#setAccel(double, double)
	 */
	public int setAccel (double Al, double Ar) {

		if (!_connected) return -1;

		updateState();

		_leftAccel = Al;
		_rghtAccel = Ar;
		return 0;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#configureSonars(double, int[])
	 */
	public int configureSonars (double period, int sonarOrder[]) {

		int ii;

		if (!_connected) return -1;

		updateState();

		_sonarDelay = period;

		for (ii=0; ii<RobotModel.NUM_SONARS; ii++) _sonarOn[ii] = false;
		for (ii=0; ii<RobotModel.NUM_SONARS; ii++) {

			_sonarOrder[ii] = sonarOrder[ii];

			// An entry above 15 ends the list. With 16 valid entries, ii ends at 16. The caller's
			// array must have 16 entries unless an end marker comes earlier.
			if (sonarOrder[ii] > 15) break;
			_sonarOn[sonarOrder[ii]] = true;
		}

		// The loop starts past the marker, so the end marker stays in _sonarOrder and only the
		// slots after it are cleared to 0.
		_sonarsFiring = ii;
		_nextFireIndex = 0;
		while (++ii < RobotModel.NUM_SONARS) _sonarOrder[ii] = 0;
		return 0;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#setTimeout(int)
	 */
	public int setTimeout (int timeout) {

		if (!_connected) return -1;

		updateState();
		return 0;
	}

	/**
	 * Sets both poses together, so the belief and real poses agree until they drift apart.
	 */
	public void setPosition (double x, double y, double theta) {

		_beliefState.setPose(x, y, theta);
		_realState.setPose(x, y, theta);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#updateState()
	 */
	public int updateState () {

		if (!_connected) return -1;

		simForwardWithAccel();
		return 0;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getSonars(double[])
	 */
	public void getSonars (double[] readings) {

		// When not connected, readings is left unchanged.
		if (!_connected) return;

		System.arraycopy(_sonars, 0, readings, 0, RobotModel.NUM_SONARS);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPos(double[])
	 */
	public void getPos (double [] pos) {

		pos[0] = _beliefState.getX();
		pos[1] = _beliefState.getY();
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPosX()
	 */
	public double getPosX() {

		return _beliefState.getX();
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPosY()
	 */
	public double getPosY() {

		return _beliefState.getY();
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getHeading()
	 */
	public double getHeading() {

		return _beliefState.getTh();
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVel(double[])
	 */
	public void getVel (double[] vels) {

		vels[0] = _leftVelState;
		vels[1] = _rghtVelState;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVelLeft()
	 */
	public double getVelLeft() {

		return _leftVelState;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVelRight()
	 */
	public double getVelRight() {

		return _rghtVelState;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getBumpers()
	 */
	public int getBumpers() {

		return 0;
	}

	// Internal to class routines

	/**
	 * Internal routine for simulating robot motion between two time points: 
	 * now, and the last time this was called.  In particular, this routine
	 * deals with robot trajectories in which acceleration to a goal velocity
	 * is a consideration.
	 */
	private int simForwardWithAccel () {

		long time = System.nanoTime();
		// Nanoseconds to seconds. dt is clamped to 0..0.1 s, so a long pause moves the robot at
		// most 0.1 s worth.
		double dt = 1.0e-9*(time - _lastTime); // convert nanoseconds to seconds
		_lastTime = time;

		if (dt < 0.0) dt = 0.0;
		if (dt > 0.1) dt = 0.1;     // Limit for stability

		// Simulated left wheel motion (in m/sec)
		double dv, dvMax, atime, newv;
		double sign;

		dv = _leftVelGoal - _leftVelState;
		sign = (dv > 0.0) ? 1.0 : -1.0;
		// The largest speed change allowed in dt, with the sign of dv; at 0.25 m/s^2 and dt 0.1
		// that is 0.025 m/s.
		dvMax = _leftAccel*dt*sign;

		if (Math.abs(dv) < Math.abs(dvMax)) {

			// the goal velocity can be reached within "dt": accelerate for
			// that time (atime), then hold the goal velocity

			atime =  (Math.abs(dv)/_leftAccel);
			newv = _leftVelState + dv;
			// Time-weighted average of the ramp and the hold. For example, from 0 to goal 0.01
			// with accel 0.25 and dt 0.1: atime is 0.04, so the average is 0.005*0.4 + 0.01*0.6 =
			// 0.008.
			_leftVelAvg = 0.5*(_leftVelState+newv)*atime/dt + newv*(1.0 - atime/dt);
			_leftVelState = _leftVelGoal;

		} else {

			// the goal cannot be reached within dt, so change velocity by the
			// maximum allowed amount
			newv = _leftVelState + dvMax;
			_leftVelAvg = 0.5*(_leftVelState+newv);
			_leftVelState = newv;
		}

		// Simulated right wheel motion (in m/sec)
		dv = _rghtVelGoal - _rghtVelState;
		sign = (dv > 0.0) ? 1.0 : -1.0;
		dvMax = _rghtAccel*dt*sign;

		if (Math.abs(dv) < Math.abs(dvMax)) {

			// the goal velocity can be reached within "dt": accelerate for
			// that time (atime), then hold the goal velocity

			atime =  (Math.abs(dv)/_rghtAccel);
			newv = _rghtVelState + dv;
			_rghtVelAvg = 0.5*(_rghtVelState+newv)*atime/dt + newv*(1.0 - atime/dt);
			_rghtVelState = _rghtVelGoal;

		} else {

			// the goal cannot be reached within dt, so change velocity by the
			// maximum allowed amount
			newv = _rghtVelState + dvMax;
			_rghtVelAvg = 0.5*(_rghtVelState+newv);
			_rghtVelState = newv;
		}

		// Forward one iteration using the new average velocity
		return simForwardInTime(dt);
	}

	/**
	 * Simulate forward one time iteration using the robots current velocity 
	 * settings, repositioning the robot base as appropriate.
	 */
	private int simForwardInTime (double dt) {

		// Save the real position (the one with no noise inserted)
		RealPose2D savedRealState = new RealPose2D(_realState);

		// Update _beliefState and _realState from the current average velocities
		simForwardInTime(dt,_beliefState);
		// Both poses get the same noiseless update, and only the real pose is rolled back on a
		// collision, so the belief pose can pass through walls.
		simForwardInTime(dt,_realState);

		if (robotCollision(_realState)) {

			// Undo the move and stop the wheels
			_realState = savedRealState;
			// Only the end velocities are zeroed; the averages and goals stay, so the next step
			// speeds up again toward the goal.
			_rghtVelState = 0.0;
			_leftVelState = 0.0;
		}

		generateSonars();
		rc.clear();
		rc.drawAll(this, RobotModel.ROBOT_RADIUS);

		try {
			// simulate a small bit of time processing
			Thread.sleep(1);
		} catch(InterruptedException e) {};

		return 0;
	}

	/**
	 * Differential drive over one step: heading rate is the wheel difference over the 0.381 m
	 * base, speed is the wheel mean, and heading is applied before the turn.
	 */
	private int simForwardInTime (double dt, RealPose2D pose) {

		// Update the next position assuming NO NOISE at all.
		// Right wheel/Left wheel, average velocities (in meters/sec),
		// with a wheel separation of 0.381 m
		double omegaState = (_rghtVelAvg - _leftVelAvg)/RobotModel._wheelTread;
		double speedState = (_rghtVelAvg + _leftVelAvg)/2.0;

		// Unreasonably big dt
		if (dt > 0.1) {
			System.out.println("delTime = " + dt);
		}

		// Move the robot
		pose.setPose(pose.getX() + speedState*dt*Math.cos(pose.getTh()),
				pose.getY() + speedState*dt*Math.sin(pose.getTh()),
				normalize(pose.getTh() + omegaState*dt));

		return 0;
	}

	private void generateSonars () {

		int firings, ii, index;
		long now = System.nanoTime();
		double dt = 1.0e-9*(now - _lastSonar);	// convert nanoseconds to seconds

		// When the delay is 0 (sonars off), dt/0 is infinity and the cast gives Integer.MAX_VALUE,
		// which is then capped to _sonarsFiring.
		firings = (int)Math.floor(dt/_sonarDelay);

		// Don't go further if we don't have a sonar to fire
		if (firings < 1) {
			// Delays under 0.01 s fire a full round on every update even if no full period has
			// passed.
			if (_sonarDelay >= 0.01) {
				return;
			} else {
				firings = _sonarsFiring;
			}
		} else if (firings > _sonarsFiring) {
			firings = _sonarsFiring;
		}

		resetFiredSonars();

		for (ii=0; ii<firings; ii++) {

			// With _sonarsFiring at 0, the loop runs zero times, so the modulo below never divides
			// by zero.
			index = _sonarOrder[_nextFireIndex];

			_sonars[index] = rangeToFirstReflection(RobotModel.sonarPose(index), _realState);

			// Add up to one inch of "noise" to the returns
			_sonars[index] += 0.0254*Math.random();

			_sonarFired[index] = true;

			// Wraps around the configured firing order, so the next update resumes where this one
			// stopped.
			_nextFireIndex = (_nextFireIndex+1) % _sonarsFiring;
		}

		_lastSonar = now;
	}


	// Returns the range to the first reflective obstacle in the world
	// DB (maze, etc.) based on the supplied sonar pose "spose" and the real 
	// robot pose "rpose"
	private double rangeToFirstReflection (RealPose2D spose, RealPose2D rpose) {

		// Figure the sonar beam pose in world coordinates
		RealPose2D sp = RealPose2D.multiply(rpose, spose);
		RealPoint2D wp1 = sp.getPosition();
		RealPoint2D wp2 = new RealPoint2D();

		sp.transform(new RealPoint2D(RobotModel._maxSonarRange, 0.0), wp2);

		RealPoint2D wp3, wp4, wp5;
		double range;
		double rangeToReflection = RobotModel._maxSonarRange;

		synchronized(_wldb) {

			Iterator<RealLineSegment2D> iter = _wldb._worldLines.iterator();

			// Try all the walls looking for the min sonar reflection
			while(iter.hasNext()) {

				RealLineSegment2D rls = iter.next();
				wp3 = rls._wp1;
				wp4 = rls._wp2;

				// A miss returns wp2, giving exactly the maximum range, which the strict < below
				// ignores.
				wp5 = intersect(wp1, wp2, wp3, wp4, wp2);

				range = wp1.distance(wp5);
				if (range < RobotModel._maxSonarRange) {

					rangeToReflection = range < rangeToReflection ? range : rangeToReflection;
				}
			}

			return rangeToReflection;
		}
	}

	/*****************************************************
	 * Function: Intersect                               *
	 * Syntax  : intersect(RealPoint2D,RealPoint2D,      *
	 *                   Realpoint2D, RealPoint2D,       *
	 *                   RealPoint2D)                    *
	 * Purpose : Determine the intersection point of      *
	 *           two line segments                       *
	 * Input   : RealPoint2D's P,Q, R, S, U that define  *
	 *           the points of two lines. U is returned  *
	 *              if there is no intersection.         *
	 * Output  : X and Y coordinates of intersection,    *
	 *           returned in a RealPoint2D.              *
	 *****************************************************/

	RealPoint2D intersect
	(RealPoint2D P, RealPoint2D Q, RealPoint2D R, RealPoint2D S, RealPoint2D U)
	{ 
		double    a, b, c, d, e, f, det, s, t;

		a = Q.getX() - P.getX();
		b = -(S.getX() - R.getX());
		c = Q.getY() - P.getY();
		d = -(S.getY() - R.getY());
		e = R.getX() - P.getX();
		f = R.getY() - P.getY();

		// A zero determinant means the segments are parallel (or one has zero length); U is
		// returned then.
		det = a * d - c * b;

		if (det == 0.0) {
			return U;
		}

		s = (d*e - b*f)/det;
		t = (-c*e + a*f)/det;

		// s and t are the positions along PQ and RS; both must lie in [0,1] for the segments
		// themselves to cross.
		if ((s < 0.0) || (s > 1.0) || (t < 0.0) || (t > 1.0)) {
			return U;
		}

		double x5 = P.getX() + s * (Q.getX() - P.getX());
		double y5 = P.getY() + s * (Q.getY() - P.getY());
		return new RealPoint2D(x5, y5);
	}

	// Tests if the robot is too close to a wall for this to be feasible.
	private boolean robotCollision(RealPose2D pose) {

		double range;
		RealPoint2D wp3, wp4;
		RealPoint2D wp3p = new RealPoint2D(pose.getX(), pose.getY());

		// Check all the walls
		synchronized(_wldb) {

			Iterator<RealLineSegment2D> iter = _wldb._worldLines.iterator();

			while(iter.hasNext()) {

				RealLineSegment2D rls = iter.next();
				wp3 = rls._wp1;
				wp4 = rls._wp2;

				// Find the nearest point on the wall segment to wp3p
				double a = wp4.getX() - wp3.getX();
				double c = wp4.getY() - wp3.getY();
				double b = c;
				double d = -a;
				double e = wp3p.getX() - wp3.getX();
				double f = wp3p.getY() - wp3.getY();
				// det is -(a*a + c*c), so it is zero only for a zero-length wall.
				double det = a*d - c*b;
				if (det == 0.0) {
					// degenerate (zero-length) wall
					continue;
				}
				// Projection of the robot center onto the wall line, clamped to the segment so the
				// ends count as the nearest point.
				double s = (d*e - b*f)/det;
				if (s < 0.0) {
					s = 0.0;
				} else if (s > 1.0) {
					s = 1.0;
				}
				double x5 = wp3.getX() + s*(wp4.getX() - wp3.getX());
				double y5 = wp3.getY() + s*(wp4.getY() - wp3.getY());

				// The closest point on the line is the collision point
				range = Math.hypot(x5 - pose.getX(), y5 - pose.getY());
				// The collision distance is the robot radius 0.206 plus a small margin.
				if (range <= 0.20601) {

					return true;
				}
			}
		}

		// No collisions
		return false;
	}

	private void resetFiredSonars () {

		int ii;

		for (ii=0; ii<RobotModel.NUM_SONARS; ii++) _sonarFired[ii] = false;
	}

	// Normalizes any angle to between 0 and 2*PI.
	private double normalize (double angle) {

		while (angle >= 2.0*Math.PI) angle -= 2.0*Math.PI;
		while (angle < 0.0) angle += 2.0*Math.PI;

		return angle;
	}
}
