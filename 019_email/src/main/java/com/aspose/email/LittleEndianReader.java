/*
 * Reads a 32-bit little-endian integer from a MemoryStream at a given offset, after checking that
 * the stream is present and holds four bytes there.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class LittleEndianReader
{
	public static int readInt32LE(MemoryStream data, long offset)
	{
		if (data == null)
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		if (offset + 4 > data.getLength())
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
	
		// This moves the stream's position, so anyone sharing the stream finds it left at offset +
		// 4.
		data.setPosition (offset);
		// The first byte is the least significant, so bytes 01 02 03 04 give 0x04030201.
		return data.readByte()
				| (data.readByte () << 8)
				| (data.readByte () << 16)
				| (data.readByte () << 24);
	}
}
