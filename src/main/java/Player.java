/**
	A player of the game. Ids run from 1 to 4, and the owned cells
	are drawn with Game.PlayerC[id-1].
*/
public class Player
{
	private int id;

	public Player(int id)
	{
		this.id=id;
	}

	public int getID()
	{
		return id;
	}
}
