/*
 * Starts Guarded in a fresh JVM with validate.host set to localhost and checks its exit code and
 * output. With no server listening the process exits with code 3. With the LicenceServer class
 * running it exits with code 5 and prints a refusal.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

/** Starts a Validate subclass in its own JVM, pointed at this machine. */
public class ValidateTest {

	/** A class that may only run where the licence server grants access. */
	public static class Guarded extends Validate {
		public static void main(String[] args) {
			new Guarded();
			System.out.println("access granted");
		}
	}

	/**
	 * Uses the java binary and classpath of the running JVM; redirectErrorStream merges stderr
	 * into the output the asserts read.
	 */
	static Process java(String mainClass) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		return new ProcessBuilder(java, "-Dvalidate.host=localhost", "-cp", System.getProperty("java.class.path"), mainClass)
				.redirectErrorStream(true).start();
	}

	/**
	 * Reads output until the process closes it, then waits so exitValue is ready.
	 */
	static String output(Process process) throws Exception {
		String text = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return text;
	}

	@Test
	public void exitsUnlessTheServerGrantsAccess() throws Exception {
		Process guarded = java(Guarded.class.getName());
		String text = output(guarded);
		assertEquals(text, 3, guarded.exitValue());

		Process server = java("stubs.LicenceServer");
		try {
			// Blocks until the server prints its first line, so the second Guarded run starts only
			// after the server has produced output.
			new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			guarded = java(Guarded.class.getName());
			text = output(guarded);
			assertEquals(text, 5, guarded.exitValue());
			assertTrue(text, text.contains("You are not authorized"));
		} finally {
			server.destroy();
		}
	}
}
