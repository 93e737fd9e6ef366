package greenfoot;

import java.util.Random;

/**
 * Stand-in for the Greenfoot host's utility class.
 */
public class Greenfoot {
    private static final Random random = new Random();

    /** @return a random number from 0 up to but not including limit */
    public static int getRandomNumber(int limit) {
        return random.nextInt(limit);
    }
}
