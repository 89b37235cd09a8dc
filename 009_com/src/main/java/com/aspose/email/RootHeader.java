/*
 * Header of a stream's block 0: a fixed marker, a type, a sector and eight four-bit allocation
 * fields for blocks 0 to 7. Its 12-byte size ends with the fields packed into four bytes from
 * position 8.
 */
package com.aspose.email;

class RootHeader implements BlockHeader
{
	private final byte marker;
	private final long sector;
	private final int type;
	private final int[] fields = new int[8];
	private int value;

	public RootHeader(long sector, int type, int value)
	{
		this.marker = (byte)0xEC;
		this.sector = sector;
		this.type = type;
		this.value = value;
	}

	public final int[] getFields()
	{
		return this.fields;
	}

	public final long getSector()
	{
		return this.sector;
	}

	public final int getType()
	{
		return this.type;
	}

	public final byte getMarker()
	{
		return this.marker;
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
		return 12;
	}
}
