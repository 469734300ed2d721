import java.awt.Graphics;
import java.awt.Image;

public class MutatorCell extends Cell {
	static public Image Tile;

	public MutatorCell(final float ox, final float oy, final Image pc[]) {
		super(ox, oy, 4, pc, true);
	}

	@Override
	public void draw(final Graphics g) {
		// Drawn like ImpassableCell: the shared tile, then the cell's objects on top.
		g.drawImage(Tile, this.lx, this.ly, this);
		super.drawObjects(g);
	}

}
