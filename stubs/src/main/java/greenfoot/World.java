package greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Greenfoot host's World: a grid that holds actors. Nothing is drawn; the
 * host's part runs the steps.
 */
public abstract class World {
    private final List<Actor> actors = new ArrayList<Actor>();

    public World(int worldWidth, int worldHeight, int cellSize) {
    }

    /** Adds the actor at the given cell and tells it so. */
    public void addObject(Actor object, int x, int y) {
        // Ignores x and y; Greenfoot sets the actor's location there.
        actors.add(object);
        object.addedToWorld(this);
    }

    /** @return the actors of the given class, or all of them for null, in the order added */
    public List<Actor> getObjects(Class<?> cls) {
        List<Actor> result = new ArrayList<Actor>();
        for (Actor actor : actors) {
            if (cls == null || cls.isInstance(actor)) {
                result.add(actor);
            }
        }
        return result;
    }
}
