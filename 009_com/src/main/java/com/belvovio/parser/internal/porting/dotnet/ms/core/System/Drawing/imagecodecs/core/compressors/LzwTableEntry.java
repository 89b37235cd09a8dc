/*
 * Holds one dictionary string for the LZW decoder as its first and last bytes, a backward distance
 * to its prefix entry, and a length field that the decoder sets to one less than the string's byte
 * count. Entries are mutable values: copyTo overwrites a preallocated slot, while copy, clone and
 * Clone return detached copies, so walking a chain does not change the table.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.internal.common.dotnet.ms.System.Objects2;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

/// <summary>
/// Lempel-Ziv-Welch table entry
/// </summary>
public class LzwTableEntry extends ValueBase
{
	/// <summary>
	/// First byte from current string
	/// </summary>
	public byte firstByte;
	/// <summary>
	/// Last byte from current string
	/// </summary>
	public byte lastByte;
	/// <summary>
	/// Relative index from table for previous element.
	/// </summary>
	public int prefixDistance;
	/// <summary>
	/// Current string length
	/// </summary>
	public int length;

	public void copyTo(LzwTableEntry target)
	{
		target.firstByte = this.firstByte;
		target.lastByte = this.lastByte;
		target.prefixDistance = this.prefixDistance;
		target.length = this.length;
	}

	public LzwTableEntry copy()
	{
		LzwTableEntry target = new LzwTableEntry();
		copyTo(target);
		return target;
	}

	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(LzwTableEntry other)
	{
		return other.firstByte == this.firstByte
				&& other.lastByte == this.lastByte
				&& other.prefixDistance == this.prefixDistance
				&& other.length == this.length;
	}

	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here instead of returning false.
		assert obj != null;
		if (Objects2.referenceEquals(null, obj))
		{
			return false;
		}
		if (Objects2.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof LzwTableEntry))
		{
			return false;
		}
		return valueEquals((LzwTableEntry)obj);
	}

	public int hashCode()
	{
		// The byte fields are sign-extended when widened to int.
		int hashCode = (int)firstByte;
		hashCode = (hashCode * 31) + (int)lastByte;
		hashCode = (hashCode * 31) + (int)prefixDistance;
		hashCode = (hashCode * 31) + length;
		return hashCode;
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}
}
