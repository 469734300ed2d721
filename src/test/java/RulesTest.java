import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RulesTest
{
	Player one=new Player(1);
	Player two=new Player(2);

	//cells in a row, each the neighbour of the next
	static Cell[] row(Cell... cells)
	{
		for(int i=0;i<cells.length;i++)
			cells[i].Neighbours=new Cell[]{i>0 ? cells[i-1] : null,i<cells.length-1 ? cells[i+1] : null};
		return cells;
	}

	static Cell cell(Player p, Entity... entities)
	{
		Cell c=new Cell(0,0,0,null,true);
		c.setPlayer(p);
		for(Entity e : entities)
			c.addEntity(e);
		return c;
	}

	static ArrayList flies(Entity... flies)
	{
		return new ArrayList(Arrays.asList(flies));
	}

	@Test
	void reach()
	{
		Cell[] r=row(cell(one),cell(null),cell(null),cell(null));
		assertTrue(Rules.canReach(r[0],r[1],flies(new Fly())));
		assertFalse(Rules.canReach(r[0],r[2],flies(new Fly())));
		assertTrue(Rules.canReach(r[0],r[2],flies(new Fly(),new CarryFly())));
		assertFalse(Rules.canReach(r[0],r[3],flies(new CarryFly())));
		// Own cells joined through own cells.
		r[1].setPlayer(one);
		r[2].setPlayer(one);
		r[3].setPlayer(one);
		assertTrue(Rules.canReach(r[0],r[3],flies(new Fly())));
		Cell[] blocked=row(cell(one),new ImpassableCell(0,0,null,false));
		assertFalse(Rules.canReach(blocked[0],blocked[1],flies(new CarryFly())));
		// s, a and b form a triangle; the depth b kept from its own search must not hide t.
		Cell s=cell(one),a=cell(null),b=cell(null),t=cell(null);
		s.Neighbours=new Cell[]{a,b};
		a.Neighbours=new Cell[]{s,b};
		b.Neighbours=new Cell[]{s,a,t};
		t.Neighbours=new Cell[]{b};
		Rules.canReach(b,a,flies(new CarryFly()));
		assertTrue(Rules.canReach(s,t,flies(new CarryFly())));
	}

	@Test
	void battles()
	{
		// An AttackFly counts twice: 3 against 2 wins, and the eggs die too.
		Cell from=cell(one,new AttackFly(),new Fly());
		Cell to=cell(two,new Fly(),new Fly(),new Egg());
		Rules.move(from,to,new ArrayList(from.getEntities()));
		assertSame(one,to.getPlayer());
		assertEquals(2,to.allFlyCount());
		assertEquals(0,to.getEggCount());
		assertEquals(0,from.allFlyCount());
		// A DefenderFly counts twice: 3 against 3 is a tie, which the defender holds.
		from=cell(one,new AttackFly(),new Fly());
		to=cell(two,new DefenderFly(),new Fly());
		Rules.move(from,to,new ArrayList(from.getEntities()));
		assertSame(two,to.getPlayer());
		assertEquals(2,to.allFlyCount());
		assertEquals(0,from.allFlyCount());
	}

	@Test
	void kryptoniteKillsTheFliesThatEnter()
	{
		Cell from=cell(one,new Fly(),new CarryFly());
		Cell to=cell(null);
		Kryptonite krypto=new Kryptonite();
		to.addItem(krypto);
		Rules.move(from,to,new ArrayList(from.getEntities()));
		assertEquals(0,to.allFlyCount());
		assertEquals(0,from.allFlyCount());
		assertNull(to.getPlayer());
		assertTrue(krypto.animating);
		assertTrue(krypto.hitTest(new Point(30,40)));
	}
}
