package edu.cmu.ri.mrpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Swing Graphical widget.
 */
public class SonarConsole extends JComponent {
    
    /**
     * Radius of robot in meters
     */
    protected static final double ROBOT_DRAW_RADIUS= 0.20;

    /**
     * Longest distance we'll draw for the sonars (i.e. how big the sonar
     * rays are, in meters)
     */
    protected static final double MAX_SONAR_DRAW= 2.0;
    
    /**
     * Max distance we'll draw.  
     */
    protected static final double MAX_DRAW_DISTANCE= 2.206;

    /**
     * How wide each beam is, in degrees
     */
    protected static final double BEAM_WIDTH= 30.0;
	
    /**
     * Color to use to draw robot
     */
    protected static final Color ROBOT_COLOR= new Color(0x7f, 0, 0);

    /**
     * Color to use to draw beams
     */
    protected static final Color BEAM_COLOR= new Color(0xff, 0xff, 0xff, 0x7f);
	
    // variables
    
    /**
     * Values to draw as beams (in meters)
     */
    protected final double[] sonars= new double[RobotModel.NUM_SONARS];
	
    /**
     * Sin values for each beam
     */
    protected final double[] sins= new double[RobotModel.NUM_SONARS];
	
    /**
     * Cos values for each beam
     */
    protected final double[] coss= new double[RobotModel.NUM_SONARS];
    
    /**
     * Beginning angle for each ray
     */
    protected final int[] arcStart= new int[RobotModel.NUM_SONARS];
	
    //------------------------------------------------------------
    // Constructors

    /**
     * Serializable helpers
     */
    private static final long serialVersionUID = 0L;
	

    /**
     * Create a console
     *
     */
    public SonarConsole(){
	for(int ray=0; ray<RobotModel.NUM_SONARS; ray++){
	    // For 16 sonars, ray 4 has angle -90 degrees, so its arc is centered at 180 degrees (9
	    // o'clock) and arcStart is 165. Ray 0 sits at 12 o'clock and higher rays go
	    // counterclockwise.
	    double angle= -2.0*Math.PI*((double)ray/RobotModel.NUM_SONARS);
	    arcStart[ray]= (int)(90.0 - (angle*180.0/Math.PI) -
				 BEAM_WIDTH/2.0);
	    sins[ray]= Math.sin(angle);
	    coss[ray]= Math.cos(angle);
	    // Sine and cosine of multiples of pi/2 come out near 1e-16 rather than 0, so these snap
	    // axis-aligned rays to an exact zero.
	    if(Math.abs(sins[ray])<1e-15){
		sins[ray]= 0.0;
	    }
	    if(Math.abs(coss[ray])<1e-15){
		coss[ray]= 0.0;
	    }
	}
    }

    //------------------------------------------------------------
    // Methods

