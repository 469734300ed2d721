import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class DefenderFly extends Fly
{
	static public Image Img;
	
	/**
	 * Offset inside the cell. Cell.drawObjects places the count label for id 1002 by it.
	 */
	public static final int X=38;
	public static final int Y=15;

	public DefenderFly()
	{
		// Replaces the box set by Fly with a 20x20 box at 38,15.
		super();
		Min = new Point(X,Y);
		Max=new Point(Min.x + 20, Min.y +20);
	}
	
	public void draw(Point offset, Graphics g)
	{
		g.drawImage(Img,offset.x + Min.x, offset.y + Min.y, this);
	}
	
	public int getId()
	{
		return 1002;
	}
}
