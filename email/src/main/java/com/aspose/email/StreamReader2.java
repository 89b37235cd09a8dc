/*
 * Reads a little-endian 32-bit integer from a memory stream at a given position.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamReader2
{
	public static int readInt32(MemoryStream stream, long position)
	{
		int b0;
		int b1;
		int b2;
		int b3;

		if (stream == null)
		{
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		if ((position + 4) > stream.getLength())
		{
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		// Moves the stream position, which ends four bytes past position.
		stream.setPosition(position);

		b0 = stream.readByte();
		b1 = stream.readByte();
		b2 = stream.readByte();
		b3 = stream.readByte();

		// The first byte is least significant: bytes 01 02 03 04 give 0x04030201.
		return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
	}
}
