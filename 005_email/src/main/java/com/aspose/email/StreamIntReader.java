/*
 * Checks the stream and that offset + 4 does not exceed its length, then builds an int from four
 * single-byte reads.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamIntReader {

    // Reads a little-endian 32-bit integer at the given position
    public static int readInt32At(MemoryStream stream, long offset) {
        if (stream == null) throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        if (offset + 4 > stream.getLength())
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

        stream.setPosition(offset);

        // Leaves the position at offset + 4; bytes 01 00 00 00 give 1.
        return (stream.readByte() | (stream.readByte() << 8) | (stream.readByte() << 16) | (stream.readByte() << 24));
    }
}
