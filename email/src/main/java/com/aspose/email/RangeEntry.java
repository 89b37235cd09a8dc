/*
 * Value struct holding a kind byte, a count and a RecordItem array, with copying, equality and
 * hashing by those three fields.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

import java.util.Arrays;

class RangeEntry extends Struct
{
	private byte kind;
	private int count;
	private RecordItem[] entries;

	static
	{
		// Registers a factory for this type with ResponseCodeFormatter when the class loads.
		com.aspose.email.internal.hu.ResponseCodeFormatter.register(
				RangeEntry.class, new RangeEntryFactory());
	}

	public RangeEntry()
	{
	}

	RangeEntry(byte kind, int count, RecordItem[] entries)
	{
		this.kind = kind;
		this.count = count;
		this.entries = entries;
	}

	final byte getKind()
	{
		return kind;
	}

	final int getCount()
	{
		return count;
	}

	final RecordItem[] getEntries()
	{
		return entries;
	}

	/**
	 * Copies share the same entries array, so a change to one of its items shows through every
	 * copy.
	 */
	public void copyTo(RangeEntry target)
	{
		target.kind = kind;
		target.count = count;
		target.entries = entries;
	}

	public RangeEntry copy()
	{
		RangeEntry result = new RangeEntry();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean valuesEqual(RangeEntry other)
	{
		return other.kind == kind && other.count == count
				&& com.aspose.email.internal.helpers.ObjectHelper.areEqual(other.entries, entries);
	}

	@Override
	public int hashCode()
	{
		int hashCode;
		// Combines entries, kind and count with factor 31; e.g. null entries, kind 2 and count 3
		// give ((31 + 0) * 31 + 2) * 31 + 3 = 29856.
		return hashCode = ((31 + Arrays.hashCode(entries)) * 31 + kind)
				* 31 + count;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (com.aspose.email.internal.helpers.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof RangeEntry))
		{
			return false;
		}

		return valuesEqual((RangeEntry) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((RangeEntry) o);
	}
}
