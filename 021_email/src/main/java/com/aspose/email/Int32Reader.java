/*
 * Reads a little-endian 32-bit integer from a memory stream at a given offset, first rejecting a
 * null stream or an offset with fewer than four bytes after it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class Int32Reader {
	public static int readInt32(MemoryStream memoryStream, long offset) {
		if (memoryStream == null) {
			throw new ArgumentNullException("memoryStream");
		}
		if (offset + 4 > memoryStream.getLength()) {
			throw new ArgumentOutOfRangeException("offset",
				"Int32 can't be read from given stream with specified offset");
		}
		// Moves the stream position, which ends four bytes past offset; bytes 01 00 00 00 give 1.
		memoryStream.setPosition(offset);
		// read as usual inverted values for Little Endian
		return (memoryStream.readByte() | memoryStream.readByte() << 8 | memoryStream.readByte
			() << 16 | memoryStream.readByte() << 24);
	}
}
