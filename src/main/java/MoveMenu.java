import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
	The menu that picks the flies to move from a cell: a slider for each
	type, at most 10 flies in all, and the button that opens the EggMenu
	while the cell can lay eggs. getFlies comes from EggMenu.
*/
public class MoveMenu extends EggMenu
{
	public static Image Background;

	private boolean eggButton;

	public MoveMenu(Point pos, Cell c)
	{
		super(pos,c,10);
		FlyImg=new Image[]{Fly.Img,AttackFly.Img,DefenderFly.Img,CarryFly.Img,EggFly.Img};
		sliders=new Slider[Rules.MOVEORDER.length];
		Point p=new Point(25,10);
		for(int i=0;i<sliders.length;i++)
		{
			sliders[i]=new Slider(p,80,12,c.countById(Rules.MOVEORDER[i]));
			p.y+=20;
		}
		handleSelected();//trims to 10
		eggButton=c.getEggFCount()>0 && !EggFly.EggLaid;
	}

	public void draw(Graphics g)
	{
		Point min=getPoint();
		g.drawImage(Background,min.x,min.y,this);
		for(int i=0;i<sliders.length;i++)
		{
			g.drawImage(FlyImg[i],min.x+3,min.y+5+i*20,this);
			sliders[i].draw(min,g,inLimit);
		}
		if(eggButton)
			g.drawImage(Egg.Img,min.x+10,min.y+115,this);
	}

	public int hitTest(Point p)
	{
		Point pt=new Point(p.x-getPoint().x,p.y-getPoint().y);
		for(int i=1;i<sliders.length;i++)
		{
			if(sliders[i].hitTest(pt,inLimit))
			{
				handleSelected();
				return HIT;
			}
		}
		//egg button area, at the lower left
		if(eggButton && pt.x>=0 && pt.x<30 && pt.y>108 && pt.y<=129)
			return EGG;
		// The first slider, OK and the rest as in EggMenu.
		return super.hitTest(p);
	}
}
