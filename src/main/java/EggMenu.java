/*
 * A 116 by 129 panel for picking how many of a cell's flies with id 1004 to use, capped at a
 * placement limit of at most 10. Only one slider is built. The constructor trims its start,
 * hitTest forwards clicks to it and trims again, the OK area returns OK, and getFlies then picks
 * the chosen flies from the cell's live entity list.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

public class EggMenu extends Menu 
{
	private Point min;
	private Point max;
	private ArrayList entities;
	private int allFlies;
	private Cell cell;
	
	protected boolean inLimit;		
	private int placeLeft=10;

	public static Image Background;
		
	Slider sliders[];


	Slider kryptoslider;
	boolean HasKryptonite;
	Kryptonite kryptonite;

	protected Image FlyImg[];

	public	EggMenu(Point pos, Cell c, int limit)
	{
		cell=c;
		min=new Point(pos.x,pos.y);
		max=new Point(pos.x+116,pos.y+129);
		
		entities = c.getEntities();
		allFlies = c.allFlyCount();
		
		// A limit of 10 or more keeps the default 10; a negative limit becomes 0.
		if(limit < 10)
		{
			System.out.println("limiting to: "+limit);
			placeLeft=limit;
			if(limit < 0)
				placeLeft = 0;
		}
		
		Point p =new Point(25,10);
		sliders=new Slider[1];

		int count = 0;
		//create only from egg flies:
		int fliesInType = c.countById(1004);
		sliders[0]=new Slider(p,80,12,fliesInType);
		count += fliesInType;



		// The selection is lowered by the excess. Example: with 6 such flies and a limit of 4, it
		// drops by 2, count becomes 4, and inLimit is true.
		if(count > placeLeft)
		{
			sliders[0].setSelection(sliders[0].getSelection() - (count-placeLeft));
			count -= (count-placeLeft);
		}
		if (count >= placeLeft)
			inLimit=true;
		else 
			inLimit = false;
		p.y+=20;
		
		FlyImg=new Image[1];
		FlyImg[0]=EggFly.Img;
	}


	public void draw(Graphics g)
	{
		Color t=g.getColor();
		g.drawImage(Background,min.x,min.y,this);
		g.setColor(Color.BLACK);

		int y=5;
		g.drawImage(FlyImg[0],min.x+3,min.y+y,this);	
		sliders[0].draw(min ,g,inLimit);
		y+=20;

	
		if(kryptonite != null)
		{
		    g.drawImage(Kryptonite.Img,min.x+3,min.y+y,this);	
		    kryptoslider.draw(min, g, inLimit);
		}
		
		g.setColor(t);
	}
	
	public int hitTest(Point p)
	{
		if (p.x >= min.x && p.y >= min.y  &&
			p.x <= max.x &&  p.y <= max.y )
		{
			Point pt=new Point(p);
			pt.x -= min.x;
			pt.y -= min.y;
			// Clicks reach the slider in panel-local coordinates; any other click inside the panel
			// returns HIT, so it is used up.
			if (sliders[0].hitTest(pt,inLimit))
			{
				handleSelected();//check that the limit is not exceeded
				return HIT;
			}
						
			//OK button area
			if (pt.x>69 && pt.y >111 && pt.x<116 && pt.y <129 )
			{
				return OK;
			}
			return HIT;
		}
		return NOHIT;
	}

 	public int getSelection()
 	{
	  	return sliders[0].getSelection();
	}
	
	/**
	 * For slider i, takes the first flies in entity-list order whose id equals Rules.MOVEORDER[i],
	 * up to that slider's selection.
	 */
	public ArrayList getFlies()
	{
		ArrayList list=new ArrayList();
		ArrayList F=cell.getEntities();
		int num;
		for(int i=0;i<sliders.length;i++)
		{
			num=sliders[i].getSelection();
			
			int j=0;
			while(num>0 && j<F.size())
			{
				Entity e=(Entity)F.get(j);
				if (e instanceof Fly)
				{
					Fly fly=(Fly)e;
					if(fly.getId()==Rules.MOVEORDER[i])
					{
						list.add(fly);	
						num--;
					}
				} 
				j++;
			}
		}
		return list;
	}
	
	/**
	 * Values outside 0 to 9 are ignored, unlike the constructor's clamp; the current selection is
	 * not trimmed here.
	 */
	public void setLimit(int limit)
	{
		if(limit < 10 && limit >= 0)
			placeLeft = limit;
	}
	 

	/**
	 * Keeps a running total over the sliders and trims the excess from the slider where the total
	 * passes placeLeft.
	 */
	protected void handleSelected()	
	{
	  	int count=0; //counting all flies	
		int fliesSelected;  
		for(int i=0;i<sliders.length;i++)
		{
			fliesSelected=sliders[i].getSelection();
			count+=fliesSelected;
			if(count > placeLeft)
			{
				sliders[i].setSelection( sliders[i].getSelection() - (count-placeLeft));
				count -= (count-placeLeft);
		    }
			
			if (count >= placeLeft)
				inLimit=true;
			else 
				inLimit = false;
	  }
	}

	public Point getPoint()
	{
		return min;
	}
}
