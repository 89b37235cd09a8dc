/*
 * In-memory stream that stores its data in 65536-byte arrays kept in a list, so growing it adds
 * arrays rather than copying one large buffer. position and length are tracked separately: reads
 * stop at length, and writes extend length before copying. currentChunk allocates arrays lazily up
 * to the one holding the current position, so moving position past the end allocates nothing until
 * a read or write touches that chunk. Seek origin 0 sets an absolute position and origin 1 moves
 * relative to the current one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayCopy;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NullArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

public class ChunkedMemoryStream extends Stream {
    /**
     * Chunk i holds stream positions i*65536 through i*65536+65535; every chunk is exactly 65536
     * bytes.
     */
    protected Future2<byte[]> chunks = new Future2<byte[]>();
    protected long position = 0;
    protected long length = 0;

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
        return true;
    }

    @Override
    public long getLength() {
        return this.length;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        // No bounds check here; a position past length makes readByte return -1 and read return 0,
        // and a later write extends length.
        this.position = value;
    }

    @Override
    public void flush() {
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                this.position = offset;
                break;

            case 1:
                this.position += offset;
                break;

            case 2:
                this.position = this.length - offset;
                break;
        }

        return this.position;
    }

    @Override
    public void setLength(long value) {
        this.length = value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new NullArgumentException("Invalid buffer");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset less than zero");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count less than zero");

        if ((offset + count) > buffer.length)
            throw new PathException("Insufficient buffer size.");

        // Never read past the end of the written data.
        long available = this.length - this.position;
        // If position is already at or past length, count becomes 0 and read returns 0 without
        // touching any chunk.
        if (count > available)
            count = available > 0 ? (int) available : 0;

        int total = 0;

        while (count > 0) {
            // Each pass copies at most up to the end of the current chunk; with position 65530 and
            // count 10, the first pass copies 6 bytes and the second copies 4 from the start of
            // chunk 1.
            int length = (int) (65536 - this.offsetInChunk());
            if (count < length)
                length = count;

            ArrayCopy.copy(ArrayHelper.wrap(this.currentChunk()), (int) this.offsetInChunk(), ArrayHelper.wrap(buffer),
                    offset, length);

            count -= length;
            offset += length;
            this.position += length;
            total += length;
        }

        return total;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new NullArgumentException("Invalid buffer");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset less than zero");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count less than zero");

        if ((offset + count) > buffer.length)
            throw new PathException("Insufficient buffer size.");

        // length is raised before copying; the chunks themselves are allocated by currentChunk as
        // position advances through the loop.
        this.ensureLength(this.position + count);

        while (count > 0) {
            int length = (int) (65536 - this.offsetInChunk());
            if (count < length)
                length = count;

            ArrayCopy.copy(ArrayHelper.wrap(buffer), offset, ArrayHelper.wrap(this.currentChunk()),
                    (int) this.offsetInChunk(), length);

            count -= length;
            offset += length;
            this.position += length;
        }
    }

    @Override
    public int readByte() {
        if (this.position >= this.length)
            return -1;

        // Masking with 0xff returns 0 to 255, so -1 stays free to mark the end of the data.
        int value = this.currentChunk()[(int) this.offsetInChunk()] & 0xff;
        this.position++;
        return value;
    }

    @Override
    public void writeByte(byte value) {
        this.ensureLength(this.position + 1);
        this.currentChunk()[(int) this.offsetInChunk()] = value;
        this.position += 1;
    }

    /**
     * Only ever raises length; setLength is the way to shrink it.
     */
    private void ensureLength(long value) {
        if (value > this.length)
            this.length = value;
    }

    protected final byte[] currentChunk() {
        // For position 131072 the index is 2, and the loop makes sure chunks 0, 1 and 2 exist
        // before returning chunk 2.
        int index = (int) (this.position / 65536);
        while (index >= this.chunks.size()) {
            this.chunks.addItem(new byte[65536]);
        }

        return this.chunks.get_Item(index);
    }

    protected final long offsetInChunk() {
        return this.position % 65536;
    }
}
