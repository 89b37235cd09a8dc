package com.aspose.email.internal.raster;

/**
 * The size of an image or a region: width and height in pixels.
 */
public class Dimensions
{
	private final int width;
	private final int height;

	public Dimensions(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public Dimensions copy()
	{
		return new Dimensions(width, height);
	}
}
