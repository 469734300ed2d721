/*
 * A hexagonal board cell: it keeps its screen position, six-corner outline, owner, passability
 * flag and two lists (items and entities), and draws its tile, owner overlay, contents and count
 * labels. Point hits use a bounding-box check and then a crossing-count polygon test, while
 * entityHitTest and itemHitTest turn a board point into cell-local coordinates before asking each
 * object. isInChain and isNeighbour walk the Neighbours array recursively and tag reached cells
 * with a fresh number from the shared static NeighbourTest, so tags left by earlier searches do
 * not match. Neighbours must be filled in before either search runs.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

/**
	This class represents a cell on the board. It 
	holds both graphic (location) and game data (which
	player controls it etc.). A cell can be either passable or not.
	Also it can hold items of different type in a list.
*/

public class Cell extends Component
{
    /**
     * These are static and not final, so a change affects only cells built after it, through the
     * polygon and bounding box.
     */
    public static float WIDTH = 75;
    public static float HEIGHT = 68;
    /**
     * Type codes for drawMove; any other value draws moveImg.
     */
    public static final int MOVE=21;
    public static final int ATTACK=22;
    public static final int MUTATE=23;

    /**
     * Corners in board coordinates; the constructor shifts them by ox,oy.
     */
    private Vector2D []Polygon;
    private Point	Max;//Bounding box maximums
    private Point	Min;//bounding box minimum

    /**
     * Both lists are untyped; the getters cast on read, and getEntities hands out this live list,
     * not a copy.
     */
    private ArrayList Items;

    private ArrayList Entities;

    protected int lx,ly;//location of the cell
    public static Image	Tiles[]; //All the possible tiles
    public static Image moveImg;
    public static Image attackImg;
    public static Image mutateImg;
    private 	int tile;
    private	Image	PlayerC[]; //cell color selection

    private Player owner;
    private boolean Passable;//Passable cell - not passable - a solid cell

    public Cell	Neighbours[];//the neigbouring tiles int the adjecent table
    /**
     * Holds the number of the last search that reached this cell; VisitedDepth is the depth left
     * when isNeighbourSub reached it.
     */
    private	int	Visited;
    private int VisitedDepth;
    /**
     * Each search takes the current value and then increments it, so every search gets its own
     * tag.
     */
    public  static	int	NeighbourTest=1000000;

    //empty Cell
    public Cell()
    {
	// This constructor leaves Polygon, Min and Max null, so drawing, hitTest or the cell-local hit
	// tests throw NullPointerException on such a cell.
	owner=null;
	Items = new ArrayList();
	Entities = new ArrayList();
	Passable=true;
    }
    
 	//create a cell
    public Cell(float ox, float oy, int ti,Image pc[],boolean passable)
    {
	Passable=passable;
	
	owner=null;
	Items = new ArrayList();
	Entities = new ArrayList();
	tile=ti;
	PlayerC=pc;
	
	// Horizontal inset of the top and bottom edges. With 75 by 68, the local corners are (17,0),
	// (58,0), (75,34), (58,68), (17,68) and (0,34).
	float t=17;
	
	Polygon = new Vector2D[6];	
	lx=(int)ox;
	ly=(int)oy;
	Min=new Point((int)(ox),(int)(oy));
	Max=new Point((int)(ox+WIDTH),(int)(oy+HEIGHT));
	Polygon[0]=new Vector2D(t,0);
	Polygon[1]=new Vector2D(WIDTH-t,0);
	Polygon[2]=new Vector2D(WIDTH,HEIGHT/2);
	Polygon[3]=new Vector2D(WIDTH-t,HEIGHT);
	Polygon[4]=new Vector2D(t,HEIGHT);
	Polygon[5]=new Vector2D(0,HEIGHT/2);
	//move the polygon to the location of the cell
	for(int i=0;i<Polygon.length;i++)
	{
	    Polygon[i].x+=ox;
	    Polygon[i].y+=oy;
	}
    }

 	//draw a cell
    public void draw(Graphics g)
    {
	g.drawImage(Tiles[tile],lx,ly,this);
	drawObjects(g);
    }
    
