/*
 * Checks that setSonarsFromStateArray copies slots 1 to 16 of a 17-slot state array into the 16
 * sonars. Filling each slot with its own index makes the one-slot shift visible.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SonarConsoleTest {

	@Test
	public void stateArraysStartOneSlotLater() {
		double[] state = new double[17];
		for (int i = 0; i < state.length; i++) {
			state[i] = i;
		}
		SonarConsole console = new SonarConsole();
		console.setSonarsFromStateArray(state);
		double[] expected = new double[16];
		System.arraycopy(state, 1, expected, 0, 16);
		assertArrayEquals(expected, console.sonars, 0.0);
	}
}
