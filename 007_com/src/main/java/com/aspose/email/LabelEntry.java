/*
 * Represents one pooled label of PieceBuffer's label table: a name, a reference count and a link
 * to the next free slot. The one-argument constructor builds templates with refCount 0x7FFFFFFF;
 * newLabel pops a free slot through getNextFree and clears it with releaseSelf, and freeLabel
 * pushes it back with setNextFree. Copies, equality and hashing cover all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Struct;

class LabelEntry extends Struct
{
	int refCount;

	private int nextFree;

	String name;

	static
	{
		TypeRegistry.register(com.aspose.email.LabelEntry.class, new LabelEntryFactory());
	}

	public LabelEntry()
	{
	}

	LabelEntry(String s)
	{
		refCount = 0x7fffffff;
		name = s;
		nextFree = 0;
	}

	final int getNextFree()
	{
		return nextFree;
	}

	final void setNextFree(int i)
	{
		nextFree = i;
	}

	/**
	 * Copies a default instance over this one, so refCount and nextFree become 0 and name becomes
	 * null.
	 */
	final void releaseSelf()
	{
		(new com.aspose.email.LabelEntry()).copyTo(this);
	}

	public void copyTo(com.aspose.email.LabelEntry target)
	{
		target.refCount = refCount;
		target.nextFree = nextFree;
		target.name = name;
	}

	public com.aspose.email.LabelEntry copy()
	{
		com.aspose.email.LabelEntry result = new com.aspose.email.LabelEntry();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(com.aspose.email.LabelEntry other)
	{
		if (other.refCount != refCount || other.nextFree != nextFree || !ObjectHelper.areEqual(other.name, name))
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		int i = 31 + nextFree;
		i = i * 31 + refCount;
		// A null name adds 0, so two entries with null names and equal counts hash alike.
		i = i * 31 + (name == null ? 0 : name.hashCode());
		return i;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
		{
			throw new AssertionError();
		}

		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof com.aspose.email.LabelEntry))
		{
			return false;
		}

		return sameAs((com.aspose.email.LabelEntry) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((com.aspose.email.LabelEntry) obj);
	}

	private static final boolean assertionsDisabled = !com.aspose.email.PieceBuffer.class.desiredAssertionStatus();

}
