/*
 * Holds a rectangle as integer start and end coordinates, with value copying and value equality.
 * copy, clone and Clone all return a new instance filled by copyTo, and CloneTo fills an existing
 * one.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

public class IndexRect extends ChartObjectBase
{
	public int  startX;
	public int  startY;
	public int  endX;
	public int  endY;

	/**
	 * Comes from AbstractCodecInfoLoader's assertion status. When assertions are enabled, equals
	 * throws AssertionError for a null argument instead of returning false.
	 */
	private static final boolean assertionsOff = ! AbstractCodecInfoLoader.class.desiredAssertionStatus();

	public void copyTo(IndexRect dest)
	{
		dest.startX = this.startX;
		dest.startY = this.startY;
		dest.endX = this.endX;
		dest.endY = this.endY;
	}

	public IndexRect copy()
	{
		IndexRect copy = new IndexRect();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameValuesAs(IndexRect m)
	{
		return	(m.startX == this.startX)&& (m.startY == this.startY)&& (m.endX == this.endX)&& (m.endY == this.endY);
	}

	@Override
	public boolean equals(Object m)
	{
		if (!assertionsOff && m == null) throw new AssertionError();
		if (NumberComparer.referenceEquals(null, m)) return false;
		if (NumberComparer.referenceEquals(this, m)) return true;

		if (!(m instanceof IndexRect)) return false; // Not the same type.
		return sameValuesAs((IndexRect)m);
	}

	/**
	 * Throws NullPointerException when m1 is null.
	 */
	public static boolean equalValues(IndexRect m1, IndexRect m2)
	{
		return m1.equals(m2);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		// Throws ClassCastException when obj is not an IndexRect.
		copyTo((IndexRect)obj);
	}
}
