/**
	A point of a cell's outline.
*/
public class Vector2D
{
	public float x;
	public float y;

	public Vector2D(float x, float y)
	{
		this.x=x;
		this.y=y;
	}
}
