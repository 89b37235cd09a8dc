/*
 * Gives read access to the code and size of whichever entry a shared CharDecoderSource currently
 * points at, and copies, compares and hashes by that source reference alone. It keeps no index of
 * its own, so moving the source's index changes what every entry sharing that source returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class CharDecoderEntry extends Struct
{
	private CharDecoderSource data;

	/**
	 * An entry made here has a null source, so getCode and getSize throw NullPointerException
	 * until copyTo on another entry fills it.
	 */
	public CharDecoderEntry()
	{
	}

	CharDecoderEntry(CharDecoderSource data)
	{
		this.data = data;
	}

	// Both getters read the source's entry at its current index.
	final short getCode()
	{
		return data.getEntries()[data.getIndex()].getCode();
	}

	final int getSize()
	{
		return data.getEntries()[data.getIndex()].getSize();
	}

	public void copyTo(CharDecoderEntry structureType)
	{
		// The reference is shared, not duplicated, so the copy follows the same source index as
		// this entry.
		structureType.data = this.data;
	}

	public CharDecoderEntry copy()
	{
		CharDecoderEntry tmp = new CharDecoderEntry();
		this.copyTo(tmp);
		return tmp;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean isEqualTo(CharDecoderEntry structureType)
	{
		return ReferenceComparer.areEqual(structureType.data , this.data);
	}

	@Override
	public int hashCode()
	{
		int result = 1;
		result = 31 * result + ((data == null)?0:data.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled a null argument fails here, before the null check below can
		// return false.
		assert obj != null;
		if (ReferenceComparer.referenceEquals(null ,obj))
			return false;
		if (ReferenceComparer.referenceEquals(this , obj))
			return true;
		if (!(obj instanceof CharDecoderEntry))
			return false;
		return isEqualTo((CharDecoderEntry)obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((CharDecoderEntry)target);
	}
}
