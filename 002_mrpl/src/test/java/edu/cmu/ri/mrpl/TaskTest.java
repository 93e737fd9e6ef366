/*
 * Checks that Task.run calls taskRun and the controller's finished once each only when canStart
 * returns true. CountingTask and Controller count those calls.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskTest {

	static class CountingTask extends Task {
		int runs;

		CountingTask(TaskController controller) {
			super(controller);
		}

		@Override
		public void taskRun() {
			runs++;
		}
	}

	static class Controller implements TaskController {
		boolean allow;
		int finished;

		public boolean canStart(Task task) {
			return allow;
		}

		public void finished(Task task) {
			finished++;
		}
	}

	@Test
	public void runsOnlyWhenTheControllerAllows() {
		Controller controller = new Controller();
		CountingTask task = new CountingTask(controller);
		task.run();
		assertEquals(0, task.runs);
		assertEquals(0, controller.finished);

		// Once canStart allows it, a single run raises both counts to 1.
		controller.allow = true;
		task.run();
		assertEquals(1, task.runs);
		assertEquals(1, controller.finished);
	}
}
