/*
 * Wraps a java.nio ByteBuffer as a Stream, so reading, writing and seeking all move the buffer's
 * own position and the buffer's limit acts as the stream length. Read and seek are always reported
 * as supported. Write is reported only for a buffer that is not read-only, and flush does nothing
 * because bytes go straight into the buffer.
 */
package com.belvovio.parser.internal.core.common.platform.impl.binaryio;

import com.belvovio.parser.internal.io2.Stream;

import java.nio.ByteBuffer;

public class ByteBufferStream extends Stream {

    private ByteBuffer buffer;

    public ByteBufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return !buffer.isReadOnly();
    }

    @Override
    public long getLength() {
        return buffer.limit();
    }

    @Override
    public long getPosition() {
        return buffer.position();
    }

    @Override
    public void setPosition(long value) {
        // Long positions are narrowed to int, and ByteBuffer.position throws
        // IllegalArgumentException past the limit.
        buffer.position((int)value);
    }

    @Override
    public void flush() {
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Reads at most remaining bytes and returns 0, not -1, at the end.
        int availableCount = Math.min(this.buffer.remaining(), count);
        this.buffer.get(buffer, offset, availableCount);
        return availableCount;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 0 = from start, 1 = from current position, otherwise from end
        switch (origin) {
            case 0:
                buffer.position((int) offset);
                break;
            case 1:
                buffer.position(buffer.position() + (int) offset);
                break;
            default:
                // For example, offset -4 with limit 100 lands on 96.
                buffer.position(buffer.limit() + (int) offset);
                break;
        }

        return buffer.position();
    }

    @Override
    public void setLength(long value) {
        // ByteBuffer.limit moves the position back to the new limit if the position was beyond it.
        buffer.limit((int)value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.buffer.put(buffer, offset, count);
    }
}
