/*
 * Reads a little-endian 32-bit int at a given position in a MemoryStream.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class LittleEndianReader {
    public static int readInt32At(final MemoryStream memoryStream, final long position) {
        if (memoryStream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Four bytes must lie between position and the stream's end.
        if (position + 4L > memoryStream.getLength()) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        memoryStream.setPosition(position);
        // Leaves the stream 4 bytes past position; the bytes 01 02 03 04 give 0x04030201.
        return memoryStream.readByte() | memoryStream.readByte() << 8 | memoryStream.readByte() << 16 | memoryStream.readByte() << 24;
    }
}
