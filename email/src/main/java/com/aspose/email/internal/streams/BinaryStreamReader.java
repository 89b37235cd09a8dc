package com.aspose.email.internal.streams;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.Stream;

/**
 * Reads numbers, bytes and strings from a stream, as {@link BinaryReader} does.
 */
public class BinaryStreamReader extends BinaryReader {
    public BinaryStreamReader(Stream stream) {
        super(stream);
    }

    public BinaryStreamReader(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
