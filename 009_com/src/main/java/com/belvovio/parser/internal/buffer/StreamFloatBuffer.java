/*
 * Stores count floats in a Stream from a fixed byte offset, element i at offset plus i times the
 * element size. Each access checks the index, then the accessor encodes or decodes the float
 * through one shared scratch byte array, seeking and doing a single read or write of that many
 * bytes. The scratch array's monitor is held outside the stream's sync root, when the stream
 * provides one, so concurrent calls cannot mix their scratch bytes.
 */
package com.belvovio.parser.internal.buffer;

import com.belvovio.parser.internal.core.common.graphics.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.graphics.engine.threading.SyncRootProvider;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.io2.Stream;

public class StreamFloatBuffer implements FloatBuffer {
    private final Stream stream;
    private final FloatStreamAccessor accessor;
    /**
     * Byte position of element 0.
     */
    private final long offset;
    private long count;

    /**
     * Writes the default float into every slot, stepping writeOffset by the element size each
     * time.
     */
    public StreamFloatBuffer(long count, Stream stream, long offset) {
        this(stream, offset);

        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count", "count value must be positive");
        }

        this.count = count;

        long writeOffset = offset;
        final float fillValue = (Float) TypeHelper.getDefaultValue(float.class);
        while (count-- > 0) {
            accessor.writeFloat(fillValue, stream, writeOffset);
            writeOffset += accessor.getSize();
        }
    }

    /**
     * Shared setup without validation; count stays 0 until the public constructor sets it.
     */
    private StreamFloatBuffer(Stream stream, long offset) {
        this.stream = stream;
        this.accessor = new FloatStreamAccessor();
        this.offset = offset;
    }

    @Override
    public final int getSize() {
        return (int) this.count;
    }

    @Override
    public final long getLongSize() {
        return this.count;
    }

    public Float getFloatObject(int index) {
        return getFloat(index);
    }

    @Override
    public void setItem(int index, Float value) {
        this.setFloat(index, value.floatValue());
    }

    public Float getFloatObjectAt(long index) {
        return getFloatAt(index);
    }

    public void setFloatObjectAt(long index, Float value) {
        this.setFloatAt(index, value.floatValue());
    }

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
    public final float getFloat(int index) {
        checkIndex((long) index);

        // With offset 100 and element size s, index 3 maps to byte 100 + 3s.
        return accessor.readFloat(stream, this.offset + index * accessor.getSize());
    }

    @Override
    public final void setFloat(int index, float value) {
        checkIndex((long) index);
        accessor.writeFloat(value, stream, this.offset + index * accessor.getSize());
    }

    @Override
    public final float getFloatAt(long index) {
        checkIndex(index);

        return accessor.readFloat(stream, this.offset + index * accessor.getSize());
    }

    /**
     * Not declared by FloatBuffer, which has no long-indexed setter; setItemAt reaches it through
     * setFloatObjectAt.
     */
    public final void setFloatAt(long index, float value) {
        checkIndex(index);

        accessor.writeFloat(value, stream, this.offset + index * accessor.getSize());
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
     * A non-Float value fails the cast and a null fails on unboxing.
     */
    @Override
    public void setItemAt(long index, Object value) {
        setFloatObjectAt(index, (Float) value);
    }

    @Override
    public Object getItemAt(long index) {
        return getFloatObjectAt(index);
    }

    @Override
    public Object getItem(int index) {
        return getFloatObject(index);
    }

    private static class FloatStreamAccessor {
        /**
         * Bytes per element as given by TypeHelper.sizeOf; the scratch buffer has exactly this
         * length.
         */
        private final int elementSize = TypeHelper.sizeOf(13);
        /**
         * Scratch bytes reused by every read and write, and the monitor that serializes them.
         */
        private final byte[] buffer = new byte[elementSize];
        private final float defaultValue;

        public FloatStreamAccessor() {
            defaultValue = 0f;
        }

        public final int getSize() {
            return elementSize;
        }

        public final void writeFloat(final float value, final Stream stream, long position) {
            // Encoding and writing happen under this lock, so another call cannot overwrite the
            // scratch bytes before they reach the stream.
            synchronized (this.buffer) {
                ByteConverter.writeFloat(value, this.buffer, 0);

                if (TypeHelper.isInstanceOf(stream, SyncRootProvider.class)) {
                    synchronized (((SyncRootProvider) stream).getSyncRoot()) {
                        writeBuffer(stream, position);
                    }
                    return;
                }

                writeBuffer(stream, position);
            }
        }

        public final float readFloat(final Stream stream, long position) {
            synchronized (this.buffer) {
                boolean success;

                if (TypeHelper.isInstanceOf(stream, SyncRootProvider.class)) {
                    synchronized (((SyncRootProvider) stream).getSyncRoot()) {
                        success = readBuffer(stream, position);
                    }
                } else {
                    success = readBuffer(stream, position);
                }

                // A short read, such as at end of stream, returns 0f instead of decoding partial
                // bytes.
                if (!success) {
                    return defaultValue;
                }

                return ByteConverter.readFloat(this.buffer, 0);
            }
        }

        private void writeBuffer(Stream stream, long position) {
            stream.setPosition(position);
            stream.write(this.buffer, 0, elementSize);
        }

        private boolean readBuffer(Stream stream, long position) {
            stream.setPosition(position);
            // Success requires a single read call to return the whole element; fewer bytes from
            // one call count as failure.
            return stream.read(this.buffer, 0, elementSize) == elementSize;
        }
    }
}
