/*
 * Holds one entry of a record: a value, an index and two flag bytes. The entry comes either from
 * separate parts or from splitting one 64-bit number.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/// <summary>
/// The property entry
/// 
/// </summary>
class PropertyEntry
{
	private final long value;
	private final int index;
	private final byte flagA;
	private final byte flagB;

	public final byte getFlagB()
	{
		return flagB;
	}

	public final byte getFlagA()
	{
		return flagA;
	}

	public final int getIndex()
	{
		return index;
	}

    public final long getValue()
	{
		return value;
	}

	public final int getLowWord()
	{
		// Only the low 16 bits are kept; a value of 0x12345678 gives 0x5678.
		return (int)((value & 0xffffffffL) & 0xffff);
	}

	public PropertyEntry(final long value, final int index, final byte flagA, final byte flagB)
	{
		this.value = value;
		this.index = index;
		this.flagA = flagA;
		this.flagB = flagB;
	}

    public PropertyEntry(final long val)
	{
		// Bytes 0 to 3 become the value, bytes 4 and 5 the index, and bytes 6 and 7 the two flags.
		byte[] bytes = BitConverter.getBytesUInt64(val);
        this.value = BitConverter.toUInt32(bytes, 0);
		this.index = BitConverter.toUInt16(bytes, 4);
        this.flagA = bytes[6];
        this.flagB = bytes[7];
	}

}
