package edu.cmu.ri.mrpl.maze;

import edu.cmu.ri.mrpl.kinematics2D.RealPose2D;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * AWT graphics displaying a model of the CMX Maze world.
 *
 * The maze walls are red, initial robot positions are gray and goal positions
 * are lightgray.
 *
 * Drop golds are yellow boxes, free golds are orange boxes and drops are white
 * boxes. Each robot is shown with it's direction in black and it's number.
 * Robots that carry golds are shown with gold inside the robot (brown for
 * more than two golds). The blue circles show the set MazeStates and the
 * green circles show the MazeRobots.
 */
public class MazeGraphics extends Canvas {
    private static final long serialVersionUID = 1L;

    /**
     * Helper class for <code>setContRobots()</code>.
     */
    static public class ContRobot
    {
    	public RealPose2D pose;
    	public Color color;

    	/**
    	 * Creates a ContRobot with a default pose and red color.
    	 */
    	public ContRobot() {
    		pose = new RealPose2D();
    		color = Color.RED;
    	}

    	/**
    	 * Creates a ContRobot with given pose and color.
    	 */
    	public ContRobot(RealPose2D p, Color c) {
    		pose = p;
    		color = c;
    	}
    }

	protected final Color BROWN = Color.ORANGE.darker();

    /// reference to the MazeWorld model that we draw
    protected final MazeWorld world;

    /// magnification factor to grow or shrink graphics
    protected double magnification;

    /// number of pixels of a side of a cell in the magnified graphics
    protected final int cellsize;

    /// number of pixels used to draw the wall lines
    protected final int wall_thickness;

    /// set of MazeState positions to draw (defaults to null for none)
    protected Set<MazeState> mazeStates;

    /// set of MazeRobots elements to draw on the maze
    protected final Set<MazeRobot> robots;

    /// continuous robots on top of the maze (default: null)
    protected List<ContRobot> contRobots;

    /**
     * Draws a single wall from cell (x,y) on cell_side
     * (N(orth),S(outh),W(est),E(ast))
     */
    private void drawWall(Graphics g, int x, int y, MazeWorld.Direction dir) {
        if (dir == MazeWorld.Direction.North) {
            // North edge is the top of the cell's pixel square, yCell2Pixel(y); the south edge is
            // the top of the row below, yCell2Pixel(y-1), so the line spans one cell height.
            drawHorizontalLine(g, xCell2Pixel(x), xCell2Pixel(x+1), yCell2Pixel(y), wall_thickness);
        } else if (dir == MazeWorld.Direction.South) {
            drawHorizontalLine(g, xCell2Pixel(x), xCell2Pixel(x+1), yCell2Pixel(y-1), wall_thickness);
        } else if (dir == MazeWorld.Direction.West) {
            drawVerticalLine(g, xCell2Pixel(x), yCell2Pixel(y), yCell2Pixel(y-1), wall_thickness);
        } else {
            // Any direction other than North, South or West falls through here and is drawn as the
            // East edge at the left of column x+1.
            drawVerticalLine(g, xCell2Pixel(x+1), yCell2Pixel(y), yCell2Pixel(y-1), wall_thickness);
        }
    }

    /**
     * Draws all walls of the maze.
     */
    private void drawWalls(Graphics g) {
        for (int i = 0; i < world.width; i++) {
            for (int j = 0; j < world.height; j++) {
                for (int d=0; d<=3; d++) {
                    // Relies on the first four Direction constants being the four sides; a shared
                    // side between two cells may be drawn twice, which only repaints the same
                    // pixels.
                    MazeWorld.Direction dir = MazeWorld.Direction.values()[d];
                    if (world.isWall(i,j,dir)) {
                        drawWall(g, i, j, dir);
                    }
                }
            }
        }
    }

