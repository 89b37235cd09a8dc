package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Reads little-endian values from a stream; a {@link ByteReader} with the extra reads its callers use.
 */
public class StreamReader2 extends ByteReader {
    public StreamReader2(Stream stream) {
        super(stream);
    }

    public StreamReader2(Stream stream, Object encoding) {
        super(stream, encoding);
    }

    /** The next byte (0-255), or -1 at the end of the stream. */
    public int readOptionalByte() {
        return getBaseStream().readByte();
    }

    /** A count stored as an unsigned 32-bit value. */
    public long readCount() {
        return readUInt32();
    }
}
