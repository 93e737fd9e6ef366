package edu.cmu.ri.mrpl.robot;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class that connects to the Khepera Image server and downloads images from
 * the robot.  The data is looked at as an array of unsigned bytes.
 * The first message holds two bytes for the width and two bytes for the
 * height (low byte first), followed by format bytes.  Each image then arrives
 * as four bytes per pixel, of which the first three are the blue, green and
 * red components.
 */
public class KheperaCamera
{
	public static int X_SIZE = 320;
	public static int Y_SIZE = 240;

	/** Socket connection to Khepera camera server */
	private Socket kheperaImageServer = null;

	/** Data stream from Khepera vision server */
	private InputStream is = null;
	/** Data stream to the Khepera vision server */
	private OutputStream os = null;

	private int width = 0;
	private int height = 0;

	private int[] imageBuff = null;
	private byte[] buffer = null;
	
	private int[] cmd = new int[5];

	public static final long serialVersionUID = 0;

	public KheperaCamera (String ip, int port)
	{
		try
		{
			kheperaImageServer = new Socket(ip, port);
			is = kheperaImageServer.getInputStream();
			os = kheperaImageServer.getOutputStream();

			byte[] imageSizeMessage = new byte[6];
			// readNBytes waits for all six bytes even when they come in pieces; only a stream that
			// ends first leaves the buffers null.
			if (is.readNBytes(imageSizeMessage, 0, imageSizeMessage.length) == imageSizeMessage.length)
			{
				// Width and height are little-endian 16-bit values; masking with 0xFF stops sign
				// extension, so bytes 0x40,0x01 give 320.
				width =  ((imageSizeMessage[1] & 0xFF) << 8) | (imageSizeMessage[0] & 0xFF);
				height = ((imageSizeMessage[3] & 0xFF) << 8) | (imageSizeMessage[2] & 0xFF);
				
				// The rest of this packet should be 0's, sans the last byte,
				// which should be a 1 for a JPEG.
				boolean jpeg = (imageSizeMessage[4] != 0) || (imageSizeMessage[5] != 0);
				assert !jpeg;
				
				// Checked in long so that width*height*4 cannot wrap before the buffers are
				// allocated; 65535x65535x4 would overflow an int.
				if ((long)width * height * 4 > Integer.MAX_VALUE)
					throw new IOException("Image size " + width + "x" + height + " is too large");
				
				imageBuff = new int[width*height];
				buffer = new byte[width*height*4];
				
				// Each of the five controls starts at 50 and is resent before every frame.
				for (int i = 0; i < cmd.length; i++)
					cmd[i] = 50;
			}
			else
				throw new IOException("\"Less than 4...\" Is a meaningful phrase for the Kore Team folks.");
		}
		catch (UnknownHostException e)
		{
			System.out.println ("Could not open connection to Khepera Image server.");
			e.printStackTrace ();
		}
		catch (IOException e)
		{
			e.printStackTrace ();
			close();
		}
	}

	public Image getImage() throws IOException 
	{
		if (buffer == null)
			throw new IOException("The Khepera Image server was not set up");

		// Write the control
		for (int i = 0; i < cmd.length; i++)
		{
			writeControl(i, cmd[i]);
		}

		// Read in the image
		int pos = 0;
		// The stream can deliver a frame in pieces, so reading loops until exactly width*height*4
		// bytes are in; a frame that stops early throws instead of being shown half-filled.
		while (pos < buffer.length)
		{
			int r = is.read(buffer, pos, buffer.length - pos);
			if (r >= 0)
				pos += r;
			else
				throw new IOException("Read in negative bytes for image");
		}

		for (int i = 0; i < (width * height); i++)
		{
			// Builds opaque ARGB from the wire's B,G,R order: byte 2 becomes red, byte 0 becomes
			// blue, and the fourth byte is ignored.
			imageBuff[i] = 0xff000000 | 
					((buffer[4*i+2] & 0xff) << 16) | 
					((buffer[4*i+1] & 0xff) << 8) | 
					(buffer[4*i+0] & 0xff);
		}

		return Toolkit.getDefaultToolkit().createImage (new MemoryImageSource (width, height, imageBuff, 0, width)); 
	}
	
	/** Close the connection to the Khepera Image server */
	public void close()
	{
		if (kheperaImageServer != null)
		{
			try
			{
				kheperaImageServer.close();
			}
			catch (IOException ex)
			{
				Logger.getLogger(KheperaCamera.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/** Write a command to the camera */
	private void writeControl(int control, int value)
	{
		if (os != null)
		{
			try
			{
				// Each control goes out as two bytes, so control and value are truncated to their
				// low 8 bits.
				byte[] b = new byte[2];
				b[0] = (byte)control;
				b[1] = (byte)value;
				os.write(b);
			}
			catch (IOException ex)
			{
				Logger.getLogger(KheperaCamera.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}
}
