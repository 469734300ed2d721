/*
 * Draws a green 6 by 6 square at offset (25,5), filled when chosen. hitTest uses the fixed box
 * from (20,20) to (30,30), whatever offset draw got.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

class FButton extends Component 
{
	private Point Min = new Point(20,20);
	private Point Max=new Point (30,30);
	private Point position;

	public FButton()
	{
	}
	
	public void draw(Point offset, boolean chosen ,Graphics g)
	{
		Color t=g.getColor();
		g.setColor(Color.GREEN);
		
		if(chosen)
			g.fillRect(offset.x +25,offset.y +5, 6, 6);
		else
		g.drawRect(offset.x +25,offset.y +5, 6, 6);
		g.setColor(t);		
	}


	public boolean hitTest(Point p)
	{
		if (p.x >= Min.x && p.y >= Min.y &&
		p.x <= Max.x && p.y <= Max.y )
		return true;
		return false;
	}	
	

}
