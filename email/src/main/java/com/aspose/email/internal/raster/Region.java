package com.aspose.email.internal.raster;

/**
 * A rectangle of pixels: left (x), top (y), width and height. Right is x + width and bottom is
 * y + height (both just outside). It is a mutable value: copy() gives a new one, copyTo fills
 * another one.
 */
public class Region
{
	private int x;
	private int y;
	private int width;
	private int height;

	public Region()
	{
	}

	public Region(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Region(Location location, Dimensions size)
	{
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	/**
	 * The overlap of the two rectangles; an empty rectangle (all zero) where they do not overlap.
	 */
	public static Region intersect(Region a, Region b)
	{
		int left = Math.max(a.x, b.x);
		int top = Math.max(a.y, b.y);
		int right = Math.min(a.getRight(), b.getRight());
		int bottom = Math.min(a.getBottom(), b.getBottom());
		if (right >= left && bottom >= top)
			return new Region(left, top, right - left, bottom - top);
		return new Region();
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getLeft()
	{
		return x;
	}

	public int getTop()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getRight()
	{
		return x + width;
	}

	public int getBottom()
	{
		return y + height;
	}

	public Location getLocation()
	{
		return new Location(x, y);
	}

	public Region copy()
	{
		return new Region(x, y, width, height);
	}

	public void copyTo(Region target)
	{
		target.x = x;
		target.y = y;
		target.width = width;
		target.height = height;
	}
}
