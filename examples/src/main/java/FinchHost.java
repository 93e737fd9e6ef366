import greenfoot.Actor;

import java.awt.Color;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * The host's part for the Finch scenario: creates FinchWorld, sets the Finch's light level and
 * calls act() on every actor for a number of steps. It prints the LED colour and the wheel speeds
 * whenever they change, then writes FinchMover's image to a PNG file.
 *
 * Usage: FinchHost lightLevel [steps [pngFile]]
 */
public class FinchHost {

    public static void main(String[] args) throws Exception {
        // The light level in args[0] is required, and a missing one throws. Steps default to 200.
        int steps = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        File png = new File(args.length > 2 ? args[2] : "finchmover.png");
        GreenFinch finch = GreenFinch.get();
        finch.setLightLevel(Integer.parseInt(args[0]));

        FinchWorld world = new FinchWorld();
        String last = null;
        for (int step = 1; step <= steps; step++) {
            // In Greenfoot a null class asks for every object in the world, so each actor acts
            // once per step.
            for (Actor actor : world.getObjects(null)) {
                actor.act();
            }
            Color led = finch.getLED();
            // Colours other than green and red, including a null LED, print as their string value.
            String now = "LED " + (Color.GREEN.equals(led) ? "green" : Color.RED.equals(led) ? "red" : String.valueOf(led))
                    + ", wheels " + finch.getLeftWheelSpeed() + " " + finch.getRightWheelSpeed();
            // last starts as null, so step 1 is always printed.
            if (!now.equals(last)) {
                System.out.println("step " + step + ": " + now);
                last = now;
            }
        }
        // get(0) throws unless the world holds at least one FinchMover.
        ImageIO.write(world.getObjects(FinchMover.class).get(0).getImage().getAwtImage(), "png", png);
        System.out.println("wrote " + png);
    }
}
