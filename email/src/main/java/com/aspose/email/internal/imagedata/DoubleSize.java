/*
 * Holds a width and a height as doubles, exposed only through read-only getters.
 */
package com.aspose.email.internal.imagedata;

public class DoubleSize
{
	private double width;
	private double height;

	public final double getWidth()
	{
		return width;
	}

	public final double getHeight()
	{
		return height;
	}
}