    /**
     * Draws a robot as a circle with a number and  a direction inside and gold carried by it.
     * Or only draws gold on top of something that is already there (pos).
     * @param color is the color of the circle (will not be drawn if null)
     * @param robotnumber is the number written in the center of the circle (no number if <0)
     */
    private void drawRobot(Graphics g, int cx, int cy, MazeWorld.Direction dir, int golds, int robotnumber, Color color)
    {
        // Diameter leaves two wall thicknesses free on each side of the cell; with cellsize 40,
        // wall_thickness 4 and magnification 1 it is 24 pixels, radius 12.
        int diam = (int)((cellsize-4*wall_thickness)*magnification); // diameter of the circle
        int radius = (int)(diam/2.0);
        int goldwidth = (int)(wall_thickness*2*magnification); // width of the gold box
        // Half width by shift, truncating for odd widths; with width 8 this is 4.
        int goldwidth2 = goldwidth>>1; // half the width
        int left = cx - radius;
        int top = cy - radius;

        // A null color draws no circle, so only the gold, direction line and number go on top of
        // what is already there.
        if(color != null) {

            g.setColor(color);
            g.fillOval(left, top, diam, diam);
        }

        // draw the gold carried
        if(golds >= 1) {

            // first gold
            drawGold(g, cx - goldwidth2 - 1, cy, Color.ORANGE);
            // second gold
            if(golds == 2) {
                // The second box is offset by half a width plus one pixel to the right, mirroring
                // the first, so the two boxes sit side by side with a small gap.
                drawGold(g, cx + goldwidth2 + 1, cy, Color.ORANGE);
            }
            // more than 2 gold (brown extra)
            else if(golds > 2) {
                // Three or more golds are shown with two boxes only; the second is brown so the
                // count above two is not shown exactly.
                drawGold(g, cx + goldwidth2 + 1, cy, BROWN);
            }
        }

        g.setColor(Color.black);
        // Screen y grows downward, so North is drawn toward smaller y.
        if (dir == MazeWorld.Direction.North)
            g.drawLine(cx, cy, cx, cy-radius);
        else if (dir == MazeWorld.Direction.West)
                g.drawLine(cx, cy, cx-radius, cy);
        else if (dir == MazeWorld.Direction.South)
                g.drawLine(cx, cy, cx, cy+radius);
        else
                g.drawLine(cx, cy, cx+radius, cy);

        // A negative number, as passed for MazeStates, suppresses the label.
        if(robotnumber >=0) {
            g.drawString(String.valueOf(robotnumber), cx, cy);
        }
    }

    /**
     * Draw continuous, RealPose2D robots on top of the maze.
     */
    private void drawCRobots(Graphics g)
    {
        List<ContRobot> crs;
        synchronized(this) {
            // Reads the list reference under the same lock as setContRobots, so a concurrent
            // replacement is seen as either the old or the new list, never a half-published one.
            crs = contRobots;
        }
        // A null list means no continuous robots are drawn.
        if(crs == null)
            return;

        int diam = (int)((cellsize-4*wall_thickness)*magnification); // diameter of the circle
        int radius = (int)(diam/2.0);

        // Locks the list itself so that iteration matches the locking of a
        // Collections.synchronizedList and of callers that update poses inside synchronized(list).
        synchronized(crs)
        {
            Iterator<ContRobot> robIt = crs.iterator();
            ContRobot r;
            while(robIt.hasNext()) {
                r = robIt.next();

                // cell the robot lies in and position within the cell
                int cellX = (int)r.pose.getX();
                // The cast truncates toward zero, so for negative coordinates the cell is rounded
                // up rather than down and the fraction below becomes negative.
                int cellY = (int)r.pose.getY();
                // compute pixel position of the center of the cell
                int px = xCell2Pixel(cellX) + (cellsize>>1);
                int py = yCell2Pixel(cellY) + (cellsize>>1);
                // compute position within the cell
                px += (int)((r.pose.getX()-cellX)*cellsize);
                // Subtracted because world y grows upward while pixel y grows downward; for
                // example y 2.75 puts the robot a quarter cell above its cell center.
                py -= (int)((r.pose.getY()-cellY)*cellsize);

                int left = px - radius;
                int top = py - radius;

                // draw the point
                g.setColor(r.color);
                g.fillOval(left, top, diam, diam);

                // draw the direction
                int dirDX = (int)(radius * Math.cos(r.pose.getTh()));
                // we have to invert the y-direction compared to METRIC so
                // that the show window looks like it was not mirrored
                int dirDY = (int)(-radius * Math.sin(r.pose.getTh()));
                // set the color of the direction differently
                if(r.color.getRed()+r.color.getGreen()+r.color.getBlue() >= 128)
                    g.setColor(Color.BLACK);
                else
                    g.setColor(Color.WHITE);
                // The heading line has length radius, so it ends on the circle's edge.
                g.drawLine(px, py, px+dirDX, py+dirDY);

            } // for all ContRobots
        } // synch
    }

