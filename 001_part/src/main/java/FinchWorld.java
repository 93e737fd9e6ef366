import greenfoot.World;

/**
 * The scenario's world: a FinchMover that shows the light level and a Label for the threshold.
 */
public class FinchWorld extends World {

    public FinchWorld() {
        // A 400 by 300 world whose cells are one pixel each.
        super(400, 300, 1);
        addObject(new FinchMover(), 200, 150);
        addObject(new Label(), 200, 50);
    }
}
