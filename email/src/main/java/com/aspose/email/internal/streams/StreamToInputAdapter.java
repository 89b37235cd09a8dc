/*
 * Presents a Stream as a java.io.InputStream and translates between their conventions. A zero-byte
 * read becomes end of stream, while skip and available are computed from the Stream's position and
 * length.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Adapts com.aspose.email.system.io.Stream to InputStream.
 */
public final class StreamToInputAdapter extends InputStream {
    Stream stream;

    public StreamToInputAdapter(Stream stream) {
        this.stream = stream;
    }

    /**
     * With seek true, a non-null stream already past its start is rewound to 0 before any reading.
     */
    public StreamToInputAdapter(Stream stream, boolean seek) {
        // seek to 0
        this.stream = stream;
        if (seek) {
            if (this.stream != null && this.stream.getPosition() > 0) {
                this.stream.setPosition(0);
            }
        }
    }

    @Override
    public int read() {
        return stream.readByte();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        int n = stream.read(buffer, offset, length);
        // A nonzero request that reads nothing means end of stream, because the Stream reports its
        // end with 0 rather than -1.
        if (n == 0) {
            return -1;
        }
        return n;
    }

    @Override
    public long skip(long n) {
        // Returns the distance actually moved, measured from the stream's positions before and
        // after the seek.
        long oldPos = stream.getPosition();
        // origin 1 = current position
        return (stream.seek(n, 1) - oldPos);
    }

    @Override
    public int available() {
        return (int) (stream.getLength() - stream.getPosition());
    }

    @Override
    public void close() {
        stream.close();
    }

    public Stream getStream() {
        return stream;
    }
}
