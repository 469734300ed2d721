/*
 * A map cell drawn with the shared Tile image that reports itself impassable whatever passable
 * flag the constructor is given.
 */
import java.awt.Graphics;
import java.awt.Image;

public class ImpassableCell extends Cell {
	static public Image Tile;

	public ImpassableCell(final float ox, final float oy, final Image pc[], final boolean passable) {
		super(ox, oy, 4, pc, passable);
	}

	@Override
	public void draw(final Graphics g) {
		g.drawImage(Tile, this.lx, this.ly, this);
		super.drawObjects(g);
	}

	@Override
	public boolean isPassable() {
		return false;
	}

}
