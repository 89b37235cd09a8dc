/*
 * Record that reads a type byte at index plus one and a four-byte integer starting at index plus
 * two, so index 10 reads byte 11 and bytes 12 to 15.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class TypedRecord extends ByteRecord2
{
	public TypedRecord(byte[] data, int index)
	{
		super(data, index);
		type = data[1 + index];
		this.value16 = BitConverter.toInt32(data, 2 + index);
	}

	private final byte type;

	private final int value16;

	public final int getValue()
	{
		return this.value16;
	}
}
