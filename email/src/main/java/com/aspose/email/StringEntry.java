/*
 * Holds one string-table slot for RtfOutput: the text, a use count in index and a hidden flag that
 * makes the table write 2 instead of the charset. Copying, cloning, equality and hashing all go
 * field by field, and the static block registers a factory with TypeCast.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class StringEntry extends Struct
{
	String text;
	/**
	 * Counts registrations rather than giving a position; RtfOutput adds one per use and compares
	 * it with maxStringUse.
	 */
	int index;
	boolean hidden;

	public void copyTo(StringEntry val)
	{
		val.text = text;
		val.index = index;
		val.hidden = hidden;
	}

	public StringEntry duplicate()
	{
		StringEntry val = new StringEntry();
		this.copyTo(val);
		return val;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameAs(StringEntry other)
	{
		if (!ReferenceComparer.areEqual(other.text, text) || other.index != index || other.hidden != hidden)
			return false;
		return true;
	}

	static
	{
		TypeCast.register(StringEntry.class, new StringEntryFactory());
	}


	public StringEntry()
	{
	}

	@Override
	public int hashCode()
	{
		int hash = 1;
		hash = 31*hash + index;
		hash = 31*hash + ((text == null) ? 0 : text.hashCode());
		hash = 31*hash + ((hidden) ? 1231 : 1237);

		return hash;
	}

	private static final boolean assertionsDisabled = !StringEntry.class.desiredAssertionStatus();
	@Override
	public boolean equals(Object obj)
	{
		if (!assertionsDisabled && obj == null)
			throw new AssertionError();
		if (ReferenceComparer.areSame(null, obj))
			return false;
		if (ReferenceComparer.areSame(this, obj))
			return true;
		if(!(obj instanceof StringEntry))
			return false;
		return sameAs((StringEntry)obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object destination)
	{
		copyTo((StringEntry)destination);
	}
}
