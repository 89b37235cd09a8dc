/*
 * Holds one bitmap buffer: its width, height, row stride, the byte offset where pixel reading
 * starts, and the raw bytes. copyTo, duplicate, clone, Clone and CloneTo all make shallow copies
 * that share the same byte array. equals compares all five fields, passing the two byte arrays to
 * NumberComparer.arraysEqual.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class BitmapInfo extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	public int width;
	public int height;
	public int stride;
	public int dataOffset;
	public byte[] bytes;

	/**
	 * This is read from RasterImage's class, so equals checks its argument for null only when
	 * assertions are on for that class.
	 */
	private static final boolean assertionsDisabled = !(RasterImage.class.desiredAssertionStatus());

	/**
	 * Copies the array reference, so source and target share one byte buffer afterwards.
	 */
	public void copyTo(BitmapInfo target)
	{
		target.width = width;
		target.height = height;
		target.stride = stride;
		target.dataOffset = dataOffset;
		target.bytes = bytes;
	}

	public BitmapInfo duplicate()
	{
		BitmapInfo copy = new BitmapInfo();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean fieldsEqual(BitmapInfo other)
	{
		return (other.width == width) && (other.height == height) && (other.stride == stride) && (other.dataOffset == dataOffset) && NumberComparer.arraysEqual(other.bytes, bytes);
	}

	/**
	 * Throws NullPointerException when first is null, because it calls equals on it.
	 */
	public static boolean areEqual(BitmapInfo first, BitmapInfo second)
	{
		return first.equals(second);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!assertionsDisabled && other == null)
		{
			throw new AssertionError();
		}
		if (NumberComparer.referenceEquals(null, other))
		{
			return false;
		}
		if (NumberComparer.referenceEquals(this, other))
		{
			return true;
		}
		if (!(other instanceof BitmapInfo))
		{
			return false;
		}
		return fieldsEqual((BitmapInfo)other);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((BitmapInfo)target);
	}
}
