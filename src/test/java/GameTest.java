/*
 * Drives a two-player Game on a 25 by 7 board with three moves a turn by sending mouse presses to
 * its board panel on the Swing event thread, then checks the cells, the current player, the open
 * menu and the moves left. Each test builds a fresh window after MainTest.load has set up the
 * shared loader, and disposes every frame afterwards. Player 1 starts at column 2 row 1 and player
 * 2 at column 20 row 6, each with two flies of every type.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest
{
	Game game;

	@BeforeEach
	void start() throws Exception
	{
		MainTest.load();
		int[][] proto=new int[25][7];
		proto[2][1]=1;
		proto[20][6]=2;
		SwingUtilities.invokeAndWait(()->game=new Game(2,proto,3));
	}

	@AfterEach
	void close()
	{
		for(Frame f : Frame.getFrames())
			f.dispose();
	}

	void click(Point p) throws Exception
	{
		// invokeAndWait makes the press and its handling finish before the caller asserts.
		SwingUtilities.invokeAndWait(()->game.board.dispatchEvent(
			new MouseEvent(game.board,MouseEvent.MOUSE_PRESSED,0,0,p.x,p.y,1,false,MouseEvent.BUTTON1)));
	}

	void click(Cell c) throws Exception
	{
		// Presses at a fixed offset from the cell's drawn corner, so the press lands inside that
		// cell.
		click(new Point(c.lx+37,c.ly+34));
	}

	//OK, or another place of the open menu
	void clickMenu(int x, int y) throws Exception
	{
		click(new Point(game.menu.getPoint().x+x,game.menu.getPoint().y+y));
	}

	Cell cell(int i, int j)
	{
		// Columns are stored one after the other, 7 rows each, as in Game's cells array.
		return game.cells[i*7+j];
	}

	//a plain cell beside c, with no kryptonite
	Cell plainNeighbour(Cell c)
	{
		// The exact class check skips ImpassableCell and MutatorCell, and a cell without
		// kryptonite keeps the moved flies alive.
		for(Cell n : c.Neighbours)
			if(n!=null && n.getClass()==Cell.class && n.getKryptonite()==null)
				return n;
		return fail("no plain neighbour");
	}

	@Test
	void moveThroughTheMouse() throws Exception
	{
		Cell from=cell(2,1);
		Cell to=plainNeighbour(from);
		click(from);
		assertTrue(game.menu instanceof MoveMenu);
		// The first slider's left end picks no plain flies.
		clickMenu(25,16);
		// OK sits in the lower right of the menu. Every other slider still picks all 2 of its
		// flies, so 8 flies move and 2 plain ones stay.
		clickMenu(100,120);
		click(to);
		assertEquals(2,from.allFlyCount());
		assertEquals(2,from.getFlyCount());
		assertEquals(8,to.allFlyCount());
		assertSame(game.players[0],to.getPlayer());
		// One action uses one of the turn's three moves.
		assertEquals(2,game.movesLeft);
	}

	@Test
	void turnsPassAndEggsHatch() throws Exception
	{
		Cell mine=cell(2,1);
		Cell theirs=cell(20,6);
		mine.addEntity(new Egg());
		theirs.addEntity(new Egg());
		// Inside the skip button, whose corner is at 10,530.
		Point skip=new Point(20,540);
		click(skip);
		assertEquals(1,game.current);
		assertEquals(1,((Egg)mine.getFliesById(1005).get(0)).getGeneration());
		assertEquals(2,((Egg)theirs.getFliesById(1005).get(0)).getGeneration());
		// The four presses pass the turn to players 1, 2, 1 and 2, so player 2 has had three turns
		// since the egg was added.
		for(int i=0;i<4;i++)
			click(skip);
		// The third turn of player 2 after the laying hatches the egg.
		assertEquals(1,game.current);
		assertEquals(0,theirs.getEggCount());
		assertEquals(3,theirs.getFlyCount());
		assertTrue(game.hatched.contains(theirs));
		assertEquals(1,mine.getEggCount());
	}

	@Test
	void lastPlayerLeftWins() throws Exception
	{
		// Player 2 has no fly and no egg left, so the next action leaves only player 1 in the
		// game.
		cell(20,6).getEntities().clear();
		click(cell(2,1));
		clickMenu(100,120);
		click(plainNeighbour(cell(2,1)));
		assertSame(game.players[0],game.winner);
		// After a win, any press closes the game and opens the main menu.
		click(new Point(5,5));
		assertFalse(game.isDisplayable());
		boolean menu=false;
		for(Frame f : Frame.getFrames())
			menu|=f instanceof Main && f.isVisible();
		assertTrue(menu);
	}

	@Test
	void mutationThroughTheMenu() throws Exception
	{
		Cell mutator=null;
		for(Cell c : game.cells)
			if(c instanceof MutatorCell)
				mutator=c;
		Cell from=plainNeighbour(mutator);
		from.setPlayer(game.players[0]);
		for(int i=0;i<3;i++)
			from.addEntity(new Fly());
		click(from);
		clickMenu(100,120);
		click(mutator);
		assertTrue(game.menu instanceof MutateMenu);
		// The second row is the DefenderFly.
		clickMenu(10,30);
		clickMenu(100,120);
		assertNull(game.menu);
		assertEquals(0,mutator.getFlyCount());
		assertEquals(3,mutator.getDefCount());
		// The move onto the mutator counts only when its menu closes, so it and the mutation use a
		// single move.
		assertEquals(2,game.movesLeft);
	}

	@Test
	void layingIsCappedAndOncePerTurn() throws Exception
	{
		Cell c=cell(2,1);
		for(int i=0;i<9;i++)
			c.addEntity(new Egg());
		click(c);
		// The egg button lies at the menu's lower left.
		clickMenu(10,118);
		assertSame(EggMenu.class,game.menu.getClass());
		clickMenu(100,120);
		// Two egg flies, one free place.
		assertEquals(10,c.getEggCount());
		assertTrue(EggFly.EggLaid);
		assertEquals(2,game.movesLeft);
		// EggLaid is now set, so the new MoveMenu shows no egg button and the same press leaves it
		// open.
		click(c);
		clickMenu(10,118);
		assertSame(MoveMenu.class,game.menu.getClass());
	}

	@Test
	void moveMenuTakesAtMostTen()
	{
		Cell c=cell(2,1);
		// 10 starting flies plus 5 make 15, which the constructor trims to 10.
		for(int i=0;i<5;i++)
			c.addEntity(new Fly());
		MoveMenu menu=new MoveMenu(new Point(0,0),c);
		assertEquals(10,menu.getFlies().size());
		// A click at the right end of the last slider cannot pass the limit.
		menu.hitTest(new Point(105,96));
		assertEquals(10,menu.getFlies().size());
	}
}