    /**
     * {@inheritDoc}
     * We draw the sonar beams and the robot.
     */
    @Override 
    protected void paintComponent(final Graphics g) {
	super.paintComponent(g);
		
	// get ready for drawing
	Insets insets= getInsets();
		
	// This is the midpoint of the area inside the insets. A 300-pixel width with no insets gives
	// 149.5.
	double centerX= (getWidth() - insets.right + insets.left - 1)/2.0;
	double centerY= (getHeight() - insets.bottom + insets.top - 1)/2.0;

	// A 20-pixel margin is kept for labels, which are drawn at radius. Beams stop a further 20
	// pixels inside. At 300x300, radius is 129.5, maxRayLength is 109.5 and pixPerMeter is about
	// 49.6.
	double radius= Math.min(getWidth() - insets.left - insets.right - 1,
					 getHeight() - insets.top - insets.bottom - 1)/2.0 - 
            20.0;

	double maxRayLength= radius - 20.0;

	double pixPerMeter= maxRayLength/MAX_DRAW_DISTANCE;
		
	int centerPixelX= (int)(centerX+0.5);
	int centerPixelY= (int)(centerY+0.5);
		
	// This returns before any graphics state is changed, so nothing needs restoring.
	if(radius < 40.0){
	    return; // way too small, just bail
	}

	// and now we do the actual painting
	Color oldColor= g.getColor();

	// turn on anti-aliasing
	Object oldAA= ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	Object oldR= ((Graphics2D)g).getRenderingHint(RenderingHints.KEY_RENDERING);
	((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
					 RenderingHints.VALUE_ANTIALIAS_ON);
	((Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING, 
					 RenderingHints.VALUE_RENDER_SPEED);

	// the beams and their values are drawn under the lock that setSonars takes
	synchronized(sonars){

	// draw the background 
	int backgroundRadius= (int)(maxRayLength + 0.5);
	g.setColor(Color.DARK_GRAY);
	g.fillOval(centerPixelX - backgroundRadius,
		   centerPixelY - backgroundRadius,
		   2*backgroundRadius,
		   2*backgroundRadius);

	// draw all of the beams

	// fill them
	g.setColor(BEAM_COLOR);
	// All fills are done before any outline or text, so a later translucent fill can't cover an
	// earlier outline or label.
	for(int ray=0; ray<sonars.length; ray++){
	    // Long readings are clamped for the arc size only; the label below still prints the
	    // unclamped value.
	    double data= Math.min(sonars[ray], MAX_SONAR_DRAW);
	    int arcRadius= (int)((RobotModel.ROBOT_RADIUS + data)*pixPerMeter);
		    
	    // fill in
	    g.fillArc(centerPixelX - arcRadius,
		      centerPixelY - arcRadius,
		      2*arcRadius,
		      2*arcRadius,
		      arcStart[ray],
		      (int)BEAM_WIDTH);
	}

	// draw them
	g.setColor(Color.BLACK);
	for(int ray=0; ray<sonars.length; ray++){
	    double data= Math.min(sonars[ray], MAX_SONAR_DRAW);
	    int arcRadius= (int)((RobotModel.ROBOT_RADIUS + data)*pixPerMeter);
		    
	    // draw outline
	    g.drawArc(centerPixelX - arcRadius,
		      centerPixelY - arcRadius,
		      2*arcRadius,
		      2*arcRadius,
		      arcStart[ray],
		      (int)BEAM_WIDTH);

	    // draw text: value with two decimals
	    String msg= ray + ": ";
	    // These lines build two decimals from rounded hundredths. For example, 1.234 rounds to 123
	    // and gives "1.23", and 0.05 gives "0.05".
	    msg += Math.round(sonars[ray]*100.0)/100 + ".";
	    msg += Math.round(sonars[ray]*100.0)/10%10;
	    msg += Math.round(sonars[ray]*100.0)%10;

	    // The label sits at the beam's angle on the outer radius, shifted 15 px left and 5 px
	    // down.
	    g.drawString(msg,
			 (int)(centerX + radius*sins[ray] + 0.5) - 15,
			 (int)(centerY + radius*-coss[ray] + 0.5) + 5);
	}
	}

	// draw robot circle
	int robotRadius= (int)(RobotModel.ROBOT_RADIUS*pixPerMeter + 0.5);
	g.setColor(ROBOT_COLOR);
	g.fillOval(centerPixelX - robotRadius,
		   centerPixelY - robotRadius,
		   2*robotRadius,
		   2*robotRadius);

	// draw robot heading
	g.setColor(Color.BLACK);
	g.drawOval(centerPixelX - robotRadius,
		   centerPixelY - robotRadius,
		   2*robotRadius,
		   2*robotRadius);
	// The heading line always points straight up, toward where ray 0 is drawn.
	g.drawLine(centerPixelX,
		   centerPixelY,
		   centerPixelX,
		   centerPixelY - robotRadius);
		
	// restore graphics to how it was
	g.setColor(oldColor);
	((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
	((Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING, oldR);
    }
	
    /**
     * Set the sonar positions.
     * @param newSonars new sonar values in meters; note that this array must have
     * at least 16 elements.
     */
    public void setSonars(double[] newSonars){
	synchronized(sonars){
	    // Exactly NUM_SONARS values are copied. A shorter array throws, and extra elements are
	    // ignored. repaint is outside the lock and only schedules a later paint.
	    System.arraycopy(newSonars, 0, sonars, 0, RobotModel.NUM_SONARS);
	}
	repaint();
    }

    /**
     * Set the sonar positions from state arrays, where the sonar values start at index 1
     * @param newSonars new sonar values in meters
     */
    public void setSonarsFromStateArray(double[] newSonars){
	synchronized(sonars){
	    // Index 0 of a state array is skipped, so the array needs NUM_SONARS+1 elements.
	    System.arraycopy(newSonars, 1, sonars, 0, RobotModel.NUM_SONARS);
	}
	repaint();
    }

    /**
     * Get our preferred size, in pixels.
     * @return preferred size, in pixels.
     */
    @Override
        public Dimension getPreferredSize() {
	return new Dimension(300, 300);
    }
}
