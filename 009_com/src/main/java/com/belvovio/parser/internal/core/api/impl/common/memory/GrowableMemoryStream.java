package com.belvovio.parser.internal.core.api.impl.common.memory;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

import java.nio.ByteBuffer;

/**
 * Represents a growable memory buffer.
 */
public final class GrowableMemoryStream extends ReadOnlyMemoryStream {

    private long capacity;
    private long committedLength;

    /**
     * Constructs a new <see cref="GrowableMemoryStream"/> object.
     */
    public GrowableMemoryStream() {
        updateLength(0);
        committedLength = 0;
        setBuffer(null);
        // This is the allocation step, not the buffer size: lengths are rounded up to multiples of
        // 65536 bytes.
        capacity = 65536;
    }

 @Override
    public boolean canWrite() {
        return true;
    }

    /**
     * Clear stream memory buffer.
     */
    public final void clear() {
        if (getBuffer() != null) {
            setBuffer(null);
        }

        committedLength = 0;
        updateLength(0);
    }

    /**
     * Ensure that stream memory buffer size is enough to at least min capacity.
     *
     * @param newLength Max length of the stream.
     */
    @Override
    public void setLength(long newLength) {
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException("newLength", "length is less than zero.");
        }

        updateLength(newLength);
        // Rounds up to a whole step, e.g. newLength 70000 gives 131072, 65536 stays 65536, and 0
        // gives 0.
        long alignedLength = TypeHelper.ToLongHelper(MathHelper.ceiling(newLength / (double) capacity) * capacity);
        ByteBuffer buffer = getBuffer();

        // Same committed size: only the limit moves, and bytes past newLength stay in the buffer.
        if (alignedLength == committedLength) {
            if (buffer != null) {
                buffer.limit((int) newLength);
            }
            return;
        }

        if (alignedLength == 0) {
            clear();
            return;
        }

        committedLength = alignedLength;

        // Growing allocates a new direct buffer and copies; shrinking keeps the larger buffer and
        // only lowers the limit.
        if (getBuffer() == null || buffer.capacity() < alignedLength) {
            ByteBuffer newBuffer = ByteBuffer.allocateDirect((int) alignedLength);

            if (buffer != null) {
                // put copies from position to the old limit, so only the old length's bytes carry
                // over.
                buffer.position(0);
                newBuffer.put(buffer);
            }
            newBuffer.limit((int) newLength);
            setBuffer(newBuffer);
        } else {
            getBuffer().limit((int) newLength);
        }
    }

    /**
     * Write to memory stream. You must check that stream can write buffer at a moment.
     *
     * @param buffer Bytes to write.
     * @param offset First byte index to write.
     * @param count Total bytes to write.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        checkRange(buffer, offset, count);

        if (count == 0) {
            return;
        }

        if (getPosition() + count > getLength()) {
            // Extending first makes sure a buffer exists and its limit covers the whole write.
            setLength(getPosition() + count);
        }

        getBuffer().position((int) getPosition());
        getBuffer().put(buffer, offset, count);
        setPosition(getPosition() + count);
    }

    @Override
    protected void dispose(boolean disposing) {
        clear();
        super.dispose(disposing);
    }
}
