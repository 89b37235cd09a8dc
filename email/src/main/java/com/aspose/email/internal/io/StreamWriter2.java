package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Writes little-endian values to a stream; an {@link ArrayWriter} with the extra writes its callers use.
 */
public class StreamWriter2 extends ArrayWriter {
    public StreamWriter2(Stream stream) {
        super(stream);
    }

    public StreamWriter2(Stream stream, Object encoding) {
        super(stream, encoding);
    }

    /** Writes a signed 32-bit value. */
    public void writeSignedInt(int value) {
        writeInt32(value);
    }
}
