/*
 * Main menu window with a background image, three radio buttons for two, three or four players,
 * and play and exit buttons. The static images must already be loaded by ModmLoader before the
 * constructor runs, which main ensures by creating the loader first. Pressing play builds a 25 by
 * 7 start grid, marks a fixed start cell for each player, picks a random turn count, creates a
 * Game and disposes the menu. Clicking a radio button only swaps the button icons.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

public class Main extends JFrame implements ActionListener {
	/**
	 * Shared loader for images, sounds and music, assigned in main before any menu is built.
	 */
	public static ModmLoader Loader;
	public static Image backgroundImage;
	public static Image playImage;
	public static Image playRollover;
	public static Image exitImage;
	public static Image exitRollover;
	public static Image twoPlayerSelectedImage;
	public static Image twoPlayerImage;
	public static Image threePlayerImage;
	public static Image threePlayerSelectedImage;
	public static Image fourPlayerImage;
	public static Image fourPlayerSelectedImage;
	
	private JRadioButton twoPlayers;
	private JRadioButton threePlayers;
	private JRadioButton fourPlayers;
	private JButton playButton;
	private JButton exitButton;

	public Main() {
		// Sizes the frame from the background image, which the loader has already waited for; an
		// unloaded AWT image would report -1.
		setSize(backgroundImage.getWidth(this), backgroundImage.getHeight(this));
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// The GridLayout set inside initComponents is replaced by the BorderLayout set next.
		this.initComponents();
		getContentPane().setLayout(new BorderLayout());
		final JPanel panel = new JPanel() {
			@Override
			protected void paintComponent(final Graphics g) {
				// The background is painted first, and because the panel is not opaque, the super
				// call does not paint over it.
				g.drawImage(backgroundImage, 0, 0, null);
				super.paintComponent(g);
			}
		};
		
		panel.setOpaque(false);
		panel.setPreferredSize(new Dimension(1024, 768));
		
		// Two players starts selected, so it alone gets the highlighted icon at first.
		this.twoPlayers = new JRadioButton(new ImageIcon(twoPlayerSelectedImage), true);
		this.twoPlayers.setBorder(new EmptyBorder(0,0,0,0));
		this.threePlayers = new JRadioButton(new ImageIcon(threePlayerImage), false);
		this.threePlayers.setBorder(new EmptyBorder(0,0,0,0));
		this.fourPlayers = new JRadioButton(new ImageIcon(fourPlayerImage), false);
		this.fourPlayers.setBorder(new EmptyBorder(0,0,0,0));
		// The group keeps exactly one player-count button selected, so at most one of the play
		// branches below runs.
		ButtonGroup group = new ButtonGroup();
		group.add(twoPlayers);
		group.add(threePlayers);
		group.add(fourPlayers);
		
		this.twoPlayers.addActionListener(this);
		this.threePlayers.addActionListener(this);
		this.fourPlayers.addActionListener(this);
		
		getContentPane().add(panel);
		this.playButton = new JButton(new ImageIcon(playImage));
		this.playButton.setRolloverIcon(new ImageIcon(playRollover));
		this.playButton.setBorder(new EmptyBorder(0,0,0,0));
		this.exitButton = new JButton(new ImageIcon(exitImage));
		this.exitButton.setRolloverIcon(new ImageIcon(exitRollover));
		this.exitButton.setBorder(new EmptyBorder(0,0,0,0));
		this.playButton.addActionListener(this);
		this.exitButton.addActionListener(this);
		panel.add(this.twoPlayers);
		panel.add(this.threePlayers);
		panel.add(this.fourPlayers);
		panel.add(this.playButton);
		panel.add(this.exitButton);
		
		
		pack();		
		setResizable(false);
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == exitButton) { System.exit(0); }
		if (e.getSource() == playButton) {
			int i,j;
			int turns;
			//Create default level
			int[][] proto = new int[25][7];
			for (i=0; i<proto.length;i++) {
				for (j=0;j<proto[i].length;j++) {
					proto[i][j] = 0;
				}
			}
			Loader.stopMusic();
			// Math.random() * 2 + 1 lies in [1, 3), so the cast gives track 1 or 2; track 0 is the
			// menu music.
			Loader.playMusic((int)(Math.random() * 2 + 1)); //random track 1 or 2
			if (this.twoPlayers.isSelected()) {
				// Each player adds 1 or 2 turns, so two players get 2 to 4, three get 3 to 6 and
				// four get 4 to 8.
				turns = (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				proto[2][1] = 1;
				proto[20][6] = 2;
			
				new Game(2,proto,turns);
			}
			if (this.threePlayers.isSelected()) {
				turns = (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				proto[2][1] = 1;
				proto[20][6] = 3;
				proto[2][6] = 2;
			
				new Game(3,proto,turns);
			}
			if (this.fourPlayers.isSelected()) {
				turns = (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				turns += (int)(Math.random() * 2) + 1;
				proto[2][1] = 1;
				proto[20][6] = 3;
				proto[20][1] = 4;
				proto[2][6] = 2;

				new Game(4,proto,turns);
			}
			System.out.println("Closing");
			// The menu window is released once the game has been created.
			this.dispose();
		}
		else {
			// Reached for the radio buttons; all three icons are refreshed so only the selected
			// one shows its highlighted image.
			if (this.twoPlayers.isSelected()) { this.twoPlayers.setIcon(new ImageIcon(twoPlayerSelectedImage)); }
			else { this.twoPlayers.setIcon(new ImageIcon(twoPlayerImage)); }
			if (this.threePlayers.isSelected()) { this.threePlayers.setIcon(new ImageIcon(threePlayerSelectedImage)); }
			else { this.threePlayers.setIcon(new ImageIcon(threePlayerImage)); }
			if (this.fourPlayers.isSelected()) { this.fourPlayers.setIcon(new ImageIcon(fourPlayerSelectedImage)); }
			else { this.fourPlayers.setIcon(new ImageIcon(fourPlayerImage)); }
			
		}
	}
	private void initComponents() {
		getContentPane().setLayout(new GridLayout(3,3));
		// Closing the window ends the whole process, as EXIT_ON_CLOSE also does.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		pack();
	}
	final void exitForm(WindowEvent evt) {
		System.exit(0);
	}

	public static void main(String[] args) {

		//Load images, sounds and music
		Loader = new ModmLoader();
				
		createMainMenu();
	}
	/**
	 * Restarts menu music on track 0 and shows a new menu; Loader must be set first.
	 */
	public static void createMainMenu() {
		Loader.stopMusic();
		Loader.playMusic(0);
		new Main().show();
		
	}
}
