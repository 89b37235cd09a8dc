/*
 * Value type that pairs a type tag and an offset with an EntryValue. copy and copyInto transfer
 * all three fields, and equals compares all three.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

/// <summary>
/// Represents a location reference for any PST structure.
/// </summary>
class LinkEntry extends Struct 
{
	private short type;
	private int offset;
	private EntryValue value;
	
	public LinkEntry()
	{
	}

	LinkEntry(short type, int offset, EntryValue value)
	{
		this.type = type;
		this.offset = offset;
		this.value = value;
	}

	/// <summary>
	/// Gets the type tag (property ID).
	/// </summary>
	short getType()
	{
		return type;
	}

	int getOffset()
	{
		return offset;
	}

	/// <summary>
	/// Gets the value at this entry.
	/// </summary>
	EntryValue getValue()
	{
		return value;
	}

	public void copyInto(LinkEntry target)
	{
		target.type = type;
		target.offset = offset;
		// The value reference is shared, so both entries point at the same EntryValue.
		target.value = value;
	}

	public LinkEntry copy()
	{
		LinkEntry copy = new LinkEntry();
		copyInto(copy);
		return copy;
	}
	
	@Override
	public Object clone()
	{
		return copy();
	}
	
	private boolean equalTo(LinkEntry other)
	{
		// Equal only when type, offset and value all match; value is compared through
		// ObjectHelper.areEqual rather than by reference.
		return other.type == this.type && other.offset == this.offset && com.aspose.email.internal.util.ObjectHelper.areEqual(other.value, this.value);
	}
	
	@Override
	public boolean equals(Object ob)
	{
		assert ob != null;

		if (com.aspose.email.internal.util.ObjectHelper.referenceEquals((Object)(LinkEntry)null, ob))
			return false;

		if (com.aspose.email.internal.util.ObjectHelper.referenceEquals((Object)this, ob))
			return true;

		if (!(ob instanceof LinkEntry))
			return false;

		return equalTo((LinkEntry)ob);
	}

	@Override
	public Object Clone() 
	{
		return copy();
	}

	@Override
	public void CloneTo(Object obt) 
	{
		copyInto((LinkEntry)obt);
	}
}
