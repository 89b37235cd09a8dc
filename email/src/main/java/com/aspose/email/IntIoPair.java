/*
 * Struct pairing an int with a CssValue that the pair owns. data always points to its own
 * instance, and the constructors, setValueAndData and copyTo copy into it, so the caller's
 * CssValue is never shared. equals compares the int and then the CssValue.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;
import com.aspose.ms.System.ObjectUtil;

class IntIoPair extends Struct
{
	private int value;
	private CssValue data;

	/**
	 * Shared default instance with value 0 and a fresh CssValue.
	 */
	static IntIoPair empty;

	
	public IntIoPair()
	{
		this.data = new CssValue();
	}

	IntIoPair(int value, CssValue data)
	{
		this.data = new CssValue();
		this.value = value;
		// Copies from the argument into the owned instance, so later changes to the argument do
		// not affect this pair.
		data.copyTo(this.data);
	}

	final int getValue()
	{
		return value;
	}

	final CssValue getData()
	{
		return data;
	}

	final void copyDataTo(CssValue target)
	{
		data.copyTo(target);
	}

	final void setValueAndData(int value, CssValue data)
	{
		this.value = value;
		data.copyTo(this.data);
	}

	public String toString()
	{
		// For example, value 3 gives "3 = " followed by the CssValue's own text.
		return Integer.toString(value) + " = " + data.toString();
	}

	static
	{
		empty = new IntIoPair();
		empty = new IntIoPair();
	}

	/**
	 * Writes into the target's existing CssValue rather than replacing it.
	 */
	public final void copyTo(IntIoPair target)
	{
		target.value = this.value;
		this.data.copyTo(target.data);
	}

	public final IntIoPair duplicate()
	{
		IntIoPair target = new IntIoPair();
		copyTo(target);
		return target;
	}

	public Object clone()
	{
		return this.duplicate();
	}

	public boolean equals(Object otherObject)
	{
		assert ((otherObject != null));
		if (ObjectUtil.referenceEquals(null, otherObject))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, otherObject))
		{
			return true;
		}
		if (!(otherObject instanceof IntIoPair))
		{
			return false;
		}
		IntIoPair auto = (IntIoPair)otherObject;
		return (auto.value == this.value) && ObjectUtil.areEqual(auto.data, this.data);
	}

	public Object Clone()
	{
		return this.duplicate();
	}

	public void CloneTo(Object target)
	{
		this.copyTo((IntIoPair)target);
	}
}
