import java.util.ArrayList;

/**
	The rules of the game: where flies can go, and what a move, a battle,
	a mutation and a laying of eggs do to the cells.
*/
public class Rules
{
	//fly ids in the order the cells and the menus list them
	public static final int MOVEORDER[]={1000,1001,1002,1003,1004};

	public static Fly createFly(int id)
	{
		switch(id)
		{
		case 1001:return new AttackFly();
		case 1002:return new DefenderFly();
		case 1003:return new CarryFly();
		case 1004:return new EggFly();
		}
		return new Fly();
	}

	//can the flies go from one cell to the other
	public static boolean canReach(Cell from, Cell to, ArrayList flies)
	{
		if(to==from || !to.isPassable())
			return false;
		// A CarryFly takes the others two steps.
		int steps=1;
		for(int i=0;i<flies.size();i++)
		{
			if(flies.get(i) instanceof CarryFly)
				steps=2;
		}
		return from.isNeighbour(to,steps) ||
			(to.getPlayer()==from.getPlayer() && from.isInChain(to));
	}

	//Cell.MOVE, ATTACK or MUTATE, as drawn on a cell the flies can reach
	public static int moveType(Cell from, Cell to)
	{
		if(to.getPlayer()!=null && to.getPlayer()!=from.getPlayer())
			return Cell.ATTACK;
		if(to instanceof MutatorCell)
			return Cell.MUTATE;
		return Cell.MOVE;
	}

	//the flies leave one cell for the other: they die on kryptonite,
	//fight for an enemy cell and take any other cell
	public static void move(Cell from, Cell to, ArrayList flies)
	{
		int i;
		for(i=0;i<flies.size();i++)
			from.removeEntity((Entity)flies.get(i));

		Kryptonite krypto=to.getKryptonite();
		if(krypto!=null)
		{
			krypto.animating=true;
			to.addItem(new Gore());
			Game.play(Game.BioDeath);
			return;
		}
		if(moveType(from,to)==Cell.ATTACK)
		{
			to.addItem(new Gore());
			// Ties go to the defender.
			if(strength(flies,1001) <= strength(to.getEntities(),1002))
			{
				Game.play(Game.BattleLost);
				return;
			}
			// The defenders and the cell's eggs die.
			to.getEntities().clear();
			Game.play(Game.BattleWon);
		}
		else
			Game.play(Game.Move);
		for(i=0;i<flies.size();i++)
			to.addEntity((Entity)flies.get(i));
		to.setPlayer(from.getPlayer());
	}

	//every fly counts one, and those with the id count twice
	private static int strength(ArrayList entities, int id)
	{
		int s=0;
		for(int i=0;i<entities.size();i++)
		{
			Entity e=(Entity)entities.get(i);
			if(e instanceof Fly)
				s++;
			if(e.getId()==id)
				s++;
		}
		return s;
	}

	//the plain flies of the cell become flies of the type id
	public static void mutate(Cell c, int id)
	{
		ArrayList plain=c.getFliesById(1000);
		for(int i=0;i<plain.size();i++)
		{
			c.removeEntity((Entity)plain.get(i));
			c.addEntity(createFly(id));
		}
	}

	public static void layEggs(Cell c, int count)
	{
		for(int i=0;i<count;i++)
			c.addEntity(new Egg());
		EggFly.EggLaid=true;
	}
}
