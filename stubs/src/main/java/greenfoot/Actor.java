package greenfoot;

/**
 * Stand-in for the Greenfoot host's Actor: an object in a world that the host asks to act once
 * a step, shown by its image.
 */
public abstract class Actor {
    private GreenfootImage image;

    /** Called by the host once a step. */
    public void act() {
    }

    /** Called by the world when this actor is added to it. */
    protected void addedToWorld(World world) {
    }

    public GreenfootImage getImage() {
        // Null until setImage here; Greenfoot starts an actor with its class's image.
        return image;
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }
}
