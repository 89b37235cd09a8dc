package com.aspose.email.internal.io;

import com.aspose.email.system.io.Stream;

/**
 * Reads numbers, bytes and strings from a stream, as {@link BinaryReader} does.
 */
public class StreamBlockReader extends BinaryReader {
    public StreamBlockReader(Stream stream) {
        super(stream);
    }

    public StreamBlockReader(Stream stream, Object encoding) {
        super(stream, encoding);
    }
}
