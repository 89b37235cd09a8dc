/*
 * Turns bytes written to it into a series of animation frame-data chunks on a base stream. write
 * passes data to appendData, which fills chunkBuffer after an 8-byte header holding a chunk-type
 * value and the current sequence number. When a write would overflow the buffer, the full chunk
 * goes out through flushChunk and the rest starts a new chunk. flush writes the last partial
 * chunk. getPosition and setPosition convert between a data offset and a base-stream offset by
 * adding or removing the 16 bytes of overhead per chunk. getValue and setValue save and restore
 * the buffer length, dirty flag and base position. Reading throws.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.encoding;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.Crc32Calculator;
import com.belvovio.parser.internal.core.common.imaging.tools.holder.ValueHolder;
import com.belvovio.parser.internal.core.common.imaging.tools.output.UnderlyingStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class ApngFrameStream extends Stream implements ValueHolder {
    private final UnderlyingStream baseStream;
    private final long startPosition;
    // chunk type plus up to 32767 bytes of chunk data
    private final byte[] chunkBuffer = new byte[32771];
    /**
     * Bytes in chunkBuffer, counting the 8-byte header; 0 means no chunk is open, so the next
     * append writes a header first.
     */
    private int bufferedLength;
    /**
     * Written into each chunk header and incremented per flushed chunk, so after flush it is the
     * next unused number, which the caller reads back through getSequenceNumber.
     */
    private int sequenceNumber;
    private long highWaterMark;
    /**
     * Set by any write with a positive count and cleared by flush, so flush is a no-op when
     * nothing was written since the last one.
     */
    private boolean dirty;

    public ApngFrameStream(UnderlyingStream baseStream, int sequenceNumber) {
        bufferedLength = 0;
        this.baseStream = baseStream;
        this.sequenceNumber = sequenceNumber;
        // Offsets in getPosition and setPosition are relative to this point, so the base stream
        // must already sit where the first chunk should begin.
        this.startPosition = baseStream.getPosition();
        this.highWaterMark = 0;
        this.dirty = false;
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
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
    public void setLength(long value) {
    }

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    @Override
    public long getPosition() {
        // Counts buffered bytes, plus the open chunk's pending length and CRC, that have not yet
        // reached the base stream.
        long rawPosition = (baseStream.getPosition() - startPosition)
            + (bufferedLength > 0 ? bufferedLength + 8L : 0L);
        // strip the per-chunk overhead (length, type, sequence number and CRC) from the raw offset
        long position = rawPosition - ((rawPosition / 32779L) * 16L);
        // A partly filled chunk carries the same 16 bytes: after writing 100 bytes into a fresh
        // chunk, bufferedLength is 108, raw is 108 + 8 = 116, and the result is 116 - 16 = 100.
        if ((rawPosition % 32779L) > 0)
            position -= 16L;
        return position;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException2("value");

        // Adds 12 bytes before the data and 16 more for each full 32763-byte block. For example,
        // value 40000 maps to start + 40000 + 12 + 16.
        long frameDataCount = (value / 32763L);
        long realPosition = startPosition + value + 12L +
            (frameDataCount * 16L);

        baseStream.setPosition(realPosition);
        if (highWaterMark < value)
            highWaterMark = value;
    }

    @Override
    public void flush() {
        // dirty is only set by a write with a positive count, which always opens a chunk, so
        // flushChunk here has a header and data to write.
        if (!dirty)
            return;
        flushChunk();
        dirty = false;
        baseStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException2();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // A zero or negative count neither opens a chunk nor marks the stream dirty.
        if (count <= 0)
            return;
        appendData(buffer, offset, count);
        dirty = true;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 0 = begin, 1 = current, 2 = end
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
        // Reports the logical position recomputed from the base stream, not the value that was
        // requested.
        return getPosition();
    }

    /**
     * Snapshot passed out by getValue and taken back by setValue; it holds neither the chunk bytes
     * nor the sequence number.
     */
    private static class StreamState {
        private int bufferedLength;
        private long streamPosition;
        private boolean dirty;

        public final int getBufferedLength() {
            return bufferedLength;
        }

        public final void setBufferedLength(int value) {
            bufferedLength = value;
        }

        public final long getStreamPosition() {
            return streamPosition;
        }

        public final void setStreamPosition(long value) {
            streamPosition = value;
        }

        public final boolean isDirty() {
            return dirty;
        }

        public final void setDirty(boolean value) {
            dirty = value;
        }
    }

    @Override
    public final Object getValue() {
        StreamState state = new StreamState();
        state.setDirty(dirty);
        state.setBufferedLength(bufferedLength);
        state.setStreamPosition(baseStream.getPosition());
        return state;
    }

    @Override
    public final void setValue(Object value) {
        StreamState state = TypeHelper.cast(value, StreamState.class);
        // If the cast yields null, the current state is left untouched.
        if (state == null) {
            return;
        }
        dirty = state.isDirty();
        bufferedLength = state.getBufferedLength();
        baseStream.setPosition(state.getStreamPosition());
    }

    private void writeHeader() {
        // "fdAT" chunk type
        ByteConverter.writeUint32(1717846356L, chunkBuffer, 0);
        ByteConverter.writeUint32(0xFFFFFFFFL & sequenceNumber, chunkBuffer, 4);
        // Data copies start at offset 8, after the type value and sequence number.
        bufferedLength = 8;
    }

    private void flushChunk() {
        // The length field covers the sequence number and data but not the 4-byte type, so a full
        // 32771-byte buffer gives 32767.
        int length = MathHelper.min(32767, bufferedLength - 4);
        baseStream.writeUint32(0xFFFFFFFFL & length);
        baseStream.write(chunkBuffer, 0, length + 4);

        // The CRC covers the type and data bytes that were just written, not the length field,
        // following PNG chunk layout.
        int crc = Crc32Calculator.computeCrcOfBytes(chunkBuffer, length + 4);

        baseStream.writeUint32(0xFFFFFFFFL & crc);

        sequenceNumber++;
        bufferedLength = 0;
    }

    private void appendData(byte[] buffer, int offset, int count) {
        if (bufferedLength == 0)
            writeHeader();
        // Example: with a fresh 8-byte header and 40000 bytes to add, writeSize is 32763; those
        // bytes fill the buffer exactly and are flushed, then the remaining 7237 go into a new
        // chunk with its own header.
        if (count + bufferedLength > chunkBuffer.length) {
            int writeSize = chunkBuffer.length - bufferedLength;
            // This call fits exactly into the remaining space, so it only copies and does not
            // recurse again.
            appendData(buffer, offset, writeSize);
            flushChunk();
            appendData(buffer, offset + writeSize, count - writeSize);
        } else {
            System.arraycopy(buffer, offset, chunkBuffer, bufferedLength, count);
            bufferedLength += count;
        }
    }
}
