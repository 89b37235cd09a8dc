package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Writes little-endian values to a stream (a {@link BinaryWriter} under the name its callers use).
 */
public class ArrayWriter extends BinaryWriter {
    public ArrayWriter(Stream stream) {
        super(stream);
    }

    public ArrayWriter(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
