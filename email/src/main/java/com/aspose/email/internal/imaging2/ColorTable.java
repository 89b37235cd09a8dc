package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.raster.IntBuffer;

/**
 * A colour table over an array of packed ARGB colours; toArray hands out a copy.
 */
public class ColorTable implements IntBuffer
{
	private final int[] colors;

	public ColorTable(int[] colors)
	{
		this.colors = colors;
	}

	@Override
	public int[] toArray()
	{
		return colors.clone();
	}
}
