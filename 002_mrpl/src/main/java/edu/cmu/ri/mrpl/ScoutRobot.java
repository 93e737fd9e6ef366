package edu.cmu.ri.mrpl;

import java.io.IOException;

/**
 * Java class to represent the interface between Java and the Mobile Robots
 * Scout2 robot, implemented through native (JNI) routines.
 */
public class ScoutRobot implements Robot {

	static { System.loadLibrary("JNIedu_cmu_ri_mrpl_ScoutRobot"); }

	// The following consts give indices for returned info from the native
	// robot state query (see updateState)
	private final int _stateArray[] = new int[23];
	/**
	 * Slots 1 to 16 of _stateArray hold the sonar ranges, so the position, velocity and bumper
	 * slots start at 17, and the array needs 23 entries.
	 */
	private static final int _SONARS   = 1;	// 16 sonar readings start here

	private static final int _XPOS     = 17;
	private static final int _YPOS     = 18;
	private static final int _THETA    = 19;

	private static final int _RVEL     = 20;
	private static final int _LVEL     = 21;

	private static final int _BUMPER   = 22;

	// Conversion between meters and inches
	private static final float _MtoI10 = 393.70078f;	// our distances are in tenths of inches
	/**
	 * Tenths of an inch to meters: 1 tenth = 0.00254 m, the inverse of _MtoI10 (393.70078 tenths
	 * per meter).
	 */
	private static final float _I10toM = 0.00254f;		// we want to return meters
	/**
	 * Tenths of a degree to radians: pi/1800, so 900 (90.0 degrees) gives about 1.5708.
	 */
	private static final float _D10toR = 0.0017453294f;		// we want to return radians from tenths of degrees


	// C++ callable routines

	private native int openSerialNative(String name, int baudrate);
	private native int closeSerialNative();
	private native int sonarsOnNative(int Retval[]);
	private native int sonarsOffNative(int Retval[]);
	private native int limpNative(int Retval[]);
	private native int confAcNative(int Vr, int Vl, int time, int Retval[]);
	private native int confTimeoutNative(int time, int Retval[]);
	private native int getStateNative(int Retval[]);
	private native int rMoveNative(int vel1, int vel2, int Retval[]);
	private native int confSonarsNative(int period, int rate[], int Retval[]);

	private String _port;
	private int _baudrate;
	private boolean _serialOpen;

	private static final long serialVersionUID = 0L;

	/**
	 * Constructor for scout robot library.
	 * 
	 * @param port the serial port you want to open (e.g., "COM1")
	 * @param baudrate the baudrate you want to open the serial port at
	 */
	public ScoutRobot(String port, int baudrate) {

		_port = port;
		_baudrate = baudrate;
	}

	/**
	 * Constructor for scout robot library using COM1 at 38400 baudrate.
	 */
	public ScoutRobot() {

		this("COM1", 38400);
	}

