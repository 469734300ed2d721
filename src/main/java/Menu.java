/*
 * Base menu container that names the hit-test results as constants. By default draw does nothing
 * and hitTest always returns NOHIT. Only the Point constructor sets the bounds, a 100 by 100 box
 * from pos, so the other constructors leave getPoint returning null.
 */
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class Menu extends Container {
	protected Point min, max;
	static final public int NOHIT = -1;
	static final public int HIT = 0;
	static final public int OK = 1;
	static final public int EGG = 2;
	static final public int NOACTION = 3;

	static public Image TextImg[];

	public Menu() {

	}

	public Menu(final Point pos) {
		this.min = new Point(pos.x, pos.y);
		this.max = new Point(pos.x + 100, pos.y + 100);
	}

	public Menu(final Point pos, final Cell c) {

	}

	public void draw(final Graphics g) {

	}

	public int hitTest(final Point pos) {
		return NOHIT;
	}


	public Point getPoint() {
		return this.min;
	}

}
