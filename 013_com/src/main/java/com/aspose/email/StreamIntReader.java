package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamIntReader
{
	/**
	 * Reads a little-endian 32-bit int at offset and leaves the stream just past it. For example,
	 * the bytes 01 02 03 04 give 0x04030201. It throws when fewer than four bytes follow offset.
	 */
	public static int readIntAt(MemoryStream stream, long offset)
	{
		if (stream == null)
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		if (offset + 4 > stream.getLength())
			throw new ArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));

		stream.setPosition(offset);
		return stream.readByte()
			   | (stream.readByte() << 8)
			   | (stream.readByte() << 16)
			   | (stream.readByte() << 24);
	}

}
