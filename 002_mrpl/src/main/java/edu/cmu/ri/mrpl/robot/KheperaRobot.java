package edu.cmu.ri.mrpl.robot;

import edu.cmu.ri.mrpl.Robot;
import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;

import java.awt.Image;
import java.io.IOException;

/**
 *  KheperaRobot implements the Robot interface, covering the subset 
 *  of robot methods that are of relevance to the Khepera.
 *  
 *  The methods that this class implements call the methods in the KheperaClient
 */
public class KheperaRobot implements Robot
{
	/** Constant used to convert from meters/sec to wheel speeds */
	public final static double KSPEED = 144.01;

	/** Constant used to convert units from meters to mm */
	public final static double METERS_TO_MM = 1000;

	/** Distance between the Khepera wheels, in meters */
	public static final double WHEEL_WIDTH = 0.08789500000000001;

	/** Number of IR sensors */
	public static final int NUM_IR_SENSORS = 11;

	/** Number of US sensors */
	public static final int NUM_US_SENSORS = 5;

	//// Information about various sensors /////

	/** Array to store the infrared reading values */
	private double[] infrared_ranges = new double[NUM_IR_SENSORS]; 

	/** Array to store the ultrasonic values */
	private double[] ultrasonic_sensor = new double[NUM_US_SENSORS]; 

	/** 
	 * KheperaClient this robot uses to communicate with the physical robot.
	 */
	private KheperaClient kheperaClient = null;

	/** Camera object for this Khepera */
	private KheperaCamera kheperaCamera = null;

	/** Thread to run the kheperaClient on TODO: Using KheperaRobot as a robot producer */
	private Thread clientThread = null;

	//// Information about the location of the robot /////

	/** Current Velocities of the robot */
	private double[] _velocities = new double[2];

	/** Current Position (real) of the robot */
	private RealPose2D _beliefState = new RealPose2D(0.0, 0.0, 0.0);

	private static final long serialVersionUID = 0;

	/** Constructor, no camera */
	public KheperaRobot(String ip, int port)
	{
		this(ip, port, -1);
	}
	
	/**
	 * Constructor
	 * @param ip
	 * @param port
	 * @param camera_port
	 */
	public KheperaRobot(String ip, int port, int camera_port)
	{
		kheperaClient = new KheperaClient(ip, port, this);
		
		// Any port of 1024 or below, including the -1 default, means no camera; getImage then
		// returns null.
		if (camera_port > 1024)
			kheperaCamera = new KheperaCamera(ip, camera_port);
	}

	/** Gets an image from the camera, if present */
	public Image getImage() throws IOException
	{
		if (kheperaCamera != null)
			return kheperaCamera.getImage();
		else 
			return null;
	}
	
