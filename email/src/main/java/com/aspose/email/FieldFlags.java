package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * The set of property ids that a record-buffer entry carries in its attribute list: one bit per id,
 * bit (id - 17) for the ids 17 to 47.
 */
class FieldFlags extends Struct<FieldFlags>
{
	long bits;

	public FieldFlags()
	{
	}

	FieldFlags(long bits)
	{
		this.bits = bits;
	}

	private static long bitOf(int id)
	{
		return (1L << (((id & 0xffff) - 17) & 0x1f)) & 0xffffffffL;
	}

	final boolean isSet(int id)
	{
		return (id & 0xffff) >= 17 && (id & 0xffff) <= 47 && (bits & bitOf(id)) != 0;
	}

	final void set(int id)
	{
		bits |= bitOf(id);
	}

	final void clear()
	{
		bits = 0;
	}

	public void copyTo(FieldFlags target)
	{
		target.bits = bits;
	}

	public FieldFlags copy()
	{
		FieldFlags result = new FieldFlags();
		copyTo(result);
		return result;
	}

	@Override
	public int hashCode()
	{
		return 31 + (int) (bits ^ bits >>> 32);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof FieldFlags && ((FieldFlags) obj).bits == bits;
	}

	@Override
	public FieldFlags Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(FieldFlags target)
	{
		copyTo(target);
	}
}
