/*
 * Steers the finch by its light sensor and shows the reading as this actor's image. Each act calls
 * checkLight, which paints a green or red badge and reports whether the level reaches the
 * threshold; light stops the wheels, darkness counts down to new random speeds.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

import java.awt.Color;

public class FinchMover extends Actor {
    public static final int COUNTER_TIME = 100;
    /**
     * Only counts down in the dark and is not reset in light, so a later dark spell resumes the
     * count where it stopped.
     */
    private int changeCounter = COUNTER_TIME;
    private int threshold = 50;
    
    public void act() 
    {
       GreenFinch finch = GreenFinch.get();
        if (checkLight()) {
            finch.setWheelSpeeds(0, 0);
            finch.setLED(Color.GREEN);
        }
        else {
            // pick new random wheel speeds every COUNTER_TIME steps while it is dark
            changeCounter--;
            finch.setLED(Color.RED);
            if(changeCounter == 0) {
                changeCounter = COUNTER_TIME;
                finch.setWheelSpeeds(Greenfoot.getRandomNumber(100), Greenfoot.getRandomNumber(100));
            }
        }
    }    
    
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
    
    // shows the current light level and returns whether it reaches the threshold
    private boolean checkLight()
    {
        GreenfootImage image = new GreenfootImage(70, 30);
        int lightLevel = GreenFinch.get().getLightLevel();
        // Inclusive: a level of 50 with the default threshold counts as light.
        boolean result = (lightLevel >= threshold);
        if(result) {
            image.setColor(Color.GREEN);
        }
        else {
            image.setColor(Color.RED);
        }
        image.fillRect(0,0,70,30);
        image.setColor(Color.WHITE);
        image.drawString("Light: " + lightLevel,11,19);
        setImage(image);
        return result;
    }
}
