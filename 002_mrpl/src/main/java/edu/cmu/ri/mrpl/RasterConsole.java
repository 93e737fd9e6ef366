package edu.cmu.ri.mrpl;

import edu.cmu.ri.mrpl.kinematics2D.DiscretePoint2D;
import edu.cmu.ri.mrpl.kinematics2D.RealPoint2D;
import edu.cmu.ri.mrpl.kinematics2D.Viewport;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Holds a numRows x numCols grid of doubles and shows it as a grayscale image, with data row 0
 * drawn at the bottom.
 */
public class RasterConsole extends JComponent {
	Viewport _vp;
	double pixelSize = 1;

	int _numRows;
	int _numCols;
	double[][] _data;
	double _minValue;
	double _maxValue;
	BufferedImage _bImage;

	private static final long serialVersionUID = 0L;

	/**
	 * Constructs a Raster Console of the specified size
	 * 
	 * @param numRows
	 * @param numCols
	 */
	public RasterConsole(int numRows, int numCols) {
		// Construct the Viewport
		_vp = new Viewport();
		// World and viewport both span numCols x numRows, so world coordinates map one to one onto
		// cells until setWorldViewport changes the world side.
		_vp.setWorld(new RealPoint2D(0, 0), new RealPoint2D(numCols, numRows));
		_vp.setViewport(new RealPoint2D(0, 0), new RealPoint2D(numCols, numRows));
		
		// Initialize rows and columns
		_numRows = numRows;
		_numCols = numCols;

		// We initially have no data
		_minValue = 0.0;
		// Starting the range at [0, 1] keeps maxValue - minValue above zero, so the gray-level
		// division never divides by zero.
		_maxValue = 1.0;
		
		// Allocate the data array
		_data = new double[_numRows][_numCols];
		
		// Allocate the buffer image
		_bImage = new BufferedImage(_numCols, _numRows, BufferedImage.TYPE_INT_RGB);
		
		// Clear the console
		clear();
		
		// Repaint the component
		repaint();
	}
	
	/**
	 * Set the scale for viewing the console.  1 means each cell
	 * in the console is 1 pixel.  0.25 means each 4 cells are 1 pixel
	 * 
	 * @param scale per pixel
	 */
	public void setViewScale(double scale) {
		// This takes effect on the next paint and does not repaint by itself.
		pixelSize = scale;
	}
	
	/**
	 * Set the coordinates of the bottom left and top right cells.
	 * The bottom left cell is (0,0).  The Top right cell is (numCols, numRows)
	 * 
	 * @param xmin
	 * @param ymin
	 * @param xmax
	 * @param ymax
	 */
	public void setWorldViewport(double xmin, double ymin, double xmax,
			double ymax) {
		_vp.setWorld(new RealPoint2D(xmin, ymin), new RealPoint2D(xmax, ymax));
	}

	/**
	 * Resets the console back to initial conditions.  This method refills
	 * the console window with blank (black) pixels, sets the data to 0 and resets the data range.
	 */
	public void clear() {
		for (int i=0; i<_numRows; i++) {
			for (int j=0; j<_numCols; j++) {
				_bImage.setRGB(j, i, 0);
				_data[i][j] = 0.0;
			}
		}
		
		// We initially have no data
		_minValue = 0.0;
		_maxValue = 1.0;
	}
	
	/**
	 * Gets the value of the data in the specified cell.  Most users will want
	 * to use the row, col indexed variant of this method.
	 * 
	 * @param wx
	 * @param wy
	 * @return value
	 */
	public double getPixelValue(double wx, double wy) {
		DiscretePoint2D dp = _vp.worldToViewportDiscrete(new RealPoint2D(wx,wy)); 
		// The viewport's x is the column and its y is the row, hence the swapped argument order.
		return getPixelValue(dp.getIntY(), dp.getIntX());
	}
	