	/*
	 * @see edu.cmu.ri.mrpl.Robot#configureSonars(double, int[])
	 */
	public int configureSonars(double period, int[] sonarOrder)
	{
		return 0;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#connect()
	 */
	public void connect() throws IOException
	{
		/**
		 * Connect to the robot and kick off the Client Thread 
		 * 	TODO: Use the KheperaRobot as a robot producer, and create a wrapper thread
		 */
		// A failed connect throws here, so the client thread only starts on a connection.
		kheperaClient.connect();
		clientThread = new Thread(kheperaClient);
		clientThread.start();
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#disconnect()
	 */
	public void disconnect() throws IOException
	{
		kheperaClient.close();
		if (kheperaCamera != null)
			kheperaCamera.close();
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#errorString(int)
	 */
	public String errorString(int errno)
	{
		return null;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getBumpers()
	 */
	public int getBumpers()
	{
		return 0;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getHeading()
	 */
	public double getHeading()
	{
		// Pose reads lock this robot, as updateState does, so they see one whole update.
		synchronized (this) {
			return _beliefState.getTh();
		}
	}


	/*
	 * @see edu.cmu.ri.mrpl.Robot#getPos(double[])
	 */
	public void getPos(double[] pos)
	{
		synchronized (this) {
			pos[0] = _beliefState.getX(); 
			pos[1] = _beliefState.getY();
		}
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getPosX()
	 */
	public double getPosX()
	{
		synchronized (this) {
			return _beliefState.getX();
		}
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getPosY()
	 */
	public double getPosY()
	{
		synchronized (this) {
			return _beliefState.getY();
		}
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getSonars(double[])
	 */
	public void getSonars(double[] readings)
	{
		// check if the size is same as the US array
		assert(readings.length == ultrasonic_sensor.length);     
		for (int i=0; i<readings.length; i++){
			readings[i] = ultrasonic_sensor[i];
		}
	}

	/**
	 * Copies the latest infrared readings into the given array
	 */
	public void getIRSensors(double[] readings)
	{
		// check if the size is same as the IR array
		assert(readings.length == infrared_ranges.length);     
		for (int i=0; i<readings.length; i++){
			readings[i] = infrared_ranges[i];
		}
	}

	/*
	 *  @see edu.cmu.ri.mrpl.Robot#getVel(double[])
	 */
	public synchronized void getVel(double[] vels)
	{
		vels[0] = _velocities[0];
		vels[1] = _velocities[1];
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getVelLeft()
	 */
	public double getVelLeft()
	{
		return _velocities[0];
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#getVelRight()
	 */
	public double getVelRight()
	{
		return _velocities[1];
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#killMotors()
	 */
	public int killMotors()
	{
		kheperaClient.setVelocity(0, 0);
		return 0;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#setAccel(double, double)
	 */
	public int setAccel(double leftAccel, double rightAccel)
	{
		return 0;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#setTimeout(int)
	 */
	public int setTimeout(int timeout)
	{
		return 0;
	}

	/*
	 *  @see edu.cmu.ri.mrpl.Robot#setVel(double, double)
	 */
	public int setVel(double leftVel, double rightVel)
	{
		// converting from m/s to some other units for the khepera?
		assert(false);
		// Speed units are m/s times 1000 times KSPEED, so 0.1 m/s becomes (int)14401; the cast
		// truncates toward zero.
		kheperaClient.setVelocity((int)(leftVel * METERS_TO_MM * KSPEED), (int)(rightVel * METERS_TO_MM * KSPEED));
		return 0;
	}

	/*
	 *  @see edu.cmu.ri.mrpl.Robot#turnSonarsOff()
	 */
	public int turnSonarsOff()
	{
		kheperaClient.setSonarState(false);
		return 0;
	}

	/*
	 *  @see edu.cmu.ri.mrpl.Robot#turnSonarsOn()
	 */
	public int turnSonarsOn()
	{
		kheperaClient.setSonarState(true);
		return 0;
	}

	/*
	 * @see edu.cmu.ri.mrpl.Robot#updateState()
	 * TODO: ENSURE THIS IS PROPERLY WRAPPED
	 */
	public int updateState()
	{
		//// This should really be empty. Calling the kheperarobot shouldn't update the state.
		return 0;
	}

	/**
	 * Estimate the belief state of the position of the robot
	 * TODO: Update only when a state update has occurred?
	 * 
	 * @param vLeft velocity of left wheel
	 * @param vRight velocity of right wheel
	 * @param dt change in time since last update
	 * 
	 */
	synchronized void updateState(double vLeft, double vRight, double dt){
		/** since this is called by the KheperaClient, the updates should come by 
		 * the robot
		 */

		_velocities[0] = vLeft;
		_velocities[1] = vRight;

		double th = _beliefState.getTh();
		double x = _beliefState.getX();
		double y = _beliefState.getY();
		double cos_th = Math.cos(th);
		double sin_th = Math.sin(th);

		// Differential-drive dead reckoning: forward speed is the wheel mean and turn rate is the
		// wheel difference over the wheel base.
		double dV = (vLeft + vRight)/2.0;

		// The step uses the heading from before this update, which is accurate only when dt is
		// small.
		double dx = dV * dt * cos_th;
		double dy = dV * dt * sin_th;
		// With vRight=0.01, vLeft=0, dt=1 the heading grows by about 0.114 rad; the heading is
		// never wrapped, so it can grow without bound.
		double dth = dt * (vRight - vLeft)/WHEEL_WIDTH;

		_beliefState.setPose(x+dx, y+dy, th + dth);
	}

	/**
	 * Updates the infrared sensor ranges of a Khepera robot
	 * @param irSensors
	 */
	public void setIRValues(double[] irSensors){
		// The source may be no longer than NUM_IR_SENSORS, or the copy runs past the stored array;
		// values are copied so the caller can reuse its array.
		for (int i=0; i<irSensors.length; i++){
			infrared_ranges[i] = irSensors[i];
		}
	}

	/**
	 * Updates the ultrasonic sensor ranges of a Khepera robot
	 * @param usSensors
	 */
	public void setUSValues(double[] usSensors){
		// The source may be no longer than NUM_US_SENSORS; values are copied, so the client can
		// keep reusing its array.
		for (int i=0; i<usSensors.length; i++){
			ultrasonic_sensor[i] = usSensors[i];
		}
	}

}
