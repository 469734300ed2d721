import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
	The menu of a mutator cell: picks the type that the plain flies
	there become, out of the four others.
*/
public class MutateMenu extends Menu
{
	public static Image Background;

	private Image FlyImg[];
	private FButton button;
	private int selection;//row of the picked type

	public MutateMenu(Point pos)
	{
		super(pos);
		max=new Point(pos.x+116,pos.y+129);
		FlyImg=new Image[]{AttackFly.Img,DefenderFly.Img,CarryFly.Img,EggFly.Img};
		button=new FButton();
	}

	public void draw(Graphics g)
	{
		g.drawImage(Background,min.x,min.y,this);
		for(int i=0;i<FlyImg.length;i++)
		{
			g.drawImage(FlyImg[i],min.x+3,min.y+5+i*20,this);
			button.draw(new Point(min.x,min.y+5+i*20),i==selection,g);
		}
	}

	public int hitTest(Point p)
	{
		if (p.x < min.x || p.y < min.y ||
			p.x > max.x || p.y > max.y)
			return NOHIT;
		Point pt=new Point(p.x-min.x,p.y-min.y);
		//OK button area, as in EggMenu
		if (pt.x>69 && pt.y>111)
			return OK;
		if (pt.y>=5 && pt.y<5+FlyImg.length*20)
			selection=(pt.y-5)/20;
		return HIT;
	}

	//the id of the picked type
	public int getSelection()
	{
		return Rules.MOVEORDER[selection+1];
	}
}
