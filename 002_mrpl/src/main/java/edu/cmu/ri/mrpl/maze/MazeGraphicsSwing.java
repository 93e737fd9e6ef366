package edu.cmu.ri.mrpl.maze;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Swing graphics for CMX world.
 */
public class MazeGraphicsSwing extends JPanel {

    private static final long serialVersionUID = 1L;

    /// inner drawing object
    private final MazeGraphics inner;

    /**
     * Off-screen buffer sized once from the preferred size; later size changes of the inner
     * graphics are not applied to it.
     */
    private Graphics cacheGraphics;
    private Image cacheImage;

    public MazeGraphicsSwing(MazeGraphics inner) {
        this.inner = inner;
    }

    public MazeGraphicsSwing(MazeWorld mw) {
        this(new MazeGraphics(mw));
    }

    /**
     * Permits to access to MazeGraphics properties to be manipulated.
     */
    public MazeGraphics MazeGraphics() {
        return inner;
    }

    /**
     * For conversion between pixel coordinates and map position <code>x</code>.
     * @see MazeGraphics#xCell2Pixel
     */
    public final int xCell2Pixel(int cell) {
        return inner.xCell2Pixel(cell);
    }

    /**
     * For conversion between pixel coordinates and map position <code>y</code>.
     * @see MazeGraphics#yCell2Pixel
     */
    public final int yCell2Pixel(int cell) {
        return inner.yCell2Pixel(cell);
    }

    /**
     * Converts pixel coordinates to a MazeState, but only if it is not too far from the center of a cell.
     * @see MazeGraphics#pixel2MazeState
     */
    public final MazeState pixel2MazeState(int px, int py, double center) {
        return inner.pixel2MazeState(px, py, center);
    }

    /**
     * Returns the preferred size of the inner MazeGraphics. This is used
     * by the LayoutManager when packing the GUI.
     */
    @Override
    public Dimension getPreferredSize() {
        return inner.getPreferredSize();
    }

    /**
     * Displays the panel by drawing all basic elements.
     * @param g graphics context
     */
    @Override
    public void paintComponent(Graphics g) {
    	
        super.paintComponent(g);

        // the if will shortcut after creation -- saves initialization in constructor
        if(cacheImage == null) {
        	Dimension dim = inner.getPreferredSize();
        	// createImage returns null while the panel is not displayable, so the cache is retried
        	// on the next paint.
        	cacheImage = createImage(dim.width, dim.height);
        	if (cacheImage == null) {
        		return; // panel not displayable yet
        	}
        	cacheGraphics = cacheImage.getGraphics();
        }

        // paint the maze to the cache
        inner.paint(cacheGraphics);

        // paint the cache to the actual g
        g.drawImage(cacheImage, 0, 0, null);
    }
}
