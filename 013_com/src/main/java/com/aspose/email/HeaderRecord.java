/*
 * Reads a type byte at start + 1 and a 32-bit length at start + 2; for start 10, these are byte 11
 * and bytes 12 to 15.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderRecord extends RecordBase
{
	public HeaderRecord(byte[] buffer, int start)
	{
		super(buffer, start);

		type = buffer[1 + start];
		length = BitConverter.toInt32(buffer, 2 + start);
	}

	private final byte type;
	private final int length;

	public final int getLength()
	{
		return length;
	}
}
