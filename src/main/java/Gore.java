/*
 * An item image drawn at the cell's corner; hitTest always returns false, so itemHitTest never
 * returns it.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class Gore extends Item{
    static public Image Img;

    public Gore()
    {
	super();
	Min = new Point(0,0);
	Max=new Point(Min.x,Min.y);
    }

    public void draw(Point offset, Graphics g)
    {
	g.drawImage(Img,offset.x, offset.y, this);
    }
    
    public boolean hitTest(Point p)
    {
	return false;
    }
}
