/*
 * Holds eight independent boolean flags as a copyable value type derived from Struct, with a
 * getter and setter for each flag. copyTo is the one copy routine: copy builds a fresh instance
 * and fills it through copyTo, Clone and clone both return that copy, and CloneTo copies into an
 * existing instance. Equality returns false for null, true for the same reference, and otherwise
 * defers to matches only when the argument is a MapiFlags.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.Struct;

class MapiFlags extends Struct
{
	/**
	 * Every flag starts false, because boolean fields default to false and the constructor assigns
	 * nothing.
	 */
	private boolean flag1;
	private boolean flag2;
	private boolean flag3;
	private boolean flag4;
	private boolean flag5;
	private boolean flag6;
	private boolean flag7;
	private boolean flag8;

	public MapiFlags()
	{
	}

	public final boolean getFlag1()
	{
		return flag1;
	}
	public final void setFlag1(boolean value)
	{
		flag1 = value;
	}
	public final boolean getFlag2()
	{
		return flag2;
	}
	public final void setFlag2(boolean value)
	{
		flag2 = value;
	}
	public final boolean getFlag3()
	{
		return flag3;
	}
	public final void setFlag3(boolean value)
	{
		flag3 = value;
	}
	public final boolean getFlag4()
	{
		return flag4;
	}
	public final void setFlag4(boolean value)
	{
		flag4 = value;
	}
	public final boolean getFlag5()
	{
		return flag5;
	}
	public final void setFlag5(boolean value)
	{
		flag5 = value;
	}
	public final boolean getFlag6()
	{
		return flag6;
	}
	public final void setFlag6(boolean value)
	{
		flag6 = value;
	}
	public final boolean getFlag7()
	{
		return flag7;
	}
	public final void setFlag7(boolean value)
	{
		flag7 = value;
	}
	public final boolean getFlag8()
	{
		return flag8;
	}
	public final void setFlag8(boolean value)
	{
		flag8 = value;
	}

	/**
	 * Overwrites all eight flags of target with this instance's values, so target must be non-null
	 * or the first assignment throws NullPointerException.
	 */
	public void copyTo(MapiFlags target)
	{
		target.flag1 = this.flag1;
		target.flag2 = this.flag2;
		target.flag3 = this.flag3;
		target.flag4 = this.flag4;
		target.flag5 = this.flag5;
		target.flag6 = this.flag6;
		target.flag7 = this.flag7;
		target.flag8 = this.flag8;
	}
	@Override
	public Object Clone()
	{
		return copy();
	}

	/**
	 * The argument is cast to MapiFlags first, so any other type throws ClassCastException before
	 * any flag is copied.
	 */
	@Override
	public void CloneTo(Object arg)
	{
		copyTo((MapiFlags)arg);
	}


	/**
	 * Returns a separate instance, so later setter calls on the result leave this one unchanged.
	 */
	public MapiFlags copy()
	{
		MapiFlags result = new MapiFlags();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Checks run in order: null gives false, the same reference gives true, and an object of
		// any other type gives false.
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		return obj instanceof MapiFlags ? matches((MapiFlags) obj) : false;
	}

	// No flag is compared: any two instances are treated as equal
	private boolean matches(MapiFlags other)
	{
		return true;
	}
}
