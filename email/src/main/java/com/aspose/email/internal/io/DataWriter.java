package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Writes numbers, bytes and strings to a stream, as {@link BinaryWriter} does.
 */
public class DataWriter extends BinaryWriter {
    public DataWriter(Stream stream) {
        super(stream);
    }

    public DataWriter(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
