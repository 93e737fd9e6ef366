import edu.cmu.ri.mrpl.SimRobot;
import edu.cmu.ri.mrpl.Task;
import edu.cmu.ri.mrpl.TaskController;

/**
 * Drives a simulated robot through a maze file under a Task: it goes ahead and turns left on the
 * spot while the front sonar sees a wall close ahead, printing the pose and the sonars as it goes.
 *
 * Usage: MazeTaskExample mazeFile [steps]
 */
public class MazeTaskExample {

    /** Lets one task run at a time. */
    static class OneTaskController implements TaskController {
        private Task running;

        /**
         * Checking and claiming happen under one lock, so two tasks can never both be told they
         * may start.
         */
        public synchronized boolean canStart(Task task) {
            if (running != null) {
                return false;
            }
            running = task;
            return true;
        }

        public synchronized void finished(Task task) {
            // Only the running task frees the slot. A finished call from any other task leaves it
            // held.
            if (running == task) {
                running = null;
            }
        }
    }

    static class DriveTask extends Task {
        private final SimRobot robot;
        private final int steps;

        DriveTask(TaskController controller, SimRobot robot, int steps) {
            super(controller);
            this.robot = robot;
            this.steps = steps;
        }

        @Override
        public void taskRun() {
            // getSonars fills this array on each step, so it is allocated once for all 16
            // readings.
            double[] sonars = new double[16];
            robot.turnSonarsOn();
            // The loop ends after the given number of steps, or earlier when the task is told to
            // stop.
            for (int step = 0; step < steps && !shouldStop(); step++) {
                // State is refreshed before the sonars are read, so each step acts on current
                // readings.
                robot.updateState();
                robot.getSonars(sonars);
                // A wall closer than 0.45 on the front sonar makes the robot turn. Otherwise it
                // drives ahead at 0.2.
                if (sonars[0] < 0.45) {
                    // Opposite speeds of equal size turn the robot on the spot instead of moving
                    // it.
                    robot.setVel(-0.1, 0.1);
                } else {
                    robot.setVel(0.2, 0.2);
                }
                StringBuilder line = new StringBuilder(String.format("pose %6.3f %6.3f %6.3f  sonars",
                        robot.getPosX(), robot.getPosY(), robot.getHeading()));
                for (double range : sonars) {
                    line.append(String.format(" %.2f", range));
                }
                System.out.println(line);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Stops the wheels, so the robot is not left moving when the loop ends.
            robot.setVel(0.0, 0.0);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        SimRobot robot = new SimRobot();
        // If the maze cannot be loaded, the program exits with status 1 before connecting.
        if (!robot.loadMaze(args[0])) {
            System.err.println("Cannot read the maze file " + args[0]);
            System.exit(1);
        }
        robot.connect();
        // Steps default to 100 when args[1] is absent.
        Thread thread = new Thread(new DriveTask(new OneTaskController(), robot, args.length > 1 ? Integer.parseInt(args[1]) : 100));
        thread.start();
        thread.join();
        // Ends the process even if other threads are still running after the task returns.
        System.exit(0);
    }
}