	/**
	 * Gets the value of the data in the specified cell.  This method exists
	 * mainly for use by low-level code that needs direct access to the console
	 * 
	 * @param row
	 * @param col
	 * @return value
	 */
	public double getPixelValue(int row, int col) {
		// First verify that the row and column are valid
		if ((row < 0) || (col < 0) || (row >= _numRows) || (col >= _numCols)) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		// Great, we know that we have are indexing into a valid array location
		return _data[row][col];
	}
	
	/**
	 * Set the value of the data in the specified cell.  Most users will want
	 * to use the row, col indexed variant of this method.  Note, the method
	 * only changes the actual data contents, call refreshDisplay() to
	 * refresh the console.
	 * 
	 * @param wx
	 * @param wy
	 * @param value
	 */
	public void setPixelValue(double wx, double wy, double value) {
		DiscretePoint2D dp = _vp.worldToViewportDiscrete(new RealPoint2D(wx,wy)); 
		setPixelValue(dp.getIntY(), dp.getIntX(), value);
	}

	/**
	 * Set the value of the data in the specified cell.  This method exists
	 * mainly for use by low-level code that needs direct access to the console
	 * Note, setting the value does NOT automatically repaint the component,
	 * allowing extremely high-speed array assignment to be achieved.  Call
	 * refreshDisplay() to refresh the console.
	 * 
	 * @param row
	 * @param col
	 * @param value
	 */
	public void setPixelValue(int row, int col, double value) {
		// First verify that the row and column are valid
		if ((row < 0) || (col < 0) || (row >= _numRows) || (col >= _numCols)) {
			// The bounds check runs before the range is widened, so a bad index leaves minValue
			// and maxValue unchanged.
			throw new ArrayIndexOutOfBoundsException();
		}
		
		// See if we need to recompute the image color mapping
		boolean updateAll = false;
		
		// Great, we know that we have are indexing into a valid array location
		if (value < _minValue) {
			// The range only ever widens here; only clear() narrows it back to [0, 1].
			_minValue = value;
			updateAll = true;
		}
		if (value > _maxValue) {
			_maxValue = value;
			updateAll = true;
		}		
		
		// Begin by saving the data value
		_data[row][col] = value;
		
		// Now update the image
		int pVal = (int)((value - _minValue) / (_maxValue - _minValue) * 255.0); 
		// Copies the 0-255 gray level into the blue, green and red bytes with opaque alpha. For
		// example, 0.5 in the range [0, 1] gives 127, which becomes 0xFF7F7F7F.
		pVal = 0xFF000000 | pVal | (pVal << 8) | (pVal << 16);
		// Image row 0 is the top, so data row r goes to image row numRows - 1 - r. This flips the
		// grid so row 0 is at the bottom.
		_bImage.setRGB(col, _numRows - row - 1, pVal);
		
		// Do we need to update the whole image?
		if (updateAll) {
			// Yes, the data range has changed
			for (int r=0; r<_numRows; r++) {
				for (int c=0; c<_numCols; c++) {
					// A widened range changes the gray level of every stored value, so every cell
					// is redrawn.
					pVal = (int)((_data[r][c] - _minValue) / (_maxValue - _minValue) * 255.0); 
					pVal = 0xFF000000 | pVal | (pVal << 8) | (pVal << 16);
					_bImage.setRGB(c, _numRows - r - 1, pVal);
				}
			}
		}
	}

	/**
	 * Refreshes the display window of the console
	 */
	public void refreshDisplay() {
		// repaint only schedules a paint, so many setPixelValue calls can be batched before one
		// refresh.
		repaint();
	}

	/**
	 * Paints the panel (for JComponents this is a specially designated drawing
	 * routine)
	 */
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// The image is stretched by pixelSize and rounded up, so a fractional scale keeps the last
		// partial pixel. For example, 100 columns at 0.25 gives 25 pixels.
		g.drawImage(_bImage,0 , 0, (int)Math.ceil(_numCols*pixelSize), (int)Math.ceil(_numRows*pixelSize), null);
	}
	
	/**
	 * Retrieve the recommended size of the console
	 * 
	 * @return the desired size of the console
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension((int)Math.ceil(_numCols*pixelSize),
			(int)Math.ceil(_numRows*pixelSize));
	}
}
