package edu.cmu.ri.mrpl.robot;

import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

/**
 * Client for Khepera robots
 * 
 * The status thread (run) ends once close() has closed the socket, or when it is interrupted.
 */
public class KheperaClient implements Runnable
{

	public final static int KHEPERA_PORT = 3999;

	private Socket s;
	private String ip;
	private int port;

	/** Output PrintStream */
	private PrintStream toKhepera;

	/** Input stream */
	private BufferedReader robotStatus;

	/** 
	 * The KheperaRobot this client is communicating with.
	 * TODO: Change this to be a robot producer 
	 */
	private KheperaRobot robot; 


	private double[] velocities = new double[2];

	private RealPose2D _beliefState = null;


	/** 
	 * Constructor for a KheperaClient
	 * @param ip
	 * @param port
	 * @param robot robot to connect to
	 */
	public KheperaClient(String ip, int port, KheperaRobot robot)
	{
		assert (!"".equalsIgnoreCase(ip));

		this.ip = ip;
		this.port = port;
		this.robot = robot;

	}

	/**
	 * Connects to the robot and initializes the input and output streams
	 * 
	 * @throws IOException if the robot cannot be reached
	 */
	public void connect() throws IOException
	{
		try
		{
			s = new Socket(ip, port);
			// Autoflush is on, so every println reaches the robot at once without an explicit
			// flush.
			toKhepera = new PrintStream(s.getOutputStream(), true, "US-ASCII");
			// If connect fails, the error goes on to the caller and the streams stay null.
			robotStatus = new BufferedReader(new InputStreamReader(s.getInputStream()));
			System.out.println("Connected to " + ip + " " + port);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Sends a "setSpeed <left> <right>" command to the robot.
	 *       
	 * @param left_vel
	 * @param right_vel
	 */
	public synchronized void setVelocity(int left_vel, int right_vel)
	{
		// Only integer wheel speeds go out, as one ASCII line per command.
		String msg = "setSpeed " + left_vel + " " + right_vel;
		System.out.println(msg);
		toKhepera.println(msg);
	}

	/** Toggles whether or not the sonars are on */
	public synchronized void setSonarState(boolean sonarsOn)
	{
		String msg = "setSonars " + (sonarsOn ? 1 : 0);
		System.out.println(msg);
		toKhepera.println(msg);
	}

	/**
	 * Close the socket and streams
	 */
	public synchronized void close()
	{
		try {
			toKhepera.close();
			s.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * Robot status parsing categorizes each message, and currently handles the 
	 * following types:
	 * 
	 * delta <vLeft> <vRight> <dt>
	 * ir <infrafred readings| array of 11 IR range values>
	 * us <ultrasonic readings| array of 5 US range values>
	 * 
	 * The TCP stream is asynchronous; at most one line is handled
	 * before each short sleep.
	 * 
	 */
	public void run()
	{
		// connect() must have succeeded before this thread starts.
		assert (toKhepera != null);
		assert (robotStatus != null);

		double []ir_sensors = new double[KheperaRobot.NUM_IR_SENSORS];
		double []us_sensors = new double[KheperaRobot.NUM_US_SENSORS];

		while (!s.isClosed()) {
			try {
				while (!s.isClosed()) {
					// Reading only when ready() holds keeps the loop from blocking on readLine, so
					// at most one line is parsed per 10 ms pass; a burst of status lines is
					// drained at no more than about 100 per second.
					if (robotStatus.ready()) {
						// readLine returns null at end of stream, and split on it would throw
						// outside the IOException handler, ending this thread.
						String line = robotStatus.readLine();
						String[] statusData = line.split(" ");
						// Lines with an unknown tag are skipped; a known tag with too few or
						// non-numeric fields throws and ends the thread.
						if("delta".equalsIgnoreCase(statusData[0])) {
							/** Collect the delta <vLeft> <vRight> <dt>
							 * and update state of the robot
							 */
							robot.updateState(Double.parseDouble(statusData[1]), Double.parseDouble(statusData[2]), Double.parseDouble(statusData[3]));
						} else if("ir".equalsIgnoreCase(statusData[0])) {
							/** Collect the IR and update the ir values of the robot.
							 */
							for (int i=0; i<KheperaRobot.NUM_IR_SENSORS; i++){
								// Field 0 is the tag, so sensor i is at field i+1; an "ir" line
								// needs at least twelve fields.
								ir_sensors[i] = Double.parseDouble(statusData[i+1]);
							}
							// The same array is reused on every line, so the robot gets values
							// copied element by element, not a fresh array.
							robot.setIRValues(ir_sensors);

						} else if("us".equalsIgnoreCase(statusData[0])) {
							/** Collect the US and update the us values of the robot.
							 */
							for (int i=0; i<KheperaRobot.NUM_US_SENSORS; i++){
								us_sensors[i] = Double.parseDouble(statusData[i+1]);
							}
							robot.setUSValues(us_sensors);
						}

					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
			catch (IOException ioe){
				// After a read error polling resumes, until close() closes the socket.
				System.out.println("Could not read robot status");
			}
		}
	}

}
