/*
 * Presents a window of a Stream, starting at a fixed offset and holding count bytes, as a
 * ByteBuffer2. Each single-byte access checks the index against count, then goes through the
 * nested accessor, which seeks the stream and reads or writes, under the stream's sync root when
 * it has one. Bulk copies position the stream and move bytes through a chunk buffer. Since the
 * stream's position is shared, each access seeks first instead of relying on where the previous
 * one left it.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.c.a.i.t.delegates.Actions;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.common.graphics.engine.threading.SyncRootProvider;
import com.belvovio.parser.internal.io2.Stream;

public class StreamByteBuffer implements ByteBuffer2 {
    private final Stream stream;
    private final ByteStreamAccessor accessor;
    /**
     * Stream position of element 0; element i lives at offset + i.
     */
    private final long offset;
    /**
     * Element count, set by a public constructor and used by every bounds check.
     */
    private long count;

    /**
     * Creates the window and zero-fills count bytes from offset, doing one seek and one write per
     * byte.
     */
    public StreamByteBuffer(long count, Stream stream, long offset) {
        this(stream, offset);

        // Checked after the delegate constructor but before any byte is written.
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count", "count value must be positive");
        }

        this.count = count;

        long writeOffset = offset;
        byte fillValue = 0;
        while (count-- > 0) {
            accessor.writeByteAt(fillValue, stream, writeOffset++);
        }
    }

    /**
     * Creates the window and fills it by seeking to streamOffset and having the source buffer copy
     * count bytes, from its own offset, into the stream.
     */
    public StreamByteBuffer(ByteBuffer2 buffer, long offset, long count, Stream stream, long streamOffset) {
        this(stream, streamOffset);

        if (buffer == null) {
            throw new ArgumentNullException2("collection", "source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "offset is less than the lower bound of specified collection.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count", "count is less than zero.");
        }

        this.count = count;
        accessor.copyFromBuffer(buffer, offset, count, stream, streamOffset);
    }

    /**
     * Shared setup that stores stream and offset without validation; count stays 0 until a public
     * constructor sets it.
     */
    private StreamByteBuffer(Stream stream, long offset) {
        this.stream = stream;
        this.accessor = new ByteStreamAccessor();
        this.offset = offset;
    }

    @Override
    public final int getSize() {
        // Counts beyond int range do not fit this cast; getLongSize returns the full value.
        return (int) this.count;
    }

    @Override
    public final long getLongSize() {
        return this.count;
    }

    @Override
    public final byte getByte(int index) {
        checkIndex((long) index);

        return accessor.readByteAt(stream, (long) (offset + index));
    }

    @Override
    public final byte getByteAt(long index) {
        checkIndex(index);

        return accessor.readByteAt(stream, offset + index);
    }

    public Byte getByteObject(int index) { return getByte(index); }

    @Override
    public void setItem(int index, Byte value) { setByte(index, value.byteValue()); }

    public Byte getByteObjectAt(long index) { return getByteAt(index); }

    public void setByteObjectAt(long index, Byte value) { setByteAt(index, value.byteValue()); }

    /**
     * The data lives only in the stream, so no backing array is exposed and getArray and
     * getArrayBase return null.
     */
    @Override
    public boolean hasArray() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        return null;
    }

    @Override
    public ArrayBase getArrayBase() {
        return null;
    }

    @Override
    public final void setByte(int index, byte value) {
        checkIndex((long) index);
        accessor.writeByteAt(value, stream, (long) (offset + index));
    }

    @Override
    public final void setByteAt(long index, byte value) {
        checkIndex(index);
        accessor.writeByteAt(value, stream, offset + index);
    }

    /**
     * Offset here is relative to the window, so the stream is positioned at this.offset + offset;
     * with count 10, offset 8 and numItems 3 the sum check below throws.
     */
    @Override
    public final void copyTo(Stream dstStream, long offset, long numItems) {
        if (dstStream == null) {
            throw new ArgumentNullException2("dstStream");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "offset is negative.");
        }

        if (numItems < 0) {
            throw new ArgumentOutOfRangeException2("numItems", "count is negative.");
        }

        if (offset + numItems > this.count) {
            throw new ArgumentOutOfRangeException2("numItems", "The sum of offset and numItems is greater than the buffer length.");
        }

        // A zero-length copy returns before either stream's position is touched.
        if (numItems == 0) {
            return;
        }

        this.stream.setPosition(this.offset + offset);
        ByteStreamAccessor.transfer(this.stream, dstStream, numItems);
    }

    @Override
    public final int readFrom(Stream srcStream, long offset, long numItems) {
        if (srcStream == null) {
            throw new ArgumentNullException2("srcStream");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset", "offset is negative.");
        }

        if (numItems < 0) {
            throw new ArgumentOutOfRangeException2("numItems", "count is negative.");
        }

        if (offset + numItems > this.count) {
            throw new ArgumentOutOfRangeException2("numItems", "The sum of offset and numItems is greater than the buffer length.");
        }

        if (numItems == 0) {
            return 0;
        }

        this.stream.setPosition(this.offset + offset);
        return ByteStreamAccessor.transfer(srcStream, this.stream, numItems);
    }

    /**
     * Valid indexes run from 0 to count - 1, so with count 0 every index is rejected.
     */
    private void checkIndex(long index) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index", "specified index is less than the lower bound of this collection.");
        }

        if (index >= this.count) {
            throw new ArgumentOutOfRangeException2("index", "specified index is greater than the higher bound of this collection.");
        }
    }

    /**
     * Object-typed access goes through the boxed helpers; a non-Byte value fails the cast and a
     * null fails on unboxing.
     */
    @Override
    public void setItemAt(long index, Object value) {
        setByteObjectAt(index, (Byte) value);
    }

    @Override
    public Object getItemAt(long index) {
        return getByteObjectAt(index);
    }

    @Override
    public Object getItem(int index) {
        return getByteObject(index);
    }

    /**
     * Holds only the byte returned for reads past the end of the stream; every operation takes the
     * stream and position as arguments.
     */
    private static class ByteStreamAccessor {
        private final byte defaultValue;

        public ByteStreamAccessor() {
            defaultValue = 0;
        }

        public final void copyFromBuffer(final ByteBuffer2 buffer, final long bufferOffset, final long itemCount, final Stream stream, long position) {
            seekAndRun(stream, position, new Actions.Action0() {
                @Override
                public void invoke() {
                    buffer.copyTo(stream, bufferOffset, itemCount);
                }
            });
        }

        public final void writeByteAt(final byte value, final Stream stream, long position) {
            seekAndRun(stream, position, new Actions.Action0() {
                @Override
                public void invoke() {
                    stream.writeByte(value);
                }
            });
        }

        public final byte readByteAt(final Stream stream, long position) {
            // A one-element array lets the anonymous action hand back the value, since captured
            // locals must be effectively final.
            final int[] result = new int[]{0};

            seekAndRun(stream, position, new Actions.Action0() {
                @Override
                public void invoke() {
                    result[0] = stream.readByte();
                }
            });

            // a negative result means the end of the stream was reached
            return result[0] < 0 ? defaultValue : (byte) result[0];
        }

        /**
         * Moves up to count bytes from each stream's current position in chunks of at most 4096,
         * stopping early when a read returns 0 or less; for count 10000 the reads request 4096,
         * 4096 and 1808 bytes, and the total written is returned.
         */
        public static int transfer(Stream srcStream, Stream dstStream, long count) {
            int bufferLength = 4096;
            // Sized to the request when it is under 4096, so small transfers allocate only what
            // they need.
            byte[] buff = new byte[(int) MathHelper.min(count, (long) bufferLength)];
            int result = 0;

            while (count > 0) {
                int bytesRead = srcStream.read(buff, 0, (int) MathHelper.min(count, (long) bufferLength));
                if (bytesRead <= 0) {
                    return result;
                }

                dstStream.write(buff, 0, bytesRead);
                result += bytesRead;
                count -= bytesRead;
            }

            return result;
        }

        /**
         * The seek and the action run in one synchronized block on the stream's sync root, so
         * threads sharing that root cannot move the position between them; other streams get no
         * locking.
         */
        private static void seekAndRun(Stream stream, long position, Actions.Action0 action) {
            if (stream instanceof SyncRootProvider) {
                synchronized (((SyncRootProvider) stream).getSyncRoot()) {
                    stream.setPosition(position);
                    action.invoke();
                }
                return;
            }

            stream.setPosition(position);
            action.invoke();
        }
    }
}
