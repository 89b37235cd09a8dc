/*
 * Adapts the library's Stream to java.io.InputStream, passing reads, availability and close to the
 * wrapped stream.
 */
package com.aspose.email.internal.javaio;

import com.aspose.email.system.io.Stream;
import java.io.InputStream;

/**
 * A java.io.InputStream reading from a Stream; with resetOnConvert, reading starts at the stream's beginning.
 */
public class StreamInputStream extends InputStream {
    private final Stream stream;

    public StreamInputStream(Stream stream) {
        this(stream, false);
    }

    public StreamInputStream(Stream stream, boolean resetOnConvert) {
        this.stream = stream;
        // The stream is rewound only when it can seek; otherwise reading starts from its current
        // position.
        if (resetOnConvert && stream.canSeek()) {
            stream.setPosition(0);
        }
    }

    public int read() {
        return stream.readByte();
    }

    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        // InputStream requires -1 at the end of input, so a zero or negative count becomes -1. The
        // earlier zero-length check keeps a zero len from being taken as the end.
        int n = stream.read(b, off, len);
        return n <= 0 ? -1 : n;
    }

    public int available() {
        if (stream.canSeek()) {
            long left = stream.getLength() - stream.getPosition();
            // The value is kept between 0 and Integer.MAX_VALUE: a position past the length gives
            // 0.
            return left > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(0, left);
        }
        return 0;
    }

    public void close() {
        stream.close();
    }
}
