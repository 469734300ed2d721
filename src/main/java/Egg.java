/*
 * An egg drawn at the fixed local spot (15,55) with a 10 by 10 hit box. Each update raises its
 * generation from 1; on the third update it reaches 4, adds a new plain Fly to the cell and
 * returns DELETE so the caller drops the egg.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class Egg extends Entity
{
    public static final int X=15;
    public static final int Y=55;

    /**
     * These private fields hide Entity's Min and Max; this class's draw and hitTest use them.
     */
    private Point Min = new Point(X,Y);
    private Point Max = new Point(Min.x + 10, Min.y + 10);

    static public Image Img;

    private int generation;
    
    public Egg()
    {
	generation = 1;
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
	return 1005;
    }

    public void nextGeneration()
    {
	generation++;
    }

    public int getGeneration()
    {
	return generation;
    }

    public int update(Cell c)
    {
	nextGeneration();
	System.out.println("Egg_gen: "+getGeneration());
	if(getGeneration() > 3)
	{
	    c.addEntity(new Fly());
	    return DELETE;
	}
	return NONE;		    
    }
}
