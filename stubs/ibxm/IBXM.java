package ibxm;

import java.util.Arrays;

import de.quippy.javamod.multimedia.mod.mixer.BasicModMixer;

/**
 * Stand-in for the IBXM library's replayer, which no registry serves: JavaMod's mixer
 * (de.quippy:javamod) renders the module.
 */
public class IBXM {
	private final BasicModMixer mixer;
	// JavaMod mixes at least a tick at a time, so its frames wait here to be handed out.
	private int[] left;
	private int[] right;
	private int mixed;
	private int used;

	public IBXM(final Module module) {
		// Linear interpolation; the song ends at its end instead of following its loops.
		this.mixer = module.mod.getModMixer(44100, 1, 1);
		setSamplingRate(44100);
	}

	public void setSamplingRate(final int rate) {
		this.mixer.changeSampleRate(rate);
		this.mixer.initializeMixer();
		// A second of frames holds more than the longest tick.
		this.left = new int[rate];
		this.right = new int[rate];
		this.mixed = 0;
		this.used = 0;
	}

	/**
	 * The song's length in sample frames at the set rate, found by running the mixer through the
	 * song, which then starts again from its beginning.
	 */
	public int getSongLength() {
		this.mixer.setIsFastForward(true);
		int length = 0;
		int frames;
		while ((frames = this.mixer.mixIntoBuffer(this.left, this.right, this.left.length)) > 0) {
			length += frames;
		}
		this.mixer.setIsFastForward(false);
		this.mixer.initializeMixer();
		this.mixed = 0;
		this.used = 0;
		return length;
	}

	/**
	 * Renders count frames of 16-bit stereo little-endian audio into buf from offset. At the
	 * song's end it starts again when restart is set, and fills the rest with silence otherwise.
	 */
	public void getAudio(final byte[] buf, final int offset, final int count, final boolean restart) {
		int done = 0;
		while (done < count) {
			if (this.used == this.mixed) {
				this.used = 0;
				this.mixed = Math.max(0, this.mixer.mixIntoBuffer(this.left, this.right, this.left.length));
				if (this.mixed == 0) {
					if (!restart) {
						Arrays.fill(buf, offset + (done << 2), offset + (count << 2), (byte) 0);
						return;
					}
					this.mixer.initializeMixer();
					continue;
				}
			}
			final int o = offset + (done << 2);
			put(buf, o, this.left[this.used]);
			put(buf, o + 2, this.right[this.used]);
			this.used++;
			done++;
		}
	}

	/** JavaMod mixes to 24 bits; the sample is clipped to that and its top 16 bits are kept. */
	private static void put(final byte[] buf, final int o, final int sample) {
		final int s = Math.max(-0x800000, Math.min(0x7fffff, sample)) >> 8;
		buf[o] = (byte) s;
		buf[o + 1] = (byte) (s >> 8);
	}
}
