/*
 * Exposes a window of another stream that starts wherever the base stream was positioned at
 * construction. It translates positions by that start and, when the length is positive, limits
 * reads to it. The view keeps no position of its own, so any read or seek on the base stream also
 * moves this view.
 */
package com.belvovio.parser.internal.c.a.i.t.streams;

import com.belvovio.parser.internal.core.imaging.graphics.common.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.io2.Stream;

public class SubStream extends Stream {
    private final Stream baseStream;
    private final long fixedLength;
    private final long startOffset;

    public SubStream(Stream baseStream, long length) {
        this.baseStream = baseStream;
        this.fixedLength = length;
        this.startOffset = baseStream.getPosition();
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
        // A length of zero or less means the view runs to the base stream's current end.
        return fixedLength <= 0 ? baseStream.getLength() - startOffset : fixedLength;
    }

    @Override
    public long getPosition() {
        return baseStream.getPosition() - startOffset;
    }

    @Override
    public void setPosition(long value) {
        baseStream.setPosition(value + startOffset);
    }

    @Override
    public void flush() {
        baseStream.flush();
    }

    /**
     * Origin 0 seeks from the start of the view, 1 from the current position and 2 from its end;
     * any other origin throws.
     */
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
                setPosition(getLength() + offset);
                break;
            default:
                throw new NotSupportedException2();
        }

        return getPosition();
    }

    @Override
    public void setLength(long value) {
        if (fixedLength > 0) {
            throw new NotSupportedException2("This operation is not supported in fixed size stream.");
        }

        baseStream.setLength(value + startOffset);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Limits reads to the window; at position 45 of a 50-byte view, a request for 10 bytes
        // reads 5.
        if (getPosition() + count > getLength()) {
            count = (int) (getLength() - getPosition());
        }

        return baseStream.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // Writes are passed on without being limited to the fixed length.
        baseStream.write(buffer, offset, count);
    }
}
