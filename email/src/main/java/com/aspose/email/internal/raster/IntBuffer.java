package com.aspose.email.internal.raster;

/**
 * A colour table of packed 32-bit ARGB colours; toArray gives the colours in order.
 */
public interface IntBuffer
{
	int[] toArray();
}
