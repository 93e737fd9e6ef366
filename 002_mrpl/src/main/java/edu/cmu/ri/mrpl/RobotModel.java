package edu.cmu.ri.mrpl;

import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;

public class RobotModel {
	public static final int NUM_SONARS = 16;
	public static final double ROBOT_RADIUS = 0.206;

	public static final double _wheelTread = 0.381; // meters
	/**
	 * This has the same value as ROBOT_RADIUS, which is the one sonarPose uses.
	 */
	public static final double _robotRadius = 0.206; // meters
	public static final double _maxSonarRange = 6.477; // meters


	/**
	 * This function returns the pose of the specified sonar.
	 * 
	 * @param sonarNum
	 * 
	 * @return RealPose2D Real pose of the sonar
	 */
	public static RealPose2D sonarPose(int sonarNum) {
		// The 16 sonars are spaced evenly at 22.5 degrees on the rim, each facing outward. For
		// example, sonar 4 sits at (0, 0.206) facing +y.
		double sensorAngle = sonarNum * 2.0 * Math.PI / NUM_SONARS;
		double xs = ROBOT_RADIUS * Math.cos(sensorAngle); //The x position of the sonars
		double ys = ROBOT_RADIUS * Math.sin(sensorAngle); //The y position of the sonars
		return new RealPose2D(xs, ys, sensorAngle); // the sonar pose
	}
}
