import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class Fly extends Entity
{
    static public Image	Img;
    /**
     * Cell-local offset of the plain fly. Cell.drawObjects places the count label for id 1000 by it.
     */
    public static final int X=20;
    public static final int Y=0;

    public Fly()
    {
	super();
	Min = new Point(X,Y);
	// Subclasses overwrite these with their own offsets after this constructor runs.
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
	return 1000;
    }

}
