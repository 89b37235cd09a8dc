/*
 * Adapts a Stream to java.io.OutputStream, passing each write, flush and close straight through to
 * it.
 */
package com.aspose.email.internal.javaio;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/**
 * A java.io.OutputStream writing to a Stream.
 */
public class StreamOutputStream extends OutputStream {
    private final Stream stream;

    public StreamOutputStream(Stream stream) {
        this.stream = stream;
    }

    public void write(int b) {
        // Only the low eight bits of b are written, as OutputStream requires.
        stream.writeByte((byte) b);
    }

    public void write(byte[] b, int off, int len) {
        stream.write(b, off, len);
    }

    public void flush() {
        stream.flush();
    }

    public void close() {
        stream.close();
    }
}
