/*
 * Reads a little-endian 32-bit integer at an absolute offset of a MemoryStream, after checking for
 * a null stream and for four bytes at that offset.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class StreamUtil {

    /**
     * Read 4 bytes from stream as int32
     */
    public static int readInt32At(MemoryStream ms, long position) {
        if (ms == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (position + 4 > ms.getLength()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The stream position is moved and ends four bytes past the offset read.
        ms.setPosition(position);
        return ms.readByte() | ms.readByte() << 8 | ms.readByte() << 16 | ms.readByte() << 24;
    }
}
