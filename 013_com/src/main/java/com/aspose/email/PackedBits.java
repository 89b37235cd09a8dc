/*
 * Wraps a 64-bit value and converts it to and from a PackedKey record.
 */
package com.aspose.email;

class PackedBits
{
	public PackedBits(long bits)
	{
		this.bits = bits;
	}
	private long bits;

	public final short getType()
	{
		// Keeps only the low five bits, so the range is 0 to 31; for example, bits 42 gives 10.
		return (short) (((((int)(bits & 0xFFFFFFFFL)) & 0x1F)));
	}

	public final PackedKey toRecord()
	{
		return new PackedKey(bits);
	}


	public final void setFromRecord(PackedKey key)
	{
		this.bits = key.getPacked();
	}

	public final long getValue()
	{
		return this.bits;
	}
}
