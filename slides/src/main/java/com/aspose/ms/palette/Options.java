/*
 * Holds a flag, a level and a name with copying and value equality; copy creates a new Options and
 * fills it through copyTo, and equals compares all three fields, using NumberComparer for the
 * name.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class Options extends ChartObjectBase
{
	public boolean flag;
	public int level;
	public String name;

	public void copyTo(Options target)
	{
		target.flag = this.flag;
		target.level = this.level;
		target.name = this.name;
	}

	public Options copy()
	{
		Options clone = new Options();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean isSameContent(Options other)
	{
		return other.flag == this.flag &&
			other.level == this.level &&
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

		if (!(obj instanceof Options))
		{
			return false;
		}

		return isSameContent((Options)obj);
	}

	public static boolean areEqual(Options left, Options right)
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
		// Throws ClassCastException when target is not an Options.
		this.copyTo((Options)target);
	}
}
