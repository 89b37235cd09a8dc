/*
 * Reads a six-byte header: an unsigned 32-bit length, then the kind and flags bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class LengthPrefixedRecord extends TypedRecord
{
	long length;
	
	LengthPrefixedRecord(byte[] data)
	{
		this.length = BitConverter.toUInt32(data, 0);
		this.kind = data[4];
		this.flags = data[5];
	}
}
