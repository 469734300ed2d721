/*
 * The base for things placed in a cell, with a default local box from (20,20) to (30,30). draw
 * outlines that box in red and records its absolute position, and hitTest expects a point already
 * in cell-local coordinates. update returns NONE or DELETE to tell the caller whether to keep it.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

class Entity extends Component 
{
	protected Point Min = new Point(20,20);
	protected Point Max=new Point (30,30);
	protected Point position;
	protected	Player	player;

	//results of update
	public	static	final	int  NONE=0;
	public	static	final	int  DELETE=1;
	
	
	public Entity()
	{
	}
	
	public void draw(Point offset, Graphics g)
	{
		Color t=g.getColor();
		g.setColor(Color.RED);
		g.drawRect(offset.x + Min.x, offset.y + Min.y,
				   Max.x-Min.x, Max.y-Min.y);
		g.setColor(t);
		// Only this draw sets position; subclasses that override draw leave it unset.
		position = new Point(offset.x+Min.x,
							 offset.y+Min.y);
	}

	public boolean hitTest(Point p)
	{
		if (p.x >= Min.x && p.y >= Min.y &&
		p.x <= Max.x && p.y <= Max.y )
		return true;
		return false;
	}	
	

	public void getAttac()
	{
	}

	public void getDefence()
	{
	}
	
	public	Player	getPlayer()
	{
		return player;
	}
	
	public	void setPlayer(Player player)
	{
		this.player=player;
	}

	public	void	setPosition(Point position)
	{
		
	}

	public int getId()
	{
	    return 999;
	}

	public int update(Cell c)
	{
		return NONE;
	}

}
