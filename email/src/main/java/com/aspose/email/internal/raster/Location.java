package com.aspose.email.internal.raster;

/**
 * A point of an image: x (column) and y (row). It is a mutable value: copy() gives a new one.
 */
public class Location
{
	private int x;
	private int y;

	public Location()
	{
	}

	public Location(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/** The point (0, 0). */
	public static Location empty()
	{
		return new Location();
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int value)
	{
		y = value;
	}

	public Location copy()
	{
		return new Location(x, y);
	}
}
