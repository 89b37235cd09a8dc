/*
 * Immutable entry made of a 32-bit value, a 16-bit slot, a tag byte and a kind byte, built either
 * from separate fields or from one packed 64-bit word.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 Describes a segment within a block.
 
*/
class TableEntry
{
	
	private final long __value;
	
	private final int __slot;
	
	private final byte __tag;
	
	private final byte __kind;
	
	public TableEntry(long value, int slot, byte tag, byte kind)
	{
		__value = value;
		__slot = slot;
		__tag = tag;
		__kind = kind;
	}
	
	public TableEntry(long packed)
	{
		// Fields are unpacked in BitConverter's byte order: bytes 0-3 give the value, bytes 4-5
		// the slot, byte 6 the tag and byte 7 the kind.
		byte[] data = BitConverter.getBytesUInt64(packed);
		__value = BitConverter.toUInt32(data, 0);
		__slot = BitConverter.toUInt16(data, 4);
		__tag = data[6];
		__kind = data[7];
	}
	
	public final byte getKind()
	{
		return __kind;
	}
	
	public final byte getTag()
	{
		return __tag;
	}
	
	public final int getSlot()
	{
		return __slot;
	}
	
	public final long getValue()
	{
		return __value;
	}
	
	public final int getLowWord()
	{
		// Keeps the low 16 bits of the value, so 0x12345678 gives 0x5678.
		return (int)(((__value & 4294967295L) & 65535));
	}
}
