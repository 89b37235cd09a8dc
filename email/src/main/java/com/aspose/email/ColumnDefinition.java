/*
 * Holds one table column: an id, a byte offset in the row, a type byte and a flags byte, either
 * given directly or unpacked from one 64-bit value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BitConverter;

class ColumnDefinition
{
	private final long id;
	private final int offset;
	private final byte type;
	private final byte flags;
	
	public ColumnDefinition(long id, int offset, byte type, byte flags)
	{
		this.id = id;
		this.offset = offset;
		this.type = type;
		this.flags = flags;
	}
	
	public ColumnDefinition(long id)
	{
		// Bytes 0 to 3 give the id as unsigned, bytes 4 and 5 the offset, then one byte each for
		// type and flags.
		byte[] bytes = BitConverter.getInt64Bytes(id);
		this.id = BitConverter.toUInt32(bytes,0);
		this.offset = BitConverter.toUInt16(bytes,4);
		this.type = bytes[6];
		this.flags = bytes[7];
	}
	
	public byte getFlags()
	{
		return this.flags;
	}
	
	public byte getType()
	{
		return this.type;
	}
	
	public int getOffset()
	{
		return this.offset;
	}
	
	public long getId()
	{
		return this.id;
	}
	
	/**
	 * Splits the id into 16-bit halves; for example, 0x00120034 gives low word 0x0034 and high
	 * word 0x0012.
	 */
	public int getLowWord()
	{
		return (int)((this.id & 0xFFFFFFFFL) & 0xFFFFL);
	}
	
	public int getHighWord()
	{
		return (int)(((this.id & 0xFFFFFFFFL) & 0xFFFF0000L) >> 16);
	}
	
}
