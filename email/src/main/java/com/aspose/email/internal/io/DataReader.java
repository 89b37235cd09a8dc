package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Reads numbers, bytes and strings from a stream, as {@link BinaryReader} does.
 */
public class DataReader extends BinaryReader {
    public DataReader(Stream stream) {
        super(stream);
    }

    public DataReader(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
