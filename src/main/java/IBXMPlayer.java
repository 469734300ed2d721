/*
 * Loads a tracker module from a URL into an IBXM renderer at 44100 Hz and streams its sound to a
 * Java Sound output line on a background thread. The constructor parses the module and turns
 * looping on, and playSongs starts a new thread that runs the playback loop. That loop writes
 * chunks of up to 1024 frames until the song length is used up, starting the count again when
 * looping is on, or until stop clears the running flag.
 */
import ibxm.IBXM;
import ibxm.Loader;
import ibxm.Module;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class IBXMPlayer implements Runnable {
	// Simple demonstration of IBXM audio playback.
	private final int SAMPLE_RATE = 44100;

	private IBXM ibxm;
	private boolean songloop;
	/**
	 * Volatile, because stop is called from another thread and the playback loop must see the
	 * cleared flag.
	 */
	private volatile boolean running;

	public IBXMPlayer(final URL modfile) throws IOException {
		final Module module;
		try (InputStream stream = modfile.openStream()) {
			module = Loader.load(stream);
		}
		this.ibxm = new IBXM(module);
		this.ibxm.setSamplingRate(SAMPLE_RATE);
		setloop(true);
	}

	public void setloop(final boolean loop) {
		this.songloop = loop;
	}

	public void playSongs() {
		new Thread(this).start();
	}

	public void run() {
		this.running = true;
		final int bufframes = 1024;
		// Each frame is 16-bit stereo, so 4 bytes, and the buffer holds 1024 << 2 = 4096 bytes.
		final byte[] obuf = new byte[bufframes << 2];
		try {
			final AudioFormat af = new AudioFormat(SAMPLE_RATE, 16, 2, true, false);
			final DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, af);
			final SourceDataLine line = (SourceDataLine) AudioSystem.getLine(lineInfo);
			line.open();
			line.start();
			final int songlen = this.ibxm.getSongLength();
			int remain = songlen;
			while (remain > 0 && this.running) {
				int count = bufframes;
				// The last chunk is cut to what is left: with 2500 frames, the chunks are 1024,
				// 1024 and 452.
				if (count > remain)
					count = remain;
				this.ibxm.getAudio(obuf, 0, count, true);
				line.write(obuf, 0, count << 2);
				remain -= count;
				if (remain <= 0) {
					// With looping on, remain is reset to the full length, so only stop ends
					// playback.
					if (this.songloop)
						remain = songlen;
				}
			}

			line.drain();
			line.close();
		} catch (final LineUnavailableException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		this.running = false;
	}

	public static void main(final String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Please specify a module file to play.");
			return;
		}
		final IBXMPlayer ibxmp = new IBXMPlayer(new File(args[0]).toURL());
		ibxmp.setloop(false);
		ibxmp.playSongs();
	}

}
