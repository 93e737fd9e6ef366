/*
 * Shows the fixed text "Threshold:" in black size-15 type on white once the actor enters a world.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;
import greenfoot.World;

import java.awt.Color;

public class Label extends Actor {

    public void addedToWorld(World world) {
        GreenfootImage image = new GreenfootImage("Threshold:", 15, Color.BLACK, Color.WHITE);
        setImage(image);
    }

}
