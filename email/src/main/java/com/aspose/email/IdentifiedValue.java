/*
 * Pairs an int index with an ElementConverter as a value type that supports copying and equality.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class IdentifiedValue extends Struct
{
	private int index;
	private ElementConverter value;

	public IdentifiedValue() {}

	IdentifiedValue(int index, ElementConverter value)
	{
		this.index = index;
		this.value = value;
	}

	final int getIndex()
	{
		return index;
	}

	final ElementConverter getValue()
	{
		return value;
	}

	/**
	 * Copies the converter reference rather than the converter itself, so clones share one
	 * converter.
	 */
	public final void copyTo(IdentifiedValue target)
	{
		target.index = index;
		target.value = value;
	}

	private IdentifiedValue deepCopy()
	{
		IdentifiedValue instance = new IdentifiedValue();
		copyTo(instance);
		return instance;
	}

	public Object clone()
	{
		return deepCopy();
	}

	/**
	 * Two values are equal when their indexes match and ObjectUtil.areEqual holds for their
	 * converters; an object of another type gives false.
	 */
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof IdentifiedValue))
		{
			return false;
		}

		IdentifiedValue val = (IdentifiedValue)obj;
		return val.index == index &&
			com.aspose.ms.System.ObjectUtil.areEqual(val.value, value);
	}

	/**
	 * Clone and clone both return a fresh instance through deepCopy.
	 */
	public Object Clone()
	{
		return deepCopy();
	}

	public void CloneTo(Object obj)
	{
		copyTo((IdentifiedValue)obj);
	}
}
