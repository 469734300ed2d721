/*
 * A drawable item with a rectangular hit area, from Min (20,20) to Max (30,30) by default, with
 * every edge inclusive.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

class Item extends Component {
	protected Point Min, Max;
	protected Point Position;

	public Item() {
		this.Min = new Point(20, 20);
		this.Max = new Point(30, 30);

	}

	public void draw(final Point Offset, final Graphics g) {
		final Color t = g.getColor();
		g.setColor(Color.GREEN);
		// The marker is drawn at a fixed spot from Offset, not from Min and Max.
		g.drawRect(Offset.x + 25, Offset.y + 5, 5, 5);
		// The caller's colour is restored so later drawing is not turned green.
		g.setColor(t);

	}

	public boolean hitTest(final Point P) {
		if (P.x >= this.Min.x && P.y >= this.Min.y &&
			P.x <= this.Max.x && P.y <= this.Max.y)
			return true;
		else
			return false;
	}

}
