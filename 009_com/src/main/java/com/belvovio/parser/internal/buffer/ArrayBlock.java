/*
 * Describes a slice of a raw array by offset and length, together with its own copy of a rectangle
 * region.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.graphics.Rectangle2;

import java.lang.reflect.Array;

public class ArrayBlock<T>
{
	public final long offset, length;
	public final Object array;
	public final Rectangle2 region = new Rectangle2();

	public ArrayBlock(Object array, Rectangle2 region)
	{
		// Spans the whole array, from 0 to its reflective length.
		this(array, 0, Array.getLength(array), region);
	}

	public ArrayBlock(Object array, long offset, long length, Rectangle2 region)
	{
		this.array = array;
		this.offset = offset;
		this.length = length;
		region.copyTo(this.region);
	}

	public byte[] asByteArray()
	{
		return (byte[]) array;
	}

	public int[] asIntArray()
	{
		return (int[]) array;
	}
}
