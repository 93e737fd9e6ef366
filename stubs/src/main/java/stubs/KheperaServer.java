package stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for a Khepera robot's server and its camera server, on this machine.
 *
 * Robot port (KheperaClient.KHEPERA_PORT, 3999): reads "setSpeed l r" and "setSonars 0|1" lines;
 * about every 100 ms sends "delta vL vR dt" (the commanded speeds turned back into m/s, dt in
 * seconds), an "ir" line of 11 values and, while the sonars are on, a "us" line of 5. There is
 * nothing around the robot, so every range reads 0.
 *
 * Camera port (4000 unless given): sends the 6-byte header (width and height, low byte first,
 * then 0 0), then for each 10 control bytes it reads, one frame of width*height*4 bytes
 * B,G,R,unused: a test pattern whose red part changes with every frame.
 *
 * Usage: java stubs.KheperaServer [robotPort [cameraPort [width height]]]
 */
public class KheperaServer {
    /** KheperaRobot's wheel speed units per m/s: METERS_TO_MM * KSPEED. */
    static final double SPEED_UNITS = 1000 * 144.01;

    volatile int left, right;
    volatile boolean sonarsOn;

    public static void main(String[] args) throws IOException {
        int robotPort = args.length > 0 ? Integer.parseInt(args[0]) : 3999;
        int cameraPort = args.length > 1 ? Integer.parseInt(args[1]) : 4000;
        int width = args.length > 3 ? Integer.parseInt(args[2]) : 320;
        int height = args.length > 3 ? Integer.parseInt(args[3]) : 240;
        ServerSocket robots = new ServerSocket(robotPort);
        ServerSocket cameras = new ServerSocket(cameraPort);
        System.out.println("Khepera stand-in: robot on port " + robotPort + ", camera on port " + cameraPort);
        new Thread(() -> serve(cameras, client -> camera(client, width, height))).start();
        serve(robots, client -> new KheperaServer().robot(client));
    }

    interface Session {
        void run(Socket client) throws IOException, InterruptedException;
    }

    /** Serves one client at a time, each until it goes away. */
    static void serve(ServerSocket server, Session session) {
        while (true) {
            try (Socket client = server.accept()) {
                session.run(client);
            } catch (IOException | InterruptedException e) {
                System.out.println("Khepera stand-in: " + e);
            }
        }
    }

    void robot(Socket client) throws IOException, InterruptedException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null;) {
                    String[] words = line.split(" ");
                    if (words[0].equals("setSpeed")) {
                        left = Integer.parseInt(words[1]);
                        right = Integer.parseInt(words[2]);
                    } else if (words[0].equals("setSonars")) {
                        sonarsOn = words[1].equals("1");
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
        });
        reader.start();
        PrintStream out = new PrintStream(client.getOutputStream(), true, "US-ASCII");
        long last = System.nanoTime();
        while (reader.isAlive() && !out.checkError()) {
            Thread.sleep(100);
            long now = System.nanoTime();
            out.println("delta " + left / SPEED_UNITS + " " + right / SPEED_UNITS + " " + (now - last) * 1e-9);
            last = now;
            out.println("ir" + " 0".repeat(11));
            if (sonarsOn) {
                out.println("us" + " 0".repeat(5));
            }
        }
    }

    static void camera(Socket client, int width, int height) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();
        out.write(new byte[] { (byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8), 0, 0 });
        byte[] controls = new byte[10];
        byte[] frame = new byte[width * height * 4];
        for (int i = 0; i < width * height; i++) {
            frame[4 * i] = (byte) (i % width);
            frame[4 * i + 1] = (byte) (i / width);
        }
        for (int count = 0;; count++) {
            in.readFully(controls);
            for (int i = 0; i < width * height; i++) {
                frame[4 * i + 2] = (byte) count;
            }
            out.write(frame);
        }
    }
}
