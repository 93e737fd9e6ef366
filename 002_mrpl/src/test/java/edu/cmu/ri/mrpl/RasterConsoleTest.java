package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RasterConsoleTest {

	@Test
	public void keepsValuesAndShowsThemAsGray() {
		RasterConsole console = new RasterConsole(4, 8);
		console.setWorldViewport(0, 0, 2, 1);
		// x 1.6 of 2 across 8 columns is column 6, and y 0.3 of 1 across 4 rows is row 1, hence
		// cell (1, 6).
		console.setPixelValue(1.6, 0.3, 4.0);
		assertEquals(4.0, console.getPixelValue(1, 6), 0.0);
		assertEquals(4.0, console.getPixelValue(1.6, 0.3), 0.0);
		// row 1 is drawn second from the bottom, at full brightness since 4 is the maximum so far
		assertEquals(0xFFFFFFFF, console._bImage.getRGB(6, 2));
		console.setPixelValue(0, 0, 2.0);
		// 2 is half the maximum of 4, giving gray 0x7F. Row 0 is the bottom image line, y 3.
		assertEquals(0xFF7F7F7F, console._bImage.getRGB(0, 3));

		// after clear the old values are gone, so a new range leaves their cells black
		console.clear();
		console.setPixelValue(3, 3, 2.0);
		assertEquals(0.0, console.getPixelValue(1, 6), 0.0);
		assertEquals(0xFF000000, console._bImage.getRGB(6, 2));
		assertEquals(0xFFFFFFFF, console._bImage.getRGB(3, 0));
	}

	@Test
	public void refusesCellsOutsideTheGrid() {
		RasterConsole console = new RasterConsole(4, 8);
		try {
			console.setPixelValue(4, 0, 10.0);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			// The refused write leaves the maximum at its starting 1.0.
			assertEquals(1.0, console._maxValue, 0.0);
		}
	}
}
