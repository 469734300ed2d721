/*
 * Loads every image and sound the game uses into static fields of the game classes, then blocks
 * until all queued images are loaded. Each image found on disk is registered with a MediaTracker
 * under the next integer ID, and a missing file is swapped for a shared placeholder image. The
 * loader also owns the IBXMPlayer for background music and switches tracks by building a new
 * player for an entry in musicFiles, clamped to the valid range.
 */
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class ModmLoader extends JFrame {

	private static final long serialVersionUID = 1L;
	private MediaTracker tracker;
	private String[] playlist = {"Track Uno", "Track Dos", "Track Tres"};
	private Image levelFrame, tile, playerC[], mTile, cells[], tiles[], playerTiles[], mutatorTiles[], flyImages[];
	private IBXMPlayer mPlayer;
	/**
	 * Next free tracker ID, which is also the number of tracked images; the wait loop walks IDs 0
	 * to TotalImages - 1.
	 */
	private int TotalImages;
	private Image MissingImage;
	private final String musicFiles[] = {"./snd/dn-ruthelis-mpt.xm",
			"./snd/dn-sealer.xm",
			"./snd/gx-oksana-mpt.xm",
			"./snd/dn-valley_of_silence-mpt.xm"};
	/**
	 * Index in musicFiles of the last track requested.
	 */
	private int nowPlaying = 0;
	JApplet DummyApplet;

	/**
	 * Paths are relative to the working directory. A found file gets the next tracker ID, while a
	 * missing one returns MissingImage without using an ID, so MissingImage must be set before the
	 * first call.
	 */
	private Image loadImage(final String file) {
		Image t;
		final File f = new File(file);
		if (f.exists()) {
			t = Toolkit.getDefaultToolkit().getImage(file);
			this.tracker.addImage(t, this.TotalImages++);
		} else {
			System.out.println("Missing: " + file);
			t = this.MissingImage;
		}
		return t;
	}
	/**
	 * Returns null when the file is missing or the clip cannot be made, so the sound fields can
	 * end up null.
	 */
	private AudioClip loadSound(final String file) {
		AudioClip t = null;
		try {
			final File f = new File(file);
			if (f.exists()) {
				t = JApplet.newAudioClip(f.toURL());

			} else {
				System.out.println("Missing: " + file);
				t = null;
			}
		} catch (final Exception e) {
			System.out.println(e);
		}
		return t;
	}

	public ModmLoader() {
		try {
			// Builds but does not start a player for track 0; if loading fails, mPlayer stays
			// null.
			this.mPlayer = new IBXMPlayer(new File(this.musicFiles[this.nowPlaying]).toURL());
		} catch (final Exception e) {
			System.out.println("Error while loading music");
			System.out.println(e.toString());
		}
		// This frame serves as the component the tracker reports image loading to.
		this.tracker = new MediaTracker(this);
		this.cells = new Image[10];
		this.playerC = new Image[4];
		this.TotalImages = 0;
		//Start Loading
		System.out.println("Loading...");
		try {
			this.MissingImage = Toolkit.getDefaultToolkit().getImage("./img/missing.gif");
			// The placeholder takes ID 0 and is loaded before every other image, since loadImage
			// falls back to it.
			this.tracker.addImage(this.MissingImage, this.TotalImages++);
		} catch (final Exception e) {
			System.out.println(e);
			System.exit(-1);
		}
		//Main Menu Images
		Main.backgroundImage = loadImage("./img/mainMenu.jpg");
		Main.playImage = loadImage("./img/play_h.png");
		Main.playRollover = loadImage("./img/play_v.png");
		Main.exitImage = loadImage("./img/exit_h.png");
		Main.exitRollover = loadImage("./img/exit_v.png");
		Main.twoPlayerImage = loadImage("./img/2player_h.png");
		Main.threePlayerImage = loadImage("./img/3player_h.png");
		Main.fourPlayerImage = loadImage("./img/4player_h.png");
		Main.twoPlayerSelectedImage = loadImage("./img/2player_v.png");
		Main.threePlayerSelectedImage = loadImage("./img/3player_v.png");
		Main.fourPlayerSelectedImage = loadImage("./img/4player_v.png");
		
		//Game Images
		Game.PlayerC = new Image[4];
		Game.PlayerC[0] = loadImage("./img/cell_p1_68.png");
		Game.PlayerC[1] = loadImage("./img/cell_p2_68.png");
		Game.PlayerC[2] = loadImage("./img/cell_p3_68.png");
		Game.PlayerC[3] = loadImage("./img/cell_p4_68.png");
		Game.LevelFrame = loadImage("./img/level.png");
		Game.endTurnImg = loadImage("./img/menus/skip.png");
		Game.newFlyAnim = new Image[5];
		Game.newFlyAnim[0] = loadImage("./img/flies/newflyanim1.png");
		Game.newFlyAnim[1] = loadImage("./img/flies/newflyanim2.png");
		Game.newFlyAnim[2] = loadImage("./img/flies/newflyanim3.png");
		Game.newFlyAnim[3] = loadImage("./img/flies/newflyanim4.png");
		Game.newFlyAnim[4] = loadImage("./img/flies/newflyanim5.png");
		//Cells
		Cell.Tiles = new Image[4];
		Cell.Tiles[0] = loadImage("./img/cell_1_68.gif");
		Cell.Tiles[1] = loadImage("./img/cell_2_68.gif");
		Cell.Tiles[2] = loadImage("./img/cell_3_68.gif");
		Cell.Tiles[3] = loadImage("./img/cell_4_68.gif");
		Cell.moveImg = loadImage("./img/move.png");
		Cell.attackImg = loadImage("./img/attack.png");
		Cell.mutateImg = loadImage("./img/mutate.png");
		//Mutator
		MutatorCell.Tile = loadImage("./img/cell_mutator_68.gif");
		//Impassable Cells
		ImpassableCell.Tile = loadImage("./img/cell_impassable_68.gif");
		//Menus
		MoveMenu.Background = loadImage("./img/menus/move.png");
		// All three menus share the same background file.
		MutateMenu.Background = loadImage("./img/menus/move.png");
		EggMenu.Background = loadImage("./img/menus/move.png");
		//Flies
		Fly.Img = loadImage("./img/flies/basicfly.png");
		AttackFly.Img = loadImage("./img/flies/attackfly.png");
		DefenderFly.Img = loadImage("./img/flies/defenderfly.png");
		EggFly.Img = loadImage("./img/flies/eggfly.png");
		CarryFly.Img = loadImage("./img/flies/carryfly.png");
		Egg.Img = loadImage("./img/flies/egg.png");
		Game.victoryImg = loadImage("./img/victory.jpg");
		Gore.Img = loadImage("./img/gore.png");
		Kryptonite.Img = loadImage("./img/bio_still.gif");
		Kryptonite.AnimImg = loadImage("./img/bio_anim.gif");
		//Sounds
		Game.Move = loadSound("./snd/move.wav");
		Game.BattleWon = loadSound("./snd/dogfightww2.wav");
		// Won and lost battles use the same sound file.
		Game.BattleLost = loadSound("./snd/dogfightww2.wav");
		Game.BioDeath = loadSound("./snd/bio_death.wav");
		Game.Round = loadSound("./snd/turn.wav");

		System.out.println("Done!");
		/*Wait for Images*/
		try {
			for (int n = 0; n < this.TotalImages; n++) {
				// Waits on each ID in turn until that image finishes loading or fails; an
				// interrupt ends the process.
				this.tracker.waitForID(n);
			}
		} catch (final InterruptedException e) {
			System.out.println(e);
			System.exit(-1);
		}
	}

	public void playMusic() {
		this.mPlayer.setloop(true);
		// Each call starts a new playback thread for the current player.
		this.mPlayer.playSongs();
	}

	public void playMusic(int track) {
		// Out-of-range tracks are clamped: nextTrack from 3 asks for 4 and replays 3, and
		// previousTrack from 0 asks for -1 and plays 0.
		if (track < 0) {
			track = 0;
		}
		if (track >= this.musicFiles.length) {
			track = this.musicFiles.length - 1;
		}
		// If loading fails, the previous player, if any, is kept and started again.
		try {
			this.mPlayer = new IBXMPlayer(new File(this.musicFiles[track]).toURL());
		} catch (final Exception e) {
			System.out.println("Error while loading music");
			System.out.println(e.toString());
		}
		// mPlayer is null only if no load has ever succeeded.
		if (this.mPlayer != null) {
			this.mPlayer.setloop(true);
			playMusic();
		}
		// Updated even when loading failed, so later next and previous steps count from the
		// requested track.
		this.nowPlaying = track;
	}

	public void stopMusic() {
		// Only clears the player's running flag; its thread finishes the chunk it is writing, then
		// drains and closes the line.
		if (this.mPlayer != null)
			this.mPlayer.stop();
	}

	public void nextTrack() {
		stopMusic();
		playMusic(this.nowPlaying + 1);
	}

	public void previousTrack() {
		stopMusic();
		playMusic(this.nowPlaying - 1);
	}

	public String[] getPlaylist() {
		return this.playlist;
	}

}