	/**
	 * Maps a native return code to text; any code not listed gives "Unknown error".
	 */
	public String errorString (int errno) {
		String estr;

		switch (errno) {

		case STATUS_OK:
			estr = "Success";
			break;
		case PACKET_TIME_OUT:
			estr = "Packet timed out";
			break;
		case PACKET_START_BYTE_INVALID:
			estr = "Invalid packet start byte";
			break;
		case PACKET_CHECKSUM_ERROR:
			estr = "Error in packet checksum";
			break;
		case PACKET_END_BYTE_INVALID:
			estr = "Invalid packet end byte";
			break;
		case PACKET_LENGTH_INVALID:
			estr = "Invalid packet length";
			break;
		case SERIAL_PORT_PARAM_ERROR:
			estr = "Error while setting serial port parameters";
			break;
		case SEND_ERROR:
			estr = "Error sending packet";
			break;
		case LIST_SIZE_INVALID:
			estr = "Invalid list size";
			break;
		case SONAR_NUMBER_INVALID:
			estr = "Invalid sonar number";
			break;
		default:
			estr = "Unknown error";
		}

		return estr;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#connect()
	 */
	public void connect () throws IOException {

		// Any code other than 0 throws. Only -1 clears _serialOpen; for -2, -3 and other codes the
		// flag stays true, so disconnect still closes the port.
		int retVal = openSerialNative(_port, _baudrate);
		_serialOpen = true;
		if (retVal == 0) {
			// Default acceleration, sent only after a successful open. setAccel scales it by 1000,
			// so 0.25 is sent as 250.
			setAccel(.25, .25);	// default accelerations
		} else if (retVal == -1) {
			_serialOpen = false;
			throw new IOException("Unable to open serial port " + _port + " with baud " + _baudrate);
		} else if (retVal == -2) {
			throw new IOException("Failure reading serial port state " + _port + " with baud " + _baudrate);			
		} else if (retVal == -3) {
			throw new IOException("Failure setting serial port state " + _port + " with baud " + _baudrate);			
		} else {
			throw new IOException("Unknonw failure opening serial port " + _port + " with baud " + _baudrate);
		}
	}

	/**
	 * Disconnect from the serial port.
	 */
	public void disconnect () {

		// Runs before the open check, so with no port open it prints the warning and still makes
		// the native call.
		turnSonarsOff();

		if (_serialOpen) {

			closeSerialNative();
			_serialOpen = false;
		}
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#turnSonarsOn()
	 */
	public int turnSonarsOn () {

		// Like every native command here, this only warns when the port is closed and then calls
		// native code anyway.
		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		return sonarsOnNative(_stateArray);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#turnSonarsOff()
	 */
	public int turnSonarsOff () {

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		return sonarsOffNative(_stateArray);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#setVel(double, double)
	 */
	public int setVel (double Vl, double Vr) {

		int A, B;

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		// Meters/sec to tenths of an inch/sec, rounded; 0.5 m/s becomes 197. The right wheel is
		// passed first to rMoveNative.
		A = Math.round((float)Vr*_MtoI10);
		B = Math.round((float)Vl*_MtoI10);

		return rMoveNative(A, B, _stateArray);
	}

	/**
	 * Stop all wheel motion.
	 * 
	 * @return error code
	 */
	public int killMotors () {

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		return limpNative(_stateArray);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#setAccel(double, double)
	 */
	public int setAccel (double Al, double Ar) {

		int A, B;

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		// Scaled by 1000 and rounded; the right wheel goes first, as in setVel.
		A = Math.round((float)Ar*1000.0f);
		B = Math.round((float)Al*1000.0f);
		return confAcNative(A, B, 0, _stateArray);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#configureSonars(double, int[])
	 */
	public int configureSonars (double period, int sonarOrder[]) {

		// Period in seconds times 250, so 0.008 s gives 2; then clamped to 1..255 to fit the value
		// sent.
		int A = Math.round((float)period*250.0f);

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		// limit the sent value to between 1 and 255
		if (A > 255) A = 255;
		else if (A < 1) A = 1;

		return confSonarsNative(A, sonarOrder, _stateArray);
	}

	/**
	 * Set the timeout for the serial communication protocol.
	 * 
	 * @param timeout the timeout value passed to the robot
	 * @return error code
	 */
	public int setTimeout (int timeout) {

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		return confTimeoutNative(timeout, _stateArray);
	}

	/**
	 * Refreshes _stateArray from the robot. Every get* method only reads that cached array, so
	 * readings are only as fresh as the last call here.
	 */
	public int updateState () {

		if (!_serialOpen) {
			System.err.println("Warning: Serial port not opened!");
		}

		return getStateNative(_stateArray);
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getSonars(double[])
	 */
	public void getSonars (double[] readings) {

		int sonars[] = new int[RobotModel.NUM_SONARS];
		System.arraycopy(_stateArray, _SONARS, sonars, 0, RobotModel.NUM_SONARS);
		// The extra factor of 10 makes each sonar reading 0.0254 m per raw unit, ten times the
		// factor used for position and velocity.
		for (int ii=0; ii<RobotModel.NUM_SONARS; ii++) readings[ii] = sonars[ii]*_I10toM*10.0;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPos(double[])
	 */
	public void getPos (double [] pos) {

		int here[] = new int[2];
		System.arraycopy(_stateArray, _XPOS, here, 0, 2);
		// Copies slots 17 and 18, so pos[0] is X and pos[1] is Y, in meters.
		for (int ii=0; ii<2; ii++ ) pos[ii] = here[ii]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPosX()
	 */
	public double getPosX() {

		return _stateArray[_XPOS]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getPosY()
	 */
	public double getPosY() {

		return _stateArray[_YPOS]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getHeading()
	 */
	public double getHeading() {

		return _stateArray[_THETA]*_D10toR;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVel(double[])
	 */
	public void getVel (double[] vels) {

		// The left velocity is slot 21 and the right is slot 20; the array order is the reverse of
		// the getter order.
		vels[0] = _stateArray[_LVEL]*_I10toM;
		vels[1] = _stateArray[_RVEL]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVelLeft()
	 */
	public double getVelLeft() {

		return _stateArray[_LVEL]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getVelRight()
	 */
	public double getVelRight() {

		return _stateArray[_RVEL]*_I10toM;
	}

	/* (non-Javadoc)
	 * @see edu.cmu.ri.mrpl.Robot#getBumpers()
	 */
	public int getBumpers() {

		return _stateArray[_BUMPER];
	}

	/**
	 * Disconnects during garbage collection if the caller never did; when that runs is up to the
	 * JVM.
	 */
	@Override
	protected void finalize() throws Throwable {

		disconnect();
		super.finalize();
	}
}
