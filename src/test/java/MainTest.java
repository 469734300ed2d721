/*
 * Tests the main menu, the board it builds, the music loader and the module reader. load sets up
 * one ModmLoader in Main.Loader only when none is set, so GameTest shares it. field reads private
 * members by reflection, and play uses it to press a player-count radio button and the play
 * button, then returns the visible Game window.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ibxm.IBXM;
import ibxm.Loader;

class MainTest
{
	@BeforeAll
	static void load()
	{
		if(Main.Loader==null)
			Main.Loader=new ModmLoader();
	}

	static Object field(Object o, String name) throws Exception
	{
		Field f=o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static Game play(int players) throws Exception
	{
		Main menu=new Main();
		// Indexed by player count; only 2, 3 and 4 have a button.
		String[] buttons={null,null,"twoPlayers","threePlayers","fourPlayers"};
		((JRadioButton)field(menu,buttons[players])).doClick();
		((JButton)field(menu,"playButton")).doClick();
		// Pressing play must close the menu.
		assertFalse(menu.isDisplayable());
		for(Frame f : Frame.getFrames())
			if(f instanceof Game && f.isVisible())
				return (Game)f;
		return fail("no game window");
	}

	@Test
	void playerButtonsSwapIcons() throws Exception
	{
		Main menu=new Main();
		JRadioButton two=(JRadioButton)field(menu,"twoPlayers");
		JRadioButton three=(JRadioButton)field(menu,"threePlayers");
		three.doClick();
		assertSame(Main.threePlayerSelectedImage,((ImageIcon)three.getIcon()).getImage());
		assertSame(Main.twoPlayerImage,((ImageIcon)two.getIcon()).getImage());
		menu.dispose();
	}

	@Test
	void playBuildsTheBoard() throws Exception
	{
		Game game=play(4);
		assertEquals(25*7,game.cells.length);
		Cell start=game.cells[2*7+1];
		assertEquals(1,start.getPlayer().getID());
		assertEquals(4,game.cells[20*7+1].getPlayer().getID());
		for(int id : Rules.MOVEORDER)
			assertEquals(2,start.countById(id));
		// Column 0 row 0 is a corner; odd column 3 has rows 3 and 4 of the columns beside it.
		Cell corner=game.cells[0];
		// Column 0 is even, so side is 0-1+0 = -1: the cell above and the upper left neighbour
		// fall off the board, and the upper right one is cellAt(1,0), index 7.
		assertNull(corner.Neighbours[0]);
		assertNull(corner.Neighbours[5]);
		assertSame(game.cells[1*7+0],corner.Neighbours[2]);
		// Column 3 is odd, so side is 3-1+1 = 3, giving rows 3 and 4 in columns 2 and 4.
		Cell[] n=game.cells[3*7+3].Neighbours;
		assertSame(game.cells[3*7+2],n[0]);
		assertSame(game.cells[4*7+3],n[1]);
		assertSame(game.cells[4*7+4],n[2]);
		assertSame(game.cells[3*7+4],n[3]);
		assertSame(game.cells[2*7+4],n[4]);
		assertSame(game.cells[2*7+3],n[5]);
		game.dispose();
	}

	@Test
	void musicTracksAreClamped() throws Exception
	{
		ModmLoader loader=Main.Loader;
		loader.playMusic(7);
		// Track indices are clamped to the range 0 to 3.
		assertEquals(3,field(loader,"nowPlaying"));
		loader.nextTrack();
		assertEquals(3,field(loader,"nowPlaying"));
		loader.playMusic(-2);
		loader.previousTrack();
		assertEquals(0,field(loader,"nowPlaying"));
		loader.nextTrack();
		assertEquals(1,field(loader,"nowPlaying"));
		loader.stopMusic();
		// A first track that fails to load leaves the menu silent.
		loader=new ModmLoader();
		((String[])field(loader,"musicFiles"))[0]="snd/missing.xm";
		// With no player set, playMusic has to load the missing track itself; the test expects no
		// exception.
		Field player=ModmLoader.class.getDeclaredField("mPlayer");
		player.setAccessible(true);
		player.set(loader,null);
		loader.stopMusic();
		loader.playMusic(0);
	}

	@Test
	void placeholderModuleLastsItsRows() throws Exception
	{
		IBXM ibxm=new IBXM(Loader.load(new FileInputStream("snd/dn-sealer.xm")));
		// At 44100 frames a second, a tick at 125 BPM lasts 2.5/125 seconds, which is 882 frames.
		ibxm.setSamplingRate(44100);
		// 64 rows of 6 ticks at 125 BPM, 882 frames a tick.
		assertEquals(64*6*882,ibxm.getSongLength(),882);
	}

	@Test
	void fileThatIsNoModuleIsRefused()
	{
		// The build file is not a module, so the player must refuse it with an IOException.
		assertThrows(IOException.class,()->new IBXMPlayer(new File("pom.xml").toURI().toURL()));
	}
}
