/*
 * Reads boxes in two stages. readBox consumes the 4-byte length and leaves the stream at the type
 * field. A subclass's readBoxContent then calls readBoxLength, which skips the type, resolves
 * special length values and returns a content size checked against the remaining stream, and reads
 * that many bytes. The factory uses readBoxType to peek at the type without consuming the box.
 */
package com.belvovio.parser.internal.jpeg2000.boxreaders;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.jpeg2000.boxes.Box;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Box reader.
 */
public abstract class BoxReader {
    // field to hold current box length
    long boxLength;

    static int readBoxType(Stream stream) {
        // Skips the 4-byte length field so the next four bytes are the type code; the caller
        // restores the position afterwards.
        stream.seek(4L, 1);
        byte[] temp = new byte[4];
        if (temp.length != stream.read(temp, 0, temp.length)) {
            throw new PsdException(StringHelper.formatWithArgs("Failed to read {0} bytes from JPEG2000 file stream", new Object[]{temp.length}));
        }

        return ByteConverter.readInt32(temp, 0);
    }

    /**
     * Reads a box.
     *
     * @param stream The stream to read from.
     * @return {@link Box} constructed from the specified stream
     */
    public Box readBox(Stream stream) {
        // The length is stored unsigned in the field so that readBoxContent can pass it to
        // readBoxLength.
        this.boxLength = readInt32(stream);

        return readBoxContent(stream);
    }

    protected abstract Box readBoxContent(Stream stream);

    private static long readInt32(Stream inputStream) {
        byte[] buffer = new byte[4];
        if (buffer.length != inputStream.read(buffer, 0, buffer.length)) {
            throw new PsdException(StringHelper.formatWithArgs("Failed to read {0} bytes from JPEG2000 file stream", new Object[]{buffer.length}));
        } else {
            return ByteConverter.readUint32(buffer, 0) & 0xffffffffL;
        }
    }

    /**
     * Reads box length.
     *
     * @param stream    The stream.
     * @param boxLength The box length.
     * @return Box content length
     */
    protected static long readBoxLength(Stream stream, long[] boxLength) {
        stream.seek(4L, 1);
        int headerLength = 8;
        // A stored length of 1 means a 64-bit length follows the type, which makes the header 16
        // bytes long.
        if (boxLength[0] == 1) {
            byte[] temp = new byte[8];
            if (temp.length != stream.read(temp, 0, temp.length)) {
                throw new PsdException(StringHelper.formatWithArgs("Failed to read {0} bytes from JPEG2000 file stream", new Object[]{temp.length}));
            }
            boxLength[0] = ByteConverter.readInt64(temp, 0);
            headerLength += 8;
        } else if (boxLength[0] == 0) {
            // A stored length of 0 means the box runs to the end of the stream; with a length of
            // 1000 and position 108 this gives 892 + 8 = 900.
            boxLength[0] = (stream.getLength() - stream.getPosition()) + headerLength;
        }

        long contentLength = boxLength[0] - headerLength;
        // A length smaller than its header (for example 5 against 8), content over int range, or
        // content beyond the stream's end are all rejected.
        if (contentLength < 0
                || contentLength > Integer.MAX_VALUE
                || contentLength > stream.getLength() - stream.getPosition()) {
            throw new PsdException(StringHelper.formatWithArgs("Invalid JPEG2000 box length {0}", new Object[]{boxLength[0]}));
        }

        return contentLength;
    }
}
