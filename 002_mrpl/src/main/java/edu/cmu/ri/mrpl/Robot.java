package edu.cmu.ri.mrpl;

import java.io.IOException;

/**
 * Status-returning methods return STATUS_OK (0) on success and a negative constant below on
 * failure. errorString turns either into text.
 */
public interface Robot {

	// Robot Response constants
	public static final int STATUS_OK = 0;
	/**
	 * Codes -1 to -6 report faults in the packet exchange or the serial port settings.
	 */
	public static final int PACKET_TIME_OUT = -1;
	public static final int PACKET_START_BYTE_INVALID = -2;
	public static final int PACKET_CHECKSUM_ERROR = -3;
	public static final int PACKET_END_BYTE_INVALID = -4;
	public static final int PACKET_LENGTH_INVALID = -5;
	public static final int SERIAL_PORT_PARAM_ERROR = -6;
	/**
	 * Codes are grouped by tens: -20 covers sending a command, and the -30s cover invalid
	 * arguments.
	 */
	public static final int SEND_ERROR = -20;
	/**
	 * Covers a list argument, such as the sonar indices, whose size is not accepted.
	 */
	public static final int LIST_SIZE_INVALID = -30;
	public static final int SONAR_NUMBER_INVALID = -31;
	
	/**
	 * This function is used to provide an English description of the
	 * status reported by other functions in the robot abstraction layer.
	 *  
	 * @param status Status returned from a previous function call
	 * 
	 * @return A description of the status suitable for display
	 */
	public String errorString( int status );

	/**
	 * This function establishes a connection to the robot
	 */
	public void connect() throws IOException;

	/**
	 * This function disconnects from the robot
	 */
	public void disconnect() throws IOException;

	/**
	 * This function activates all of the robot sonars
	 *
	 * @return Status Result of enabling the sonars
	 */
	public int turnSonarsOn();

	/**
	 * This function deactivates all of the robot sonars
	 *
	 * @return Status Result of Command
	 */
	public int turnSonarsOff();

	/**
	 * This function causes the robot to move at the specified velocity
	 * for a short duration of time.  Setting 0 velocity stops the robot.
	 *
	 * @param vL velocity for left wheel of differential drive
	 * @param vR velocity for right wheel of differential drive
	 *
	 * @return Status Result of Command
	 */
	public int setVel(double vL, double vR);

	/**
	 * This function stops the robot motors immediately.
	 *
	 * @return Status Result of Command
	 */
	public int killMotors();

	/**
	 * This function sets the acceleration of the robot wheels.
	 * 
	 * @param leftAccelerationSetting Left wheel accel
	 * @param rightAccelerationSetting Right wheel accel
	 * 
	 * @return Status Result of Command
	 */
	public int setAccel(double leftAccelerationSetting, double rightAccelerationSetting);
	
	/**
	 * This function configures the desired sonars.  The desired sonars are
	 * turned on and the remaining sonars are turned off.  The range of the
	 * sonars is specified below.
	 * 
	 * @param range Sonar range in meters
	 * @param sonars Indices of sonars to enable
	 * 
	 * @return Status Result of Command
	 */
	public int configureSonars(
			double range,
			int[] sonars);
	
	/**
	 * This function adjusts the timeout for movement commands.  If the
	 * the timeout time elapses without another arriving movement command,
	 * the robot will be stopped.
	 * 
	 * @param timeout timeout in milliseconds
	 * 
	 * @return Status Result of Command
	 */
	public int setTimeout(int timeout);
	
	/**
	 * This function updates all data within a simulated robot.  Never call
	 * any of the below get() routines without first calling updateState to
	 * update the data.
	 * 
	 * @return Status Result of Command
	 */
	public int updateState();

	/**
	 * This function retrieves the sonar reading and puts it in sonars[]
	 * 
	 * @param sonars[] Filled with current sonar readings in meters
	 */
	public void getSonars(double sonars[]);

	/**
	 * This function retrieves the vector [x,y,theta] position of the robot.
	 * 
	 * @param pose[3] Robot pose data [x position, y position, heading]
	 */
	public void getPos(double[] pose);

	/**
	 * This function retrieves the x position of the robot.
	 * 
	 * @return X position
	 */
	public double getPosX();

	/**
	 * This function retrieves the y position of the robot.
	 * 
	 * @return Y position
	 */
	public double getPosY();

	/**
	 * This function retrieves the heading of the robot.
	 * 
	 * @return Robot heading in radians
	 */
	public double getHeading();

	/**
	 * This function retrieves the vector [left,right] velocity of the differential drive.
	 * 
	 * @param vel[2] Velocity of left and right differential drive
	 */
	public void getVel(double[] vel);

	/**
	 * This function retrieves the left velocity setting of the robot.
	 * 
	 * @return Velocity setting
	 */
	public double getVelLeft();

	/**
	 * This function retrieves the right velocity setting of the robot.
	 * 
	 * @return Velocity setting
	 */
	public double getVelRight();

	/**
	 * This function returns the bumper closures.
	 * A Bit is set if the associated bumper is closed.
	 * 
	 * @return An integer describing active bumper closures
	 */
	public int getBumpers();

}
