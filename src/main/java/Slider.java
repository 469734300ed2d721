import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
	A bar in a menu that picks how many of max things to take.
	It starts with all of them picked.
*/
public class Slider
{
	private Point pos;//menu-local corner of the bar
	private int width;
	private int height;
	private int max;
	private int selection;

	public Slider(Point pos, int width, int height, int max)
	{
		this.pos=new Point(pos);
		this.width=width;
		this.height=height;
		this.max=max;
		selection=max;
	}

	public int getSelection()
	{
		return selection;
	}

	public void setSelection(int selection)
	{
		this.selection=selection;
	}

	public void draw(Point menuCorner, Graphics g, boolean inLimit)
	{
		Color t=g.getColor();
		int x=menuCorner.x+pos.x;
		int y=menuCorner.y+pos.y;
		// The picked part is red once the menu's limit is reached.
		if(inLimit)
			g.setColor(Color.RED);
		else
			g.setColor(Color.GREEN);
		if(max>0)
			g.fillRect(x,y,width*selection/max,height);
		g.setColor(Color.BLACK);
		g.drawRect(x,y,width,height);
		g.drawString(""+selection,x+2,y+height-1);
		g.setColor(t);
	}

	public boolean hitTest(Point p, boolean inLimit)
	{
		if (p.x < pos.x || p.y < pos.y ||
			p.x > pos.x+width || p.y > pos.y+height)
			return false;
		// The count nearest to the clicked place. At the limit a click can only lower it.
		int s=((p.x-pos.x)*max+width/2)/width;
		if(!inLimit || s < selection)
			selection=s;
		return true;
	}
}
