package edu.cmu.ri.mrpl;

import java.awt.TextArea;
import java.io.IOException;

import javax.swing.JFrame;

/**
 * Simple test to demonstrate the Robot interface.
 */
public class SimpleRobotTest{

    /** Velocity to drive around at in m/s.  (Radial center-point velocity) */
    public static double velocity= 0.1;

    /** Turning radius arclength in meters */
    public static double radius= 1.0;

    /**
     * Helper class to shut down robot connection on exit.
     */
    private static class RobotShutdownHook extends Thread {

	/** Robot in question. */
	private Robot robot;

	/**
	 * Create new shutdown hook class.
	 * @param r Robot to shutdown connection to on exit
	 */
	public RobotShutdownHook(Robot r){
	    robot= r;
	}

	/**
	 * Actually do the shutdown hook.
	 */
	@Override
	public void run() {
    	    System.out.println("Disconnecting from robot");
    	    try {
    		robot.disconnect();
    	    } catch(IOException e){
    		e.printStackTrace();
    	    }
	}
    }
	
    /**
     * Main function.
     * @param argv command line arguments
     */
    public static void main(String [] argv){

	JFrame scFrame= new JFrame("Sonar Console");
	scFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	SonarConsole sc= new SonarConsole();
	scFrame.add(sc);
	scFrame.pack();
	scFrame.setLocationByPlatform(true);
	scFrame.setVisible(true);

	JFrame textFrame= new JFrame("Console");
	textFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	TextArea ta= new TextArea(25, 150);
	ta.setEditable(false);
	
	textFrame.add(ta);
	textFrame.pack();
	textFrame.setLocationByPlatform(true);
	textFrame.setVisible(true);

	// create robot 
	Robot robot= new ScoutRobot();
	try {
	    robot.connect();
	} catch(IOException e){
	    // couldn't connect to robot!
	    e.printStackTrace();
	    String s= "Failed to open connection to robot.";
	    System.err.println(s);
	    ta.append(s + "\n");
	    textFrame.repaint();
	    try {
		// The ten-second pause keeps the console window up long enough to read the failure before
		// exit closes it.
		Thread.sleep(10000);
	    } catch (InterruptedException e1) {
		e1.printStackTrace();
	    }
	    // Exit happens before the shutdown hook is added, so no disconnect is tried on a
	    // connection that never opened.
	    System.exit(-1);
	}

	// make sure that when the program is shutting down, we disconnect from the robot
	Runtime.getRuntime().addShutdownHook(new RobotShutdownHook(robot));

	// connection succeeded, start up the sonars
	int soret= robot.turnSonarsOn();
	if(soret!=0){
	    String s= "robot.turnSonarsOn did not return ok.  Status=" + soret +
		" " + robot.errorString(soret);
	    System.err.println(s);
	    ta.append(s + "\n");
	    textFrame.repaint();
	}

	// This loop never ends; the program stops only by closing a window or by exit, either of which
	// runs the shutdown hook.
	while(true){

	    // compute the velocities for the left and right wheels.
	    double omega= velocity/radius;
	    // Each wheel is off the center velocity by omega times half the tread. For a tread of 0.4
	    // m, omega is 0.1 rad/s, the difference is 0.02, and vl=0.08, vr=0.12, so the right wheel
	    // is faster.
	    double deltaVelocity= omega * RobotModel._wheelTread / 2;
	    double vl= velocity - deltaVelocity;
	    double vr= velocity + deltaVelocity;

	    int ret= robot.setVel(vl, vr);
	    if(ret!=0){
		String s= "robot.setVel did not return ok.  Status=" + ret +
		    " " + robot.errorString(ret);
		System.err.println(s);
		ta.append(s + "\n");
		textFrame.repaint();
	    }

	    String s= String.format("Robot state: x=%6.3f, y=%6.3f, heading=%6.3f, bumbers=%d, " + 
				    "velLeft=%6.3f, command left=%6.3f, velRight=%6.3f, command right=%6.3f %n",
				    robot.getPosX(), robot.getPosY(),
				    robot.getHeading(),
				    robot.getBumpers(),
				    robot.getVelLeft(),
				    vl,
				    robot.getVelRight(),
				    vr);
	    System.out.print(s);
	    ta.append(s);
	    textFrame.repaint();

	    // update the display
	    double[] sonars= new double[RobotModel.NUM_SONARS];
	    robot.getSonars(sonars);
	    sc.setSonars(sonars);

	    // pause a bit, then continue on.
	    try {
		// The 500 ms pause sets the command and display rate to about twice a second.
		Thread.sleep(500);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }

	}

    }
}