    /**
     * Draws one reported mazeRobot.
     */
    private void drawOneRobot(Graphics g, MazeRobot robot, Color color)
    {
        // Center of the cell: top-left pixel plus half a cell.
        int cx = xCell2Pixel(robot.state().x()) + (cellsize>>1);
        int cy = yCell2Pixel(robot.state().y()) + (cellsize>>1);
        MazeWorld.Direction dir = robot.state().dir();
        int numgolds = robot.golds;
        int robotnumber = robot.num;

        drawRobot(g, cx, cy, dir, numgolds, robotnumber, color);
    }

    /**
     * Draws one reported mazeState MazeRobot.
     */
    private void drawOneRobot(Graphics g, MazeState robot, Color color)
    {
        int cx = xCell2Pixel(robot.x()) + (cellsize>>1);
        int cy = yCell2Pixel(robot.y()) + (cellsize>>1);
        MazeWorld.Direction dir = robot.dir();

        // Zero golds and number -1 draw only the circle and direction, without a label.
        drawRobot(g, cx, cy, dir, 0, -1, color);
    }

    /**
     * Draws the MazeStates, the MazeRobots and the continuous robots.
     */
    private void drawLocal(Graphics g) {

        // draw the MazeStates as circles
        if(mazeStates != null) {
            // Drawn first so the MazeRobots and continuous robots appear on top of the states.
            drawStateSet(g, mazeStates, Color.BLUE);
        }

        // draw the MazeRobots
        Iterator<MazeRobot> robotIt = robots.iterator();
        while(robotIt.hasNext()) {
        	// LinkedHashSet keeps insertion order, so later added robots are drawn over earlier
        	// ones in the same cell.
        	drawOneRobot(g, robotIt.next(), Color.GREEN);
        }

        // draw the continuous robots
        drawCRobots(g);
    }

    /**
     * Draws the circles of a MazeState set
     * @param set is a set of MazeState objects
     * @param color is the color of the drawn circle
     */
    private void drawStateSet(Graphics g, Set<MazeState> set, Color color) {

    	// positions that already have a circle drawn
    	HashSet<MazePos> posWritten = new HashSet<MazePos>();

		Iterator<MazeState> stateIt = set.iterator();
        while(stateIt.hasNext()) {
        	MazeState curState = stateIt.next();
        	// if the position has not yet been used: draw
        	if(!posWritten.contains(curState.pos())) {
        		// Only the first state of each position gets a filled circle; later states in the
        		// same cell add only their direction line, so several directions show on one
        		// circle.
        		drawOneRobot(g, curState, color);
        		posWritten.add(curState.pos());
        	}
        	else {
        		// draw with color null
        		drawOneRobot(g, curState, null);
        	}
        }
    }

    /**
     * Draws initial and goal robot locations.
     */
    private void drawInitsGoals(Graphics g) {

        // Inits are drawn before goals, so a goal circle covers an init circle in the same cell.
        drawStateSet(g, world.getInits(), Color.GRAY);
        drawStateSet(g, world.getGoals(), Color.LIGHT_GRAY);
    }


    /**
     * Draws all drop boxes.
     */
    private void drawDrops(Graphics g) {
        Iterator<MazeState> dropIt = world.getDrops().iterator();
        while(dropIt.hasNext()) {
            drawOneDrop(g, dropIt.next());
        }
    }

    /**
     * Draws a drop at a position
     */
    private void drawDrop(Graphics g, int cx, int cy) {

        // length of the box
        int width = 4+(int)(wall_thickness*2*magnification);
        // half the length of the box
        int width2 = width>>1;

        g.setColor(Color.WHITE);
        // The fill is four pixels wider than a gold box, so a gold drawn at the same point stays
        // inside a white frame.
        g.fillRect(cx-width2, cy-width2, width, width);
        g.setColor(Color.BLACK);
        // drawRect covers width+1 pixels, so the outline sits one pixel outside the fill on the
        // right and bottom.
        g.drawRect(cx-width2, cy-width2, width, width);
    }


    /**
     * Draws one drop box.
     */
    private void drawOneDrop(Graphics g, MazeState drop)
    {
        if(drop.dir() == MazeWorld.Direction.North) {
            // Drops and golds are placed on the midpoint of the cell side named by the direction,
            // not at the cell center.
            drawDrop(g, xCell2Pixel(drop.pos().x())+(cellsize>>1), yCell2Pixel(drop.pos().y()));
        } else if(drop.dir() == MazeWorld.Direction.West) {
            drawDrop(g, xCell2Pixel(drop.pos().x()), yCell2Pixel(drop.pos().y())+(cellsize>>1));
        } else if(drop.dir() == MazeWorld.Direction.South) {
            drawDrop(g, xCell2Pixel(drop.pos().x())+(cellsize>>1), yCell2Pixel(drop.pos().y())+cellsize);
        } else {
            drawDrop(g, xCell2Pixel(drop.pos().x())+cellsize, yCell2Pixel(drop.pos().y())+(cellsize>>1));
        }
    }


