package com.aspose.email.internal.streams;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.Stream;

/**
 * Writes numbers, bytes and strings to a stream, as {@link BinaryWriter} does.
 */
public class BinaryStreamWriter extends BinaryWriter {
    public BinaryStreamWriter(Stream stream) {
        super(stream);
    }

    public BinaryStreamWriter(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