    protected void drawObjects(Graphics g)
    {
	//this method is responsible for drawing all the objects
	//In all the cell

	Font f=g.getFont();
	// Player IDs start at 1, because the overlay array is indexed by ID minus one.
	if(owner!=null)
	    g.drawImage(Game.PlayerC[owner.getID()-1],lx,ly,this);
	
	int i;
	for(i=0;i<Items.size();i++)
	{
	    Item o=(Item)Items.get(i);
	    // Items and entities get the cell's top-left corner and add their own local offsets to it.
	    o.draw(Min,g);
	}
	for(i=0;i<Entities.size();i++)
	{
	    Entity e=(Entity)Entities.get(i);
	    e.draw(Min,g);
	}

	//if there are some flys left then show their counts

	g.setFont(new Font("",Font.BOLD,10));
	
	if(allFlyCount()>0)
	{
	    
	    g.setColor(Color.DARK_GRAY);
	    
	    int xN=0;
	    int yN=0;
	    
	    // For each id in Rules.MOVEORDER, the switch picks that fly type's local offset; an id not
	    // listed keeps the previous offset. Example: three flies with id 1001 draw "3" at
	    // Min.x+21, Min.y+30.
	    for(i=0;i<Rules.MOVEORDER.length;i++)
	    {
		int id=Rules.MOVEORDER[i];
		switch(id)
		{
		// The label goes at +18,+15 from each fly's offset, the lower right of the 20x20 icon.
		case 1000:xN=Fly.X;yN=Fly.Y;break;
		case 1001:xN=AttackFly.X;yN=AttackFly.Y;break;
		case 1002:xN=DefenderFly.X;yN=DefenderFly.Y;break;
		case 1003:xN=CarryFly.X;yN=CarryFly.Y;break;
		case 1004:xN=EggFly.X;yN=EggFly.Y;break;
		}
		int count=countById(id);
		if(count>0)
		{
		    g.drawString(""+count,Min.x+(xN+18),Min.y+(yN+15));
		}
	    }
	}	

	if(getEggCount()>0)
	{
	    // Eggs are counted per generation 1 to 3, in red, yellow and green, at Min.x+29, +39 and
	    // +49.
	    for(i=1;i<=3;i++)
	    {
		if(i==3)
		    g.setColor(Color.GREEN);
		else
		{
		    if(i==1)
			g.setColor(Color.RED);
		    else
			g.setColor(Color.YELLOW);
		}		    
		
		g.drawString(""+getEggInGen(i),Min.x+(19+i*10),Min.y+66);
	    }
	}
	
	// Restores the font saved at the start, because the count labels changed it.
	g.setFont(f);
    }
    
