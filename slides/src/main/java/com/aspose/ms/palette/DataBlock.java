/*
 * Holds a named slice of a byte array, given by start and length, with copying and value equality.
 * copyTo and copy assign the same data array and name references to the target rather than
 * duplicating them. Equality compares all four fields, using NumberComparer for the array and the
 * name.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

// Defines single data block.
public class DataBlock extends ChartObjectBase
{
	public byte[] data;
	public int start;
	public int length;
	public String name;

	public void copyTo(DataBlock target)
	{
		target.data = data;
		target.start = start;
		target.length = length;
		target.name = name;
	}

	public DataBlock copy()
	{
		DataBlock clone = new DataBlock();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean isSameContent(DataBlock other)
	{
		return NumberComparer.areEqual(other.data, this.data) &&
			other.start == this.start &&
			other.length == this.length &&
			NumberComparer.areEqual(other.name, this.name);
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions disabled, a null argument reaches the reference check below and yields
		// false.
		assert obj != null;

		if (NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof DataBlock))
		{
			return false;
		}

		return isSameContent((DataBlock)obj);
	}

	public static boolean areEqual(DataBlock left, DataBlock right)
	{
		return left.equals(right);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// Throws ClassCastException when target is not a DataBlock.
		this.copyTo((DataBlock)target);
	}
}
