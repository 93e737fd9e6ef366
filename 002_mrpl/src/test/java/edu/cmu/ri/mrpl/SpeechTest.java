/*
 * Speaks a sentence through Speech and checks that the WAV file produced holds at least half a
 * second of sound that is not silent.
 */
package edu.cmu.ri.mrpl;

import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

/** FreeTTS is set up by the build to write each utterance to freettsN.wav. */
public class SpeechTest {

	@Test
	public void speaksIntoAWavFile() throws Exception {
		File wav = new File("freetts0.wav");
		wav.delete();
		new Speech().speak("The robot has reached its goal.");
		// Waits up to 60 s for the file to grow past the 44-byte WAV header, then 500 ms more so
		// the writer can finish.
		long end = System.currentTimeMillis() + 60000;
		while (!(wav.length() > 44) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		Thread.sleep(500);
		try (AudioInputStream audio = AudioSystem.getAudioInputStream(wav)) {
			byte[] samples = audio.readAllBytes();
			int loud = 0;
			// Reads samples as 16-bit signed little-endian pairs, low byte first, keeping the
			// largest magnitude in loud.
			for (int i = 0; i + 1 < samples.length; i += 2) {
				loud = Math.max(loud, Math.abs((short) ((samples[i + 1] << 8) | (samples[i] & 0xFF))));
			}
			// Frames are bytes divided by frame size, compared with half the frame rate.
			assertTrue("at least half a second of sound", audio.getFormat().getFrameRate() / 2 < samples.length / audio.getFormat().getFrameSize());
			assertTrue("not silent", loud > 1000);
		} finally {
			wav.delete();
		}
	}
}
