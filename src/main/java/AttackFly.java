import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class AttackFly extends Fly
{
	static public Image Img;
	
	/**
	 * Offset inside the cell. Cell.drawObjects places the count label for id 1001 by it.
	 */
	public static final int X=3;
	public static final int Y=15;


	public AttackFly()
	{
		super();
		// The hit box is 20x20 in cell-local coordinates, here spanning 3..23 by 15..35.
		Min = new Point(X,Y);
		Max=new Point(Min.x + 20, Min.y +20);
	}
	
	public void draw(Point offset, Graphics g)
	{
		g.drawImage(Img,offset.x + Min.x, offset.y + Min.y, this);
	}
	
	public boolean hitTest(Point p)
	{
		if (p.x >= Min.x && p.y >= Min.y &&
		p.x <= Max.x && p.y <= Max.y)
		return true;
		return false;
	}
		
	public int getId()
	{
		return 1001;
	}
	
}
