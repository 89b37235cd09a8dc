package com.aspose.email.internal.streams;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Memory-mapped implementation of {@link RandomAccessSource}: the whole file is mapped read-only
 * once, and reads and seeks work on the mapping (the file's own position is not moved).
 * Files of 2 GB or more cannot be mapped in one piece and are refused.
 */
public class MappedFileSource implements RandomAccessSource, Closeable {

    private final FileInputStream fileStream;

    private final FileChannel channel;

    private final MappedByteBuffer buffer;

    public MappedFileSource(FileInputStream fileStream) {
        this.fileStream = fileStream;
        this.channel = fileStream.getChannel();
        try {
            long size = channel.size();
            if (size > Integer.MAX_VALUE) {
                throw new IOException("File too large to map: " + size + " bytes");
            }
            this.buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads up to count bytes; at the end of the file 0 is returned, as FileChannelSource does. */
    @Override
    public int read(byte[] target, int offset, int count) {
        if (count < 0) return -1;
        int n = Math.min(count, buffer.remaining());
        buffer.get(target, offset, n);
        return n;
    }

    /** origin: 0 = begin, 1 = current, 2 = end. */
    @Override
    public long seek(long offset, int origin) {
        long base = origin == 1 ? buffer.position() : origin == 2 ? buffer.limit() : 0;
        setPosition(base + offset);
        return buffer.position();
    }

    /** Positions past the end stay at the end. */
    @Override
    public void setPosition(long position) {
        if (position < 0) {
            throw new IllegalArgumentException("Negative position: " + position);
        }
        buffer.position((int) Math.min(position, buffer.limit()));
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public long getLength() {
        return buffer.limit();
    }

    @Override
    public void close() throws IOException {
        channel.close();
        fileStream.close();
    }
}
