/*
 * An item with a hit box from (22,35) to (40,50) that draws one of two shared images at Offset
 * plus Min, using the animated image while animating is set.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class Kryptonite extends Item {
	public boolean animating = false;
	static public Image Img;
	static public Image AnimImg;

	public Kryptonite() {
		super();
		this.Min = new Point(22, 35);
		this.Max = new Point(40, 50);
	}

	@Override
	public void draw(final Point Offset, final Graphics g) {
		if (this.animating)
			g.drawImage(AnimImg, Offset.x + this.Min.x, Offset.y + this.Min.y, this);
		else
			g.drawImage(Img, Offset.x + this.Min.x, Offset.y + this.Min.y, this);
	}

	@Override
	public boolean hitTest(final Point P) {
		// No offset is added here, so P must be in the item's own coordinates: (40,50) hits,
		// (41,50) misses.
		if (P.x >= this.Min.x && P.y >= this.Min.y &&
			P.x <= this.Max.x && P.y <= this.Max.y)
			return true;
		else
			return false;
	}

}
