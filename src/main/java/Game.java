import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
	The game window. It builds the board from the level's proto table,
	takes the players' clicks and passes the turns until one player is left.
*/
public class Game extends JFrame implements ActionListener
{
	public static Image PlayerC[];
	public static Image LevelFrame;
	public static Image endTurnImg;
	public static Image newFlyAnim[];
	public static Image victoryImg;
	public static AudioClip Move;
	public static AudioClip BattleWon;
	public static AudioClip BattleLost;
	public static AudioClip BioDeath;
	public static AudioClip Round;

	private static final int LEFT=10;//corner of the board
	private static final int TOP=10;
	private static final Point SKIP=new Point(10,530);//corner of the skip button

	private int columns;
	private int rows;
	Cell cells[];//column by column
	Player players[];
	int current;//index of the player whose turn it is
	private int turns;
	int movesLeft;
	Menu menu;
	private Cell source;//the cell the open menu or the picked flies are from
	private ArrayList moving;//the picked flies, null when none are picked
	private ArrayList reachable=new ArrayList();
	Player winner;
	ArrayList hatched=new ArrayList();//cells showing the new fly animation
	private int animFrame;
	private Timer animTimer;
	JPanel board;

	public Game(int players, int proto[][], int turns)
	{
		int i,j;
		this.turns=turns;
		this.players=new Player[players];
		for(i=0;i<players;i++)
			this.players[i]=new Player(i+1);

		columns=proto.length;
		rows=proto[0].length;
		// The first free plain cells in a random order become impassable
		// cells, mutators and the kryptonite's cell.
		ArrayList free=new ArrayList();
		for(i=0;i<columns;i++)
			for(j=0;j<rows;j++)
				if(proto[i][j]==0)
					free.add(new Point(i,j));
		Collections.shuffle(free);

		cells=new Cell[columns*rows];
		for(i=0;i<columns;i++)
		{
			for(j=0;j<rows;j++)
			{
				// Odd columns are half a cell lower.
				float x=LEFT+i*(Cell.WIDTH-17);
				float y=TOP+j*Cell.HEIGHT+(i%2)*Cell.HEIGHT/2;
				int k=free.indexOf(new Point(i,j));
				Cell c;
				if(k>=0 && k<6)
					c=new ImpassableCell(x,y,PlayerC,false);
				else if(k>=6 && k<9)
					c=new MutatorCell(x,y,PlayerC);
				else
				{
					c=new Cell(x,y,(int)(Math.random()*4),PlayerC,true);
					if(k==9)
						c.addItem(new Kryptonite());
				}
				if(proto[i][j]>0)
				{
					c.setPlayer(this.players[proto[i][j]-1]);
					for(k=0;k<Rules.MOVEORDER.length*2;k++)
						c.addEntity(Rules.createFly(Rules.MOVEORDER[k/2]));
				}
				cells[i*rows+j]=c;
			}
		}
		for(i=0;i<columns;i++)
		{
			for(j=0;j<rows;j++)
			{
				// Row of the upper of the two neighbours in each column beside.
				int side=j-1+i%2;
				cellAt(i,j).Neighbours=new Cell[]{cellAt(i,j-1),cellAt(i+1,side),cellAt(i+1,side+1),
					cellAt(i,j+1),cellAt(i-1,side+1),cellAt(i-1,side)};
			}
		}

		board=new JPanel()
		{
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				drawGame(g);
			}
		};
		board.setPreferredSize(new Dimension(1490,570));
		board.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				click(e.getPoint());
			}
		});
		getContentPane().add(board);
		animTimer=new Timer(150,this);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
		setResizable(false);
		startTurn();
		setVisible(true);
	}

	//null past the edge of the board
	private Cell cellAt(int i, int j)
	{
		if(i<0 || j<0 || i>=columns || j>=rows)
			return null;
		return cells[i*rows+j];
	}

	private Cell cellAt(Point p)
	{
		for(int i=0;i<cells.length;i++)
			if(cells[i].hitTest(p))
				return cells[i];
		return null;
	}

	//a clip is null when its file is missing
	public static void play(AudioClip clip)
	{
		if(clip!=null)
			clip.play();
	}

	private void drawGame(Graphics g)
	{
		int i;
		g.drawImage(LevelFrame,0,0,this);
		for(i=0;i<cells.length;i++)
			cells[i].draw(g);
		g.setColor(Color.BLACK);
		for(i=0;i<cells.length;i++)
			cells[i].drawFrame(g);
		if(menu!=null || moving!=null)
			source.drawFrame(g,Color.WHITE);
		if(moving!=null)
		{
			for(i=0;i<reachable.size();i++)
			{
				Cell c=(Cell)reachable.get(i);
				c.drawMove(g,Color.YELLOW,Rules.moveType(source,c));
			}
		}
		for(i=0;i<hatched.size() && animFrame<newFlyAnim.length;i++)
		{
			Cell c=(Cell)hatched.get(i);
			g.drawImage(newFlyAnim[animFrame],c.lx,c.ly,this);
		}
		g.drawImage(endTurnImg,SKIP.x,SKIP.y,this);
		g.drawImage(PlayerC[current],SKIP.x+110,SKIP.y,30,27,this);
		g.setColor(Color.WHITE);
		g.drawString("Player "+players[current].getID()+": "+movesLeft+" moves left",SKIP.x+150,SKIP.y+18);
		if(menu!=null)
			menu.draw(g);
		if(winner!=null)
		{
			int x=(board.getWidth()-victoryImg.getWidth(this))/2;
			int y=(board.getHeight()-victoryImg.getHeight(this))/2;
			g.drawImage(victoryImg,x,y,this);
			g.setColor(Color.BLACK);
			g.drawString("Player "+winner.getID()+" wins!",x+20,y+30);
		}
	}

	private void click(Point p)
	{
		if(winner!=null)
		{
			dispose();
			Main.createMainMenu();
			return;
		}
		if(menu!=null)
			menuClick(p);
		else if(moving!=null)
		{
			// A click on a cell the flies can reach moves them there; any other cancels.
			ArrayList flies=moving;
			moving=null;
			Cell target=cellAt(p);
			if(reachable.contains(target))
				moveTo(target,flies);
		}
		else if(p.x>=SKIP.x && p.y>=SKIP.y &&
			p.x<=SKIP.x+endTurnImg.getWidth(this) && p.y<=SKIP.y+endTurnImg.getHeight(this))
			endTurn();
		else
		{
			Cell c=cellAt(p);
			if(c!=null && c.getPlayer()==players[current] && c.allFlyCount()>0)
			{
				source=c;
				menu=new MoveMenu(menuPos(c),c);
			}
		}
		board.repaint();
	}

	private void menuClick(Point p)
	{
		int hit=menu.hitTest(p);
		if(menu instanceof MutateMenu)
		{
			// The move onto the mutator is done when its menu closes.
			if(hit==Menu.HIT)
				return;
			if(hit==Menu.OK)
				Rules.mutate(source,((MutateMenu)menu).getSelection());
			menu=null;
			actionDone();
		}
		else if(hit==Menu.NOHIT)
			menu=null;
		else if(hit==Menu.EGG)
			menu=new EggMenu(menu.getPoint(),source,10-source.getEggCount());
		else if(hit==Menu.OK && menu instanceof MoveMenu)
		{
			moving=((MoveMenu)menu).getFlies();
			menu=null;
			reachable.clear();
			for(int i=0;i<cells.length;i++)
				if(Rules.canReach(source,cells[i],moving))
					reachable.add(cells[i]);
			if(moving.isEmpty())
				moving=null;
		}
		else if(hit==Menu.OK)
		{
			int eggs=((EggMenu)menu).getSelection();
			menu=null;
			if(eggs>0)
			{
				Rules.layEggs(source,eggs);
				actionDone();
			}
		}
	}

	private void moveTo(Cell target, ArrayList flies)
	{
		Rules.move(source,target,flies);
		if(target instanceof MutatorCell && target.getPlayer()==players[current] && target.getFlyCount()>0)
		{
			source=target;
			menu=new MutateMenu(menuPos(target));
		}
		else
			actionDone();
	}

	//beside the cell, inside the window
	private Point menuPos(Cell c)
	{
		int x=c.lx+(int)Cell.WIDTH;
		if(x+116>board.getPreferredSize().width)
			x=c.lx-116;
		return new Point(x,Math.min(c.ly,board.getPreferredSize().height-129));
	}

	//a move, an attack, a mutation or a laying uses one of the turn's moves
	private void actionDone()
	{
		movesLeft--;
		int left=0;
		for(int i=0;i<players.length;i++)
		{
			if(isInGame(players[i]))
			{
				left++;
				winner=players[i];
			}
		}
		if(left!=1)
			winner=null;
		if(winner==null && (movesLeft<=0 || !isInGame(players[current])))
			endTurn();
	}

	//a player is out when no fly and no egg of theirs is left
	private boolean isInGame(Player p)
	{
		for(int i=0;i<cells.length;i++)
			if(cells[i].getPlayer()==p && cells[i].allFlyCount()+cells[i].getEggCount()>0)
				return true;
		return false;
	}

	private void endTurn()
	{
		menu=null;
		moving=null;
		do
			current=(current+1)%players.length;
		while(!isInGame(players[current]));
		startTurn();
	}

	private void startTurn()
	{
		movesLeft=turns;
		play(Round);
		hatched.clear();
		for(int i=0;i<cells.length;i++)
		{
			Cell c=cells[i];
			if(c.getPlayer()!=players[current])
				continue;
			ArrayList list=new ArrayList(c.getEntities());
			for(int j=0;j<list.size();j++)
			{
				Entity e=(Entity)list.get(j);
				if(e.update(c)==Entity.DELETE)
				{
					c.removeEntity(e);
					if(!hatched.contains(c))
						hatched.add(c);
				}
			}
		}
		animFrame=0;
		if(!hatched.isEmpty())
			animTimer.restart();
	}

	//steps the new fly animation
	public void actionPerformed(ActionEvent e)
	{
		animFrame++;
		if(animFrame>=newFlyAnim.length)
		{
			hatched.clear();
			animTimer.stop();
		}
		board.repaint();
	}
}
