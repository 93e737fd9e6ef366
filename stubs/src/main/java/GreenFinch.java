import java.awt.Color;

/**
 * Stand-in for the Finch robot device. It keeps the last wheel speeds and LED colour it was given
 * so they can be read back; its light level is set by whoever runs it.
 */
public class GreenFinch {
    private static final GreenFinch finch = new GreenFinch();

    private int leftWheelSpeed, rightWheelSpeed, lightLevel;
    private Color led;

    public static GreenFinch get() {
        return finch;
    }

    public void setWheelSpeeds(int left, int right) {
        leftWheelSpeed = left;
        rightWheelSpeed = right;
    }

    public void setLED(Color color) {
        led = color;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public void setLightLevel(int level) {
        lightLevel = level;
    }

    public int getLeftWheelSpeed() {
        return leftWheelSpeed;
    }

    public int getRightWheelSpeed() {
        return rightWheelSpeed;
    }

    public Color getLED() {
        return led;
    }
}
