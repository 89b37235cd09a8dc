/*
 * Presents a Stream as a java.io.OutputStream, forwarding single bytes, byte ranges and close; the
 * single-byte write keeps the low eight bits of the int.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Adapts com.aspose.email.system.io.Stream to OutputStream.
 */
public final class StreamToOutputAdapter extends OutputStream {

    Stream stream;

    public StreamToOutputAdapter(Stream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int value) {
        stream.writeByte((byte) value);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        stream.write(buffer, offset, length);
    }

    @Override
    public void close() {
        stream.close();
    }

    /**
     * Returns the wrapped stream so callers can unwrap the adapter.
     */
    public Stream getStream() {
        return stream;
    }
}
