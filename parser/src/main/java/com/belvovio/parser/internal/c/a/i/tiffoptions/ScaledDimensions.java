/*
 * Holder for image dimension figures: height, scale, row bytes, channel count, padding and margin.
 * Only padding has a setter.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class ScaledDimensions
{
	private int height;
	private double scale;
	private int rowBytes;
	private int channels;
	private int padding;
	private int margin;

	public int getHeight()
	{
		return this.height;
	}

	public int getChannels()
	{
		return this.channels;
	}

	public int getRowBytes()
	{
		return this.rowBytes;
	}

	/**
	 * The product is truncated toward zero by the int cast: height 100 with scale 0.75 gives 75,
	 * and height 3 with scale 0.5 gives 1.
	 */
	public int getScaledHeight()
	{
		return (int)(this.height * this.scale);
	}

	public int getPadding()
	{
		return this.padding;
	}

	public void setPadding(int value)
	{
		this.padding = value;
	}

	public int getMargin()
	{
		return this.margin;
	}
}
