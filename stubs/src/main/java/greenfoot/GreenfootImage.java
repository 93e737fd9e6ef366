package greenfoot;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the Greenfoot host's image: drawing goes into a java.awt BufferedImage.
 */
public class GreenfootImage {
    private final BufferedImage image;
    private final Graphics2D graphics;

    /** An empty (transparent) image of the given size. */
    public GreenfootImage(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    /** An image just big enough for the text in the given font size and colours. */
    public GreenfootImage(String string, int size, Color foreground, Color background) {
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, size);
        FontMetrics metrics = new GreenfootImage(1, 1).graphics.getFontMetrics(font);
        image = new BufferedImage(Math.max(1, metrics.stringWidth(string)), metrics.getHeight(),
                BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(font);
        setColor(background);
        fillRect(0, 0, image.getWidth(), image.getHeight());
        setColor(foreground);
        drawString(string, 0, metrics.getAscent());
    }

    public void setColor(Color color) {
        graphics.setColor(color);
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void drawString(String string, int x, int y) {
        graphics.drawString(string, x, y);
    }

    public BufferedImage getAwtImage() {
        return image;
    }
}