	//draw the frame of the cell
    public void drawFrame(Graphics g)
    {
	int i;
	// Joins corner i to i+1; after the loop i is 5, so the last line closes 5 back to 0.
	for(i=0;i<Polygon.length-1;i++)
	{
	    
	    g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	    (int)(Polygon[i+1].x),(int)(Polygon[i+1].y));
	    
	}
	g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	(int)(Polygon[0].x),(int)(Polygon[0].y));
    }
    
    public void drawFrame(Graphics g, Color c)
    {
	Color t=g.getColor();
	g.setColor(c);
	int i;
	for(i=0;i<Polygon.length-1;i++)
	{
	    
	    g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	    (int)(Polygon[i+1].x),(int)(Polygon[i+1].y));
	    
	}
	g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	(int)(Polygon[0].x),(int)(Polygon[0].y));
	g.setColor(t);
    }

    public void drawMove(Graphics g, Color c, int type)
    {
	Color t=g.getColor();
	g.setColor(c);
	int i;
	for(i=0;i<Polygon.length-1;i++)
	{
	    
	    g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	    (int)(Polygon[i+1].x),(int)(Polygon[i+1].y));
	    
	}
	g.drawLine((int)(Polygon[i].x),(int)(Polygon[i].y),
	(int)(Polygon[0].x),(int)(Polygon[0].y));
	g.setColor(t);

	// The marker is stamped 10 right and 30 down from the cell's corner.
	switch(type)
	{
	case ATTACK:g.drawImage(attackImg,lx+10,ly+30,this);break;
	case MUTATE:g.drawImage(mutateImg,lx+10,ly+30,this);break;
	default:g.drawImage(moveImg,lx+10,ly+30,this);break;
	}
	    
    }

	//add an object to the Cell
    public void addItem(Item i)
    {
	Items.add(Items.size(),i);
    }
    
    public void removeItem(Item e)
    {
	// Only the first entry that is the same object is removed; equals is not used, and an absent
	// item is ignored.
	for(int i=0;i<Items.size();i++)
	{
	    Item t=(Item)Items.get(i);
	    if(t==e)
	    {
		Items.remove(i);
		return;
	    }
	    
	}
    }

	
    /**
     * Returns the first item whose cast succeeds; each ClassCastException is swallowed and the
     * loop goes on, with null if none fits.
     */
    public Kryptonite getKryptonite()
    {
	for(int i=0;i<Items.size();i++)
	{
	    try
	    {
		return (Kryptonite)Items.get(i);
	    }
	    catch(Exception e)
	    {}
	}
	return null;
    }

    
    public void addEntity(Entity e)
    {
	Entities.add(Entities.size(),e);
    }
    
    public void removeEntity(Entity e)
    {
	for(int i=0;i<Entities.size();i++)
	{
	    Entity t=(Entity)Entities.get(i);
	    if(t==e)
	    {
		Entities.remove(i);
		return;
	    }
	    
	}
    }

	//test if the point p lies inside the cell
    public boolean hitTest(Point p)
    {
	// After the box check, each edge p1 to p2 whose y range holds p.y (lower end excluded) counts
	// when p lies left of its crossing; flat edges are skipped. For a cell at 0,0, the point
	// (37,34) crosses only edge 1 to 2 at x=75, so the count is 1 and the point is inside.
	if ((p.x>=Min.x) && (p.y>=Min.y) &&
	(p.x<=Max.x) && (p.y<=Max.y))
	{
	    int counter=0;
	    Vector2D p1, p2;
	    p1=Polygon[0];
	    int N = Polygon.length;
	    float xinters;
	    for (int i=1;i<=N;i++) {
		p2=Polygon[i % N];
		if (p.y > Math.min(p1.y,p2.y))
		{
		    if (p.y <= Math.max(p1.y,p2.y))
		    {
			if (p.x <= Math.max(p1.x,p2.x))
			{
			    if (p1.y != p2.y) {
				xinters = (p.y-p1.y)*(p2.x-p1.x)/(p2.y-p1.y)+p1.x;
				if (p1.x == p2.x || p.x <= xinters) counter++;
			    }
			}
		    }
		}
		p1 = p2;
	    }
	    if ((counter % 2 )==0)
		return false;
	    return true;
	}
	return false;
    }

    public Entity entityHitTest(Point p)
    {
	// A copy, so the caller's point is left unchanged; the first entity in list order whose box
	// holds it wins.
	Point pt = new Point (p);
	pt.x -= Min.x;
	pt.y -= Min.y;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity e = (Entity)Entities.get(i);
	    if (e.hitTest(pt))
		return e;
	}
	return null;
    }
    
    public Item itemHitTest(Point p)
    {
	Point pt = new Point (p);
	pt.x -= Min.x;
	pt.y -= Min.y;
	for(int i=0;i<Items.size();i++)
	{
	    Item item = (Item)Items.get(i);
	    if (item.hitTest(pt))
		return item;
	}
	return null;
    }

    public ArrayList getEntities()
    {
	return Entities;
    }

    /**
     * Builds a new list in entity-list order on each call.
     */
    public ArrayList getFliesById(int id)
    {
	ArrayList temp = new ArrayList();

	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == id)
	    {
		temp.add(temp.size(),e);
	    }
	}
	return temp;
    }


    /**
     * These counters each match one id: 1001, 1000, 1002, 1004, 1005 and 1003.
     */
    public int getAttCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1001)
	    {
		counter++;
	    }
	}
	return counter;
    }

    public int getFlyCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1000)
	    {
		counter++;
	    }
	}
	return counter;
    }

    
    public int getDefCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1002)
	    {
		counter++;
	    }
	}
	return counter;
    }

    public int getEggFCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1004)
	    {
		counter++;
	    }
	}
	return counter;
    }

    public int getEggCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1005)
	    {
		counter++;
	    }
	}
	return counter;
    }

    public int getEggInGen(int gen)
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1005)
	    {
		// Every entity reporting id 1005 is cast to Egg.
		Egg egg = (Egg)e;
		if (egg.getGeneration() == gen)
		    counter++;
	    }
	}
	return counter;
    }


    public int getCarCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e.getId() == 1003)
	    {
		counter++;
	    }
	}
	return counter;
    }

    /**
     * Counts Fly and all its subclasses; eggs are not flies and are left out.
     */
    public int allFlyCount()
    {
	int counter = 0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e instanceof Fly)
	    {
		counter++;
	    }
	}
	return counter;
    }
	
    public int countById(int id)
    {
	int counter=0;
	for(int i=0;i<Entities.size();i++)
	{
	    Entity  e = (Entity)Entities.get(i);
	    if (e instanceof Fly)
	    {
		if (e.getId() == id)
		counter++;
	    }
	}
	return counter;
    }

    public boolean isInChain(Cell c)
    {
	if (c == null)
	    return false;
	return chainTest(c,NeighbourTest++);
    }
    
	//test if the neigbour cell pointed by the 
	//c object is in our chain
    public	boolean	chainTest(Cell c,int ID)
    {

	// From this cell, a neighbour is followed only if it is untagged and owned by c's owner, and
	// only while this cell has that owner too. Reaching c returns true, and otherwise the search
	// recurses. Unowned cells never carry a chain.
	Visited=ID;
	int i;
	
	for(i=0;i<Neighbours.length;i++)
	{
	    if (Neighbours[i]==null)
		continue;
	    
	    if ((Neighbours[i].Visited!=ID) && Neighbours[i].getPlayer()!=null && Neighbours[i].getPlayer()==c.getPlayer())
	    {
		if ((Neighbours[i]==c) && this.getPlayer()==c.getPlayer())
		{
		    return true;	
		    
		}
		else if ((this.getPlayer()==c.getPlayer()) && Neighbours[i].chainTest(c,ID))
		{
		    return true;	
		}
	    }
	    // Every neighbour looked at is tagged, even when its owner differed, so later branches
	    // skip it.
	    Neighbours[i].Visited=ID;
	}
	
	
	return false;
    }
    
	//test if c can be reached within Depth steps
    public	boolean	isNeighbour(Cell c,int Depth)
    {
	// Depth counts steps: 1 checks only direct neighbours. With 0 or less, direct neighbours are
	// still compared to c, because Depth only limits the recursion.
	if (c==null)
	return false;
	return	isNeighbourSub(c,Depth,NeighbourTest++);
    }
    
    public boolean isNeighbourSub(Cell c,int Depth,int ID)
    {
	Visited=ID;
	VisitedDepth = Depth;
	for(int i=0;i<Neighbours.length;i++)
	{
	    if (Neighbours[i]==null)
		continue;
	    // A cell already reached in this search is skipped only when it was reached with at least
	    // as much depth left; otherwise it is searched again, so a shorter path found later is not
	    // lost.
	    if ((Neighbours[i].Visited==ID)&&(Neighbours[i].VisitedDepth >= Depth))
	    {
	    }
	    else
	    {
		if (Neighbours[i]==c)
		{
		    return true;
		}
		if (Depth>1)
		{
		    if (Neighbours[i].isNeighbourSub(c,Depth-1,ID))
		    {
			return true;
		    }
		}
		// Example: isNeighbour(c,2) from A tags A with depth 2, recurses into B with depth 1, and
		// B then skips A (2 >= 1). When that fails, B is tagged with depth 1.
		Neighbours[i].Visited=ID;
		Neighbours[i].VisitedDepth=Depth-1;
	    }
	}
	return false;
	
    }

	
	//access the player object
    public Player getPlayer()
    {
	return owner;
    }
    
    public void setPlayer(Player player)
    {
	owner = player;
    }

    /**
     * Only stored here; neither search in this class reads it.
     */
    public	void	setPassable(boolean p)
    {
	Passable=p;
    }
    
    public	boolean	isPassable()
    {
	return Passable;
    }
    
}
