package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Reads little-endian values from a stream (a {@link BinaryReader} under the name its callers use).
 */
public class ByteReader extends BinaryReader {
    public ByteReader(Stream stream) {
        super(stream);
    }

    public ByteReader(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
