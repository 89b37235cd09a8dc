/*
 * Holds settings for rendering or saving a raster region: color space, compression, palette,
 * transform, dimensions and pixel format. Only setFormat validates its input, rejecting null with
 * ArgumentNullException3. Format stays null until it is set, and every other field accepts any
 * value.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;

public class RasterOptions
{
	private Palette colorSpace;
	private int compression;
	private ColorPalette palette;
	private Transform transform;
	private int width;
	private int height;
	private PixelFormat format;

	public PixelFormat getFormat()
	{
		return format;
	}

	public void setFormat(PixelFormat value)
	{
		if (value == null)
		{
			throw new ArgumentNullException3("value");
		}
		format = value;
	}

	public Palette getColorSpace()
	{
		return colorSpace;
	}

	public void setColorSpace(Palette value)
	{
		colorSpace = value;
	}

	public int getCompression()
	{
		return compression;
	}

	public void setCompression(int value)
	{
		compression = value;
	}

	public ColorPalette getPalette()
	{
		return palette;
	}

	public void setPalette(ColorPalette value)
	{
		palette = value;
	}

	public Transform getTransform()
	{
		return transform;
	}

	public void setTransform(Transform value)
	{
		transform = value;
	}

	public int getWidth()
	{
		return width;
	}

	/**
	 * RasterImage.createOptions stores the image's padding value in this field.
	 */
	public void setWidth(int value)
	{
		width = value;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int value)
	{
		height = value;
	}
}