    /**
     * Draws all gold locations.
     */
    private void drawGolds(Graphics g) {
        Iterator<MazeState> goldIt = world.getDropGolds().iterator();
        while(goldIt.hasNext()) {
        	// Drop golds are drawn before free golds, so a free gold at the same side covers a
        	// drop gold.
        	drawOneGold(g, goldIt.next(), Color.YELLOW);
        }
        goldIt = world.getFreeGolds().iterator();
        while(goldIt.hasNext()) {
        	drawOneGold(g, goldIt.next(), Color.ORANGE);
        }
    }

    /**
     * Draws a gold at (cx, cy).
     */
    private void drawGold(Graphics g, int cx, int cy, Color color) {

        int width = (int)(wall_thickness*2*magnification); // width of the box
        int width2 = width>>1; // half the width

        g.setColor(color);
        g.fillRect(cx-width2, cy-width2, width, width);
    }


    /**
     * Draws one gold object.
     */
    private void drawOneGold(Graphics g, MazeState gold, Color color)
    {
        if(gold.dir() == MazeWorld.Direction.North) {
            drawGold(g, xCell2Pixel(gold.pos().x())+(cellsize>>1), yCell2Pixel(gold.pos().y()), color);
        } else if(gold.dir() == MazeWorld.Direction.West) {
            drawGold(g, xCell2Pixel(gold.pos().x()), yCell2Pixel(gold.pos().y())+(cellsize>>1), color);
        } else if(gold.dir() == MazeWorld.Direction.South) {
            drawGold(g, xCell2Pixel(gold.pos().x())+(cellsize>>1), yCell2Pixel(gold.pos().y())+cellsize, color);
        } else {
            drawGold(g, xCell2Pixel(gold.pos().x())+cellsize, yCell2Pixel(gold.pos().y())+(cellsize>>1), color);
        }
    }


    /**
     * Fills the background of the maze white.
     */
    private boolean wipeMaze(Graphics g) {
        g.setColor(Color.white);
        // Starts one wall thickness left of and above the maze so the border lines, which are
        // centered on the edges, are also wiped. The width and height use cellsize without
        // magnification.
        g.fillRect((int)(-1*magnification*wall_thickness), (int)(-1*magnification*wall_thickness),
                   world.width*cellsize+2*(int)(magnification*wall_thickness),
                   world.height*cellsize+2*(int)(magnification*wall_thickness));
        return true;
    }

    /**
     * Draws lines showing the grid of the maze cells.
     */
    private boolean drawGrid(Graphics g) {
        for (int i=1; i<world.height; i++) {
            // Grid lines are one pixel and drawn before the walls so the thicker red walls cover
            // them.
            drawHorizontalLine(g, 0, (int)(world.width*cellsize*magnification), (int)(i*cellsize*magnification), 1);
        }
        for (int i=1; i<world.width; i++) {
            drawVerticalLine(g, (int)(i*cellsize*magnification), 0, (int)(world.height*cellsize*magnification), 1);
        }
        return true;
    }

    /**
     * Draw the border walls of the maze.
     */
    private boolean drawBorder(Graphics g) {
        drawHorizontalLine(g, 0, (int)(cellsize*world.width*magnification), 0, wall_thickness);
        drawHorizontalLine(g, 0, (int)(cellsize*world.width*magnification), (int)(cellsize*world.height*magnification), wall_thickness);
        drawVerticalLine(g, 0, 0, (int)(cellsize*world.height*magnification), wall_thickness);
        drawVerticalLine(g, (int)(cellsize*world.width*magnification), 0, (int)(cellsize*world.height*magnification), wall_thickness);
        return true;
    }

    /**
     * Converts from cell coordinate to pixel coordinate according to the current magnification factor and cellsize.
     * Only works for the x coordinate.
     * @return x position in the graphics coordinate system
     */
    public final int xCell2Pixel(int cell) {
        // Left edge of the cell column; cell 0 maps to pixel 0.
        return (int)(cell*cellsize*magnification);
    }

