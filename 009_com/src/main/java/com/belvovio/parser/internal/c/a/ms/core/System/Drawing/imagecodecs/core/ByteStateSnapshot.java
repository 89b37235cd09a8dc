/*
 * Mutable value holder that describes a named slice of a byte array through data, offset and
 * count, with copying and value-based equality and hashing. copy, clone and Clone all produce a
 * new instance filled in by copyTo.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

public class ByteStateSnapshot extends com.belvovio.parser.internal.runtime.lang.ValueBase
{
	public byte[] data;
	public int offset;
	public int count;
	public String name;

	/**
	 * This is a shallow copy: the target shares the same data array, so changes to its bytes show
	 * through both objects.
	 */
	public void copyTo(ByteStateSnapshot target)
	{
		target.data = data;
		target.offset = offset;
		target.count = count;
		target.name = name;
	}

	public ByteStateSnapshot copy()
	{
		ByteStateSnapshot target = new ByteStateSnapshot();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(ByteStateSnapshot other)
	{
		return com.belvovio.parser.internal.shared.base.ms.System.Objects2.equals(other.data, data) &&
			other.offset == offset &&
			other.count == count &&
			com.belvovio.parser.internal.shared.base.ms.System.Objects2.equals(other.name, name);
	}

	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (com.belvovio.parser.internal.shared.base.ms.System.Objects2.referenceEquals(null, obj)) return false;
		if (com.belvovio.parser.internal.shared.base.ms.System.Objects2.referenceEquals(this, obj)) return true;
		if (!(obj instanceof ByteStateSnapshot)) return false;
		return valueEquals((ByteStateSnapshot)obj);
	}

	@Override
	public int hashCode()
	{
		// Combines the array contents, offset, count and name with the usual 31 multiplier, and a
		// null array or null name contributes 0.
		return 31 * (31 * (31 * (data != null ? java.util.Arrays.hashCode(data) : 0) + offset) + count) + (name != null ? name.hashCode() : 0);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
}
