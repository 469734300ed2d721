/*
 * An egg-laying fly at (38,35) with id 1004. The static EggLaid flag is shared: building any
 * EggFly sets it true, and any instance's update sets it false.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class EggFly extends Fly
{
	static public Image Img;
	
	public static final int X=38;
	public static final int Y=35;

	public static boolean EggLaid;

	public EggFly()
	{
		super();
		EggLaid=true;
		Min = new Point(X,Y);
		Max=new Point(Min.x + 20, Min.y +20);
	}
	
	public void draw(Point offset, Graphics g)
	{
		g.drawImage(Img,offset.x + Min.x, offset.y + Min.y, this);
	}
	
	public int getId()
	{
		return 1004;
	}

	public int update(Cell c)
	{
		EggLaid=false;
		return NONE;
	}
}