    /**
     * Converts from cell coordinate to pixel coordinate according to the current magnification factor and cellsize.
     * Only works for the y coordinate.
     * @return y position in the graphics coordinate system
     */
    public final int yCell2Pixel(int cell) {
        // Flips the axis so row 0 is the bottom row: with height 10, cellsize 40 and magnification
        // 1, cell 0 maps to pixel 360 and cell 9 to 0, the top edge of the cell.
        return (int)(world.height*cellsize*magnification-cellsize*(cell+1)*magnification);
    }

    /**
     * Converts pixel coordinates to a MazeState, but only if it is not too far from the center of a cell.
     * @param px x pixel coordinate
     * @param py y pixel coordinate
     * @param center fraction [0-0.5] of the cell size around the cell center in which no state is returned
     * @return the converted MazeState or null
     */
    public final MazeState pixel2MazeState(int px, int py, double center) {

        // convert from float coordinated to 0/0-periods coordinates
        double factor = cellsize*magnification; // basic factor from pixel to 0/0-periods
        double fx = px/factor;
        // Inverse of yCell2Pixel: pixel 0 gives fy = height, the top of the maze.
        double fy = world.height - py/factor;

        // compute 0/0 period number (same as cell)
        int x = (int)fx;
        int y = (int)fy;

        // compute the fraction within the 0/0 period
        double dx = fx-x;
        double dy = fy-y;

        // A click inside the central square of half-side center returns null; center 0 never
        // rejects and 0.5 or more rejects any point not on a cell edge.
        if(Math.abs(dx-0.5) < center && Math.abs(dy-0.5) < center)
            return null;

        // compute the direction
        MazeWorld.Direction dir;
        // The two diagonals of the cell split it into four triangles: above both diagonals is
        // North, left is West, right is East and below is South.
        if(dx < dy) {
            if(1.0-dx < dy)
                dir = MazeWorld.Direction.North;
            else
                dir = MazeWorld.Direction.West;
        } else {
            if(1.0-dx < dy)
                dir = MazeWorld.Direction.East;
            else
                dir = MazeWorld.Direction.South;
        }

        // Throws IllegalArgumentException through MazePos when the pixel lies left of or below the
        // maze; positions beyond width or height are not checked.
        return new MazeState(x, y, dir);
    }


    /**
     * Creates the graphics for the given world with a cell size of 40 pixels.
     */
    public MazeGraphics(MazeWorld world) {
        this.world = world;
        // Used with cellsize in every pixel conversion; all sizes scale with it.
        this.magnification = 1.0;

        cellsize = 40;
        wall_thickness = 4;

        // Insertion order decides drawing order, so later robots overlap earlier ones.
        robots = new LinkedHashSet<MazeRobot>();
    }

    /**
     * Draws a horizontal line on a picture using a thickness so that even low resolution
     * screenshots of the picture are not clipped due to roundoff error.
     * @param g graphics object
     * @param x1 one end of the line
     * @param x2 other end of the line
     * @param y the y coordinate of the line
     * @param thickness number of pixels to use
     * @return always <code>true</code>
     */
    private boolean drawHorizontalLine(Graphics g, int x1, int x2, int y, int thickness) {
        g.setColor(Color.red);
        // Centers the thick line on y; with thickness 4 the rows go from y-2 to y+1.
        int start_y = y-(int)(thickness/2.0);
        for (int i=0; i<thickness; i++) {
            g.drawLine(x1, start_y+i, x2, start_y+i);
        }
        return true;
    }

    /**
     * Draws a vertical line on a picture using a thickness so that even low resolution
     * screenshots of the picture are not clipped due to roundoff error.
     * @param g graphics object
     * @param x the x coordinate of the line
     * @param y1 one end of the line
     * @param y2 other end of the line
     * @param thickness number of pixels to use
     * @return always <code>true</code>
     */
    private boolean drawVerticalLine(Graphics g, int x, int y1, int y2, int thickness) {
        g.setColor(Color.red);
        // Centers the thick line on x; with thickness 4 the columns go from x-2 to x+1.
        int start_x = x-(int)(thickness/2.0);
        for (int i=0; i<thickness; i++) {
            g.drawLine(start_x+i, y1, start_x+i, y2);
        }
        return true;
    }

