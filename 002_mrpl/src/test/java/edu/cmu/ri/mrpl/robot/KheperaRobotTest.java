/*
 * Plays the robot's and camera's servers itself on ServerSocket port 0, then checks what
 * KheperaRobot, KheperaClient and getImage send and receive. Status lines written here are
 * expected to reach the robot's pose, velocities, IR and ultrasonic readings. setVel and
 * turnSonarsOn should arrive as text lines, and a camera frame should come through with each
 * pixel's bytes in blue, green, red order.
 */
package edu.cmu.ri.mrpl.robot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** Connects KheperaRobot and KheperaCamera to servers that the test runs on this machine. */
public class KheperaRobotTest {

	@Test
	public void statusLinesReachTheRobotAndCommandsReachTheServer() throws Exception {
		// Port 0 lets the system pick a free port, read back with getLocalPort.
		try (ServerSocket server = new ServerSocket(0)) {
			KheperaRobot robot = new KheperaRobot("localhost", server.getLocalPort());
			robot.connect();
			try (Socket client = server.accept()) {
				PrintStream out = new PrintStream(client.getOutputStream(), true);
				out.println("delta 0.1 0.1 2.0");
				out.println("ir 1 2 3 4 5 6 7 8 9 10 11");
				out.println("us 1 2 3 4 5");
				// Gives the robot's side 300 ms to read the three status lines before the values
				// are checked.
				Thread.sleep(300);
				assertEquals(0.2, robot.getPosX(), 1e-9);
				assertEquals(0.1, robot.getVelLeft(), 1e-9);
				double[] ir = new double[KheperaRobot.NUM_IR_SENSORS];
				robot.getIRSensors(ir);
				assertArrayEquals(new double[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 }, ir, 0.0);
				double[] us = new double[KheperaRobot.NUM_US_SENSORS];
				robot.getSonars(us);
				assertArrayEquals(new double[] { 1, 2, 3, 4, 5 }, us, 0.0);

				// Both speeds go out together as one setSpeed line of integers, followed by
				// setSonars 1 for turnSonarsOn.
				robot.setVel(0.1, -0.05);
				robot.turnSonarsOn();
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				assertEquals("setSpeed 14401 -7200", in.readLine());
				assertEquals("setSonars 1", in.readLine());
			}
		}
	}

	@Test
	public void closingTheClientEndsItsStatusThread() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			// The KheperaRobot handed to the client is never connected; closing the client must
			// end its run loop within the 2 s join.
			KheperaClient client = new KheperaClient("localhost", server.getLocalPort(), new KheperaRobot("localhost", 1));
			client.connect();
			Thread status = new Thread(client);
			status.start();
			try (Socket robotSide = server.accept()) {
				client.close();
				status.join(2000);
				assertFalse(status.isAlive());
			}
		}
	}

	@Test
	public void cameraReadsAFrameAsBlueGreenRed() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			// The camera side sends a 6-byte header, reads a 10-byte request, then sends 8 bytes
			// of pixels and sleeps so the socket stays open while getImage reads them.
			Thread camera = new Thread(() -> {
				try (Socket client = server.accept()) {
					client.getOutputStream().write(new byte[] { 2, 0, 1, 0, 0, 0 });
					new DataInputStream(client.getInputStream()).readFully(new byte[10]);
					client.getOutputStream().write(new byte[] { 1, 2, 3, 0, (byte) 0xFF, 0, 0x10, 0 });
					Thread.sleep(1000);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			camera.start();
			Image image = new KheperaRobot("localhost", 1, server.getLocalPort()).getImage();
			BufferedImage pixels = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
			pixels.getGraphics().drawImage(image, 0, 0, null);
			// Bytes 1, 2, 3 become red 3, green 2, blue 1, and 0xFF, 0, 0x10 become red 0x10, blue
			// 0xFF, so each pixel is read blue, green, red with its fourth byte skipped.
			assertEquals(0xFF030201, pixels.getRGB(0, 0));
			assertEquals(0xFF1000FF, pixels.getRGB(1, 0));
			camera.join();
		}
	}
}
