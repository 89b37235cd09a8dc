/*
 * Block header with 128 four-bit allocation entries and a value; its size of 66 is a 2-byte value
 * plus the entries packed two per byte.
 */
package com.aspose.email;

class AllocationTable implements BlockHeader
{
	private final int[] nibbles = new int[128];
	private int value;

	public AllocationTable(int value)
	{
		this.value = value;
	}

	public final int[] getNibbles()
	{
		return this.nibbles;
	}

	@Override
	public final int getValue()
	{
		return this.value;
	}

	@Override
	public final void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public final int getSize()
	{
		return 66;
	}
}
