/*
 * Wraps an underlying stream so that written bytes are cut into IDAT chunks. Data collects in a
 * buffer behind a 4-byte type; once the buffer is full and more arrives, or flush runs, it is
 * written as length, then type plus data, then CRC. Callers see data-only positions, which
 * getPosition and setPosition translate by the 12 framing bytes of each chunk. getValue and
 * setValue snapshot the dirty flag, buffered length and base position, but not the buffered bytes.
 */
package com.belvovio.parser.internal.png.writing;

import com.belvovio.parser.internal.codecs.imaging.graphics.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.Crc32Calculator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.holders.ValueHolder;
import com.belvovio.parser.internal.codecs.imaging.graphics.core.pngformat.UnderlyingStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * png stream wrapper - splits png into chunks while writing
 */
public class ChunkedOutputStream extends Stream implements ValueHolder {

    /**
     * Holds the 4-byte chunk type followed by at most 32767 data bytes. A full chunk therefore
     * occupies 32779 bytes in the base stream once its 4-byte length and 4-byte CRC are added.
     */
    private final byte[] buffer = new byte[32771];
    private final UnderlyingStream baseStream;
    private final long startOffset;
    private long maxPosition;
    private boolean dirty;
    /**
     * Counts the type bytes as well as the data, so 0 means no chunk is open and 4 means a header
     * with no data yet.
     */
    private int bufferLength = 0;

    /**
     * @param baseStream underlying stream
     */
    public ChunkedOutputStream(UnderlyingStream baseStream) {
        this.baseStream = baseStream;
        this.startOffset = baseStream.getPosition();
        this.maxPosition = 0;
        this.dirty = false;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    /**
     * Converts the base position, plus the open chunk's buffer and its pending length and CRC, to a
     * data-only offset by removing 12 framing bytes per full or started 32779-byte chunk. After one
     * flushed chunk and an empty buffer, x = 32779 and the result is 32767.
     */
    @Override
    public long getPosition() {
        long x = (baseStream.getPosition() - startOffset) + (bufferLength > 0 ? bufferLength + 8 : 0);
        // Example: from a fresh start with 10 bytes buffered, bufferLength is 14 and x is 22;
        // subtracting 12 for the started chunk gives 10.
        long result = x - (x / 32779 * 12);
        if ((x % 32779) > 0)
            result = result - 12;
        return result;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException2("value");
        // n is the number of full chunks before the target. The 8 skips the current chunk's length
        // and type, and n * 12 skips the earlier chunks' framing. Example: 32767 maps to
        // startOffset + 32787, the first data byte of the second chunk.
        long n = value / 32767;
        baseStream.setPosition(startOffset + value + 8 + n * 12);
        if (maxPosition < value)
            maxPosition = value;
    }

    @Override
    public void setLength(long value) {
    }

    @Override
    public void flush() {
        // With no pending writes there is nothing to emit. Otherwise the open chunk is written
        // even if short, so each flush after a write ends a chunk.
        if (!dirty)
            return;
        flushBuffer();
        dirty = false;
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException2();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Zero or negative counts return before anything is buffered or marked dirty.
        if (count <= 0)
            return;
        writeBytes(buffer, offset, count);
        dirty = true;
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                setPosition(getPosition() + offset);
                break;
            case 2:
                setPosition(getLength() - offset);
                break;
            default:
                throw new ArgumentOutOfRangeException2("origin");
        }
        return getPosition();
    }

    @Override
    public final Object getValue() {
        StreamState state = new StreamState();
        state.setDirty(dirty);
        state.setBufferLength(bufferLength);
        state.setStreamPosition(baseStream.getPosition());
        return state;
    }

    @Override
    public final void setValue(Object val) {
        StreamState state = TypeHelper.cast(val, StreamState.class);
        if (state == null) return;
        dirty = state.isDirty();
        bufferLength = state.getBufferLength();
        baseStream.setPosition(state.getStreamPosition());
    }

    private void writeHeader() {
        // IDAT chunk type
        ByteConverter.writeUint32(0x49444154L, buffer, 0);
        bufferLength = 0x04;
    }

    private void flushBuffer() {
        int length = Math.min(32767, bufferLength - 0x04);
        baseStream.writeInt32(length);
        baseStream.write(buffer, 0, length + 0x04);

        int crc = Crc32Calculator.computeCrcOfBytes(buffer, length + 0x04);
        baseStream.writeInt32(crc);

        // reset buffer length
        bufferLength = 0;
    }

    private void writeBytes(byte[] chunkBuff, int srcIndex, int length) {
        if (bufferLength == 0) {
            writeHeader();
        }
        // Overflow case: fill the remaining space, emit the full chunk, then recurse on the rest,
        // which opens a new chunk and may split again. Example: with 32000 buffered and 1000
        // incoming, 771 bytes complete the chunk and 229 start the next.
        if (length + bufferLength > buffer.length) {
            int space = buffer.length - bufferLength;
            writeBytes(chunkBuff, srcIndex, space);
            flushBuffer();
            writeBytes(chunkBuff, srcIndex + space, length - space);
        } else {
            System.arraycopy(chunkBuff, srcIndex, buffer, bufferLength, length);
            bufferLength += length;
        }
    }

    private static class StreamState {

        private int length;
        private long position;
        private boolean dirty;

        public final int getBufferLength() {
            return length;
        }

        public final void setBufferLength(int value) {
            length = value;
        }

        public final long getStreamPosition() {
            return position;
        }

        public final void setStreamPosition(long value) {
            position = value;
        }
        public final boolean isDirty() {
            return dirty;
        }

        public final void setDirty(boolean value) {
            dirty = value;
        }
    }
}
