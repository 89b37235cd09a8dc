/*
 * Represents one pooled entry of PieceBuffer's descriptor table: a BitMask tag, a FlagSet of value
 * info, a PropertyValue fixups array and a reference count. The three-argument constructor builds
 * PieceBuffer's static templates, copying the mask and flags into holders of its own while keeping
 * the caller's fixups array. newEntry and freeEntry drive the free list through getTagValue and
 * setTagValue, and newEntry calls releaseSelf after reading the link. copyTo copies into the
 * target's existing tag and valueInfo objects.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class EntryDescriptor extends Struct
{
	BitMask tag;

	FlagSet valueInfo;

	PropertyValue[] fixups;

	int refCount;

	static
	{
		TypeRegistry.register(com.aspose.email.EntryDescriptor.class, new com.aspose.email.EntryDescriptorFactory());
	}

	public EntryDescriptor()
	{
		tag = new BitMask();
		valueInfo = new FlagSet();
	}

	EntryDescriptor(BitMask mask, FlagSet flags, PropertyValue fixups[])
	{
		tag = new BitMask();
		valueInfo = new FlagSet();
		// 0x7FFFFFFF is the same count newEntry gives an entry when its flag is true.
		refCount = 0x7fffffff;
		mask.copyTo(tag);
		flags.copyTo(valueInfo);
		this.fixups = fixups;
	}

	// While the slot is on the free list, the tag holds the index of the next free slot.
	final int getTagValue()
	{
		return tag.getValue();
	}

	final void setTagValue(int i)
	{
		tag.setValue(i);
	}

	/**
	 * Copies a newly built instance over this one, so fixups becomes null and refCount 0.
	 */
	final void releaseSelf()
	{
		(new com.aspose.email.EntryDescriptor()).copyTo(this);
	}

	public void copyTo(com.aspose.email.EntryDescriptor target)
	{
		tag.copyTo(target.tag);
		valueInfo.copyTo(target.valueInfo);
		// The fixups array itself is shared, not copied.
		target.fixups = fixups;
		target.refCount = refCount;
	}

	public com.aspose.email.EntryDescriptor copy()
	{
		com.aspose.email.EntryDescriptor result = new com.aspose.email.EntryDescriptor();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameAs(com.aspose.email.EntryDescriptor other)
	{
		if (!ObjectHelper.areEqual(other.tag, tag) || !ObjectHelper.areEqual(other.valueInfo, valueInfo) || !ObjectHelper.areEqual(other.fixups, fixups) || other.refCount != refCount)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		int i = 31 + (tag == null ? 0 : tag.hashCode());
		i = i * 31 + Arrays.hashCode(fixups);
		i = i * 31 + refCount;
		i = i * 31 + (valueInfo == null ? 0 : valueInfo.hashCode());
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

		if (!(obj instanceof com.aspose.email.EntryDescriptor))
		{
			return false;
		}

		return sameAs((com.aspose.email.EntryDescriptor)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obj)
	{
		copyTo((com.aspose.email.EntryDescriptor)obj);
	}

	private static final boolean assertionsDisabled = !PieceBuffer.class.desiredAssertionStatus();

}
