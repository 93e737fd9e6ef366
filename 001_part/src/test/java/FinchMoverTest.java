/*
 * Runs FinchMover's act method against the GreenFinch object from GreenFinch.get(), setting its
 * light level and reading back its wheel speeds and LED. Each test gets its mover from
 * moverAtLight, which first sets -1 wheel speeds and a null LED so the asserts can tell whether
 * act wrote them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class FinchMoverTest {
    private final GreenFinch finch = GreenFinch.get();

    /**
     * The -1 speeds lie outside the 0 to 99 range the dark test expects from a fresh pick, so they
     * show whether act has touched the wheels yet.
     */
    private FinchMover moverAtLight(int level) {
        finch.setLightLevel(level);
        finch.setWheelSpeeds(-1, -1);
        finch.setLED(null);
        return new FinchMover();
    }

    @Test
    public void darkStepsPickNewSpeedsEveryCounterTime() {
        FinchMover mover = moverAtLight(10);
        // Steps 1 to COUNTER_TIME - 1 turn the LED red but leave the -1 speeds; the
        // COUNTER_TIME-th step is the first to pick new speeds.
        for (int step = 1; step < FinchMover.COUNTER_TIME; step++) {
            mover.act();
        }
        assertEquals(Color.RED, finch.getLED());
        assertEquals(-1, finch.getLeftWheelSpeed());
        mover.act();
        assertTrue(finch.getLeftWheelSpeed() >= 0 && finch.getLeftWheelSpeed() < 100);
        assertTrue(finch.getRightWheelSpeed() >= 0 && finch.getRightWheelSpeed() < 100);
        // Pixel (1, 1) of the actor's image carries the LED colour.
        assertEquals(Color.RED.getRGB(), mover.getImage().getAwtImage().getRGB(1, 1));
    }

    @Test
    public void lightAtTheThresholdStopsTheFinch() {
        FinchMover mover = moverAtLight(50);
        mover.act();
        assertEquals(Color.GREEN, finch.getLED());
        assertEquals(0, finch.getLeftWheelSpeed());
        assertEquals(0, finch.getRightWheelSpeed());
        assertEquals(Color.GREEN.getRGB(), mover.getImage().getAwtImage().getRGB(1, 1));

        // Raising the threshold to one above the level of 50 makes the same light count as dark,
        // so a level equal to the threshold counts as light.
        mover.setThreshold(51);
        mover.act();
        assertEquals(Color.RED, finch.getLED());
    }

    @Test
    public void theWorldShowsTheLabelsCaption() {
        // FinchWorld adds one Label, so index 0 is that one; an image wider than 20 pixels shows
        // that a caption was drawn into it.
        Label label = (Label) new FinchWorld().getObjects(Label.class).get(0);
        assertNotNull(label.getImage());
        assertTrue(label.getImage().getAwtImage().getWidth() > 20);
    }
}