    @Override
    public void paint(Graphics g) {

        // Order decides what covers what: background, grid and walls first, then inits and goals,
        // drops, golds and finally the robots on top.
        wipeMaze(g);
        drawBorder(g);
        drawGrid(g);
        drawWalls(g);
        drawInitsGoals(g);
        drawDrops(g);
        drawGolds(g);
        drawLocal(g);
    }

    /**
     * The mazestate setter
     */
    public void setMazeStateSet(Set<MazeState> mazeStates) {
        this.mazeStates = mazeStates;
    }

    /**
     * Adds a mazeRobot object to the current list of robots.
     */
    public void addRobot(MazeRobot robot) {
        robots.add(robot);
    }

    /**
     * Removes a mazeRobot object from the current list of robots.
     */
    public void removeRobot(MazeRobot robot) {
        robots.remove(robot);
    }
    
    public void removeAllRobots() {
    	robots.clear();
    }

    /**
     * Sets the continuous robots to plot. If <code>null</code>,
     * no robots are plotted.
     */
    public void setContRobots(List<ContRobot> robots) {
    	synchronized(this) {
    		// Lock matches the read in drawCRobots, which may run on the AWT thread.
    		contRobots = robots;
    	}
    }

    /**
     * Redefines the getPreferedSize method of the AWT Canvas base class. This is used
     * by the LayoutManager when packing the GUI. 
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension ((int)(world.width*cellsize*magnification),
                (int)(world.height*cellsize*magnification));
    }

    public static void main(String[] argv) {

        Frame frame = new Frame();
        MazeWorld mw = new MazeWorld(20, 10);
        mw.addInit(3,3,MazeWorld.Direction.South);
        mw.addInit(3,3,MazeWorld.Direction.West);
        mw.addGoal(8,2,MazeWorld.Direction.South);
        mw.addWall(5,5,MazeWorld.Direction.West);
        mw.addWall(5,5,MazeWorld.Direction.South);
        mw.addWall(5,5,MazeWorld.Direction.East);
        mw.addGold(2,2,MazeWorld.Direction.North);

        mw.addDrop(4,4, MazeWorld.Direction.East);

        MazeGraphics mg = new MazeGraphics(mw);
        mg.addRobot(new MazeRobot(new MazeState(7,2,MazeWorld.Direction.North),0,0));
        mg.addRobot(new MazeRobot(new MazeState(10,8,MazeWorld.Direction.South),3,1));
        mg.addRobot(new MazeRobot(new MazeState(3,2,MazeWorld.Direction.West),2,2));
        mg.addRobot(new MazeRobot(new MazeState(15,5,MazeWorld.Direction.East),1,3));

        Set<MazeState> testSet = new LinkedHashSet<MazeState>();
        testSet.add(new MazeState(11,9,MazeWorld.Direction.North));
        testSet.add(new MazeState(12,9,MazeWorld.Direction.West));
        testSet.add(new MazeState(13,9,MazeWorld.Direction.South));
        mg.setMazeStateSet(testSet);

        frame.add(mg);
        frame.pack();
        frame.setVisible(true);

        // continuous robots
        double cDir = 0.0; // direction of the moving robots
        // A synchronized list, so that drawCRobots can lock it while this loop updates poses under
        // the same lock.
        List<ContRobot> list = Collections.synchronizedList(new  ArrayList<ContRobot>());
        ContRobot r = new ContRobot();
        r.pose = new RealPose2D(0.0, 0.0, 0.0);
        r.color = Color.RED;
        list.add(r);
        list.add(new ContRobot(new RealPose2D(0.0, 0.0, 0.0), Color.ORANGE));
        list.add(new ContRobot(new RealPose2D(5.0, 5.0, -0.7854), Color.CYAN));
        mg.setContRobots(list);

        // move robot in circle around point
        double cX,cY; // center of the cont robots
        while(true) {
            cX = 10 + 9.0*Math.sin(cDir*Math.PI);
            cY = 5 + 4.0*Math.cos(cDir*Math.PI);

            synchronized(list) {
                r.pose.setPose(cX, cY, cDir);
                // Relies on the list index: entry 1 is the orange robot added above.
                list.get(1).pose.setPose(cX, cY-2.0, cDir+1.0);
            }

            mg.repaint();
            try {
                Thread.sleep(200);
            } catch(InterruptedException e) {
            }
            
            cDir += 0.02;
            // cDir is a multiple of pi in the sine and cosine, so one lap ends at 2.
            if(cDir >= 2.0)
                cDir = 0.0;
        }
    }
}
