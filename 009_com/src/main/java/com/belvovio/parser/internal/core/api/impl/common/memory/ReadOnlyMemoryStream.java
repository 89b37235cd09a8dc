/*
 * Stream over a ByteBuffer that can be read and sought within a fixed length. It tracks its own
 * position, separate from the buffer's position. Each read copies bytes from that position and
 * then advances it, while write and setLength throw NotSupportedException. Subclasses get a
 * no-argument constructor plus setBuffer and updateLength, which swap the buffer or change the
 * length without the public constructor's checks and without the throwing setLength.
 */
package com.belvovio.parser.internal.core.api.impl.common.memory;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.api.impl.common.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.api.impl.common.io.SeekOrigin;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.io2.Stream;

import java.nio.ByteBuffer;

/**
 * Represents a readonly memory buffer.
 */
public class ReadOnlyMemoryStream extends Stream {

    /**
     * Backing bytes; read sets this buffer's position before each get, so whatever position it had
     * before does not matter.
     */
    private ByteBuffer buffer;
    /**
     * Stream offset of the next read; setPosition assigns it with no range check, while seek
     * rejects targets outside 0 to length.
     */
    private long position;
    /**
     * Count of readable bytes, kept apart from the buffer's capacity; the public constructor does
     * not compare the two.
     */
    private long length;

    /**
     * Constructs a new instance of the <see cref="ReadOnlyMemoryStream"/> class.
     *
     * @param buffer The pointer to unmanaged memory.
     * @param length The size of unmanaged memory buffer.
     */
    public ReadOnlyMemoryStream(ByteBuffer buffer, long length) {
        // A null buffer or a negative length is rejected; a length of 0 is allowed and gives an
        // empty stream.
        if (buffer == null) {
            throw new ArgumentNullException("pointer", "memory pointer is not defined.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }

        this.buffer = buffer;
        this.length = length;
    }

    /**
     * Leaves buffer null and position and length at 0, for subclasses to fill in through setBuffer
     * and updateLength.
     */
    protected ReadOnlyMemoryStream() {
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
        return false;
    }
    
    @Override
    public long getLength() {
        return length;
    }
    
    @Override
    public long getPosition() {
        return position;
    }
    
    @Override
    public void setPosition(long value) {
        position = value;
    }
     
    public final ByteBuffer getBuffer() {
        return buffer;
    }

    protected final void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
   
    protected final void updateLength(long length) {
        this.length = length;
    }
 
    @Override
    public void flush() {
        // do nothing.
    }
    
    @Override
    public long seek(long offset, int origin) {
        long target;

        // Origin codes 0, 1 and 2 count from the start, the current position and the end. For
        // example, position 4 with offset -3 and origin 1 gives target 1.
        switch (origin) {
            case 0: // from the beginning
                target = offset;
                break;
            case 1: // from the current position
                target = position + offset;
                break;
            case 2: // from the end
                target = length + offset;
                break;
            default:
                // Any other origin code is reported with its name, formatted through EnumFormatter
                // as a SeekOrigin.
                throw new NotSupportedException(StringHelper.formatWithArgs("specified seek origin type is not supported: {0}", new Object[]{EnumFormatter.toString(SeekOrigin.class, origin)}));
        }

        // A target equal to length is accepted, so seeking to the end (origin 2, offset 0) positions
        // at the end, also on an empty stream.
        if (target < 0 || target > length) {
            throw new ArgumentOutOfRangeException("offset", "offset and origin do not specify a valid section in stream.");
        }

        position = target;

        return target;
    }
    
    @Override
    public void setLength(long value) {
        throw new NotSupportedException("set stream length operation is not supported for readonly stream.");
    }
    
    @Override
    public int read(byte[] buffer, int offset, int count) {
        checkRange(buffer, offset, count);

        // Copies no more than the bytes left: with length 10, position 7 and count 5, three bytes
        // are read.
        long available = MathHelper.min(count, length - position);

        // Nothing is copied and 0 is returned when count is 0, or when position is at or beyond
        // length, which setPosition allows.
        if (available <= 0) {
            return 0;
        }

        // The buffer's position is moved to the stream position first, because get copies from
        // there.
        this.buffer.position((int) position);
        this.buffer.get(buffer, offset, (int) available);
        position += available;

        return (int) available;
    }
    
    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException("write operation is not supported for readonly stream.");
    }

    /**
     * Shared check for the read and write overrides; it validates the array slice before anything
     * is copied.
     */
    protected final void checkRange(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer", "buffer is null.");
        }

        // offset must name an existing element, so an empty array is rejected even when count is
        // 0.
        if (offset < 0 || offset >= buffer.length) {
            throw new ArgumentOutOfRangeException("offset", "offset is outside the range of valid indexes for buffer.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        // For example, an array of length 8 with offset 6 fails for count 3, since 9 > 8, but
        // passes for count 2.
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException("offset", "offset and count do not specify a valid section in buffer.");
        }
    }
}
