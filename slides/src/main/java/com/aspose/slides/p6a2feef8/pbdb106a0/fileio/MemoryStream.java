/*
 * Keeps the stream's bytes in buffer from index origin onward, with length and position counted
 * from origin. read and write move the position; a write past the end zero-fills any gap and
 * raises length. Only a stream made from a capacity can grow, by ensureCapacity replacing buffer
 * with a larger copy. After dispose most members throw, and the can methods return false.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import java.util.Arrays;

/**
 * A stream over a byte array in memory. A stream made on a given array reads and writes that
 * array and cannot grow; one made empty grows as it is written.
 */
public class MemoryStream extends SeekableStream {
    /**
     * Replaced when a growable stream grows, so an array got earlier from getBuffer stops seeing
     * later writes.
     */
    private byte[] buffer;
    private final int origin;
    /**
     * Length can be less than buffer.length - origin. Position may go past length, since
     * setPosition takes any value up to Integer.MAX_VALUE.
     */
    private int length;
    private int position;
    private final boolean writable;
    private final boolean expandable;
    private boolean open = true;

    public MemoryStream() {
        this(0);
    }

    public MemoryStream(int capacity) {
        this.buffer = new byte[capacity];
        this.origin = 0;
        this.writable = true;
        this.expandable = true;
    }

    public MemoryStream(byte[] buffer) {
        this(buffer, 0, buffer.length, true);
    }

    public MemoryStream(byte[] buffer, boolean writable) {
        this(buffer, 0, buffer.length, writable);
    }

    public MemoryStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    public MemoryStream(byte[] buffer, int index, int count, boolean writable) {
        // The given array is kept, not copied, so writes change the caller's array.
        this.buffer = buffer;
        this.origin = index;
        this.length = count;
        this.writable = writable;
        this.expandable = false;
    }

    private void ensureOpen() {
        if (!open) {
            throw new IllegalStateException("the stream is closed");
        }
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        return open && writable;
    }

    @Override
    public long getLength() {
        ensureOpen();
        return length;
    }

    @Override
    public long getPosition() {
        ensureOpen();
        return position;
    }

    @Override
    public void setPosition(long value) {
        ensureOpen();
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("position out of range: " + value);
        }
        position = (int) value;
    }

    @Override
    public void flush() {
    }

    @Override
    public long seek(long offset, int origin) {
        // The parameter hides the field origin, so the base is counted from the stream's start and
        // not from the array's. Origin 0 is the start, 1 the position, and any other value the
        // end: seek(-4, 2) on length 10 sets position 6.
        long base = origin == 0 ? 0 : origin == 1 ? position : length;
        setPosition(base + offset);
        return position;
    }

    @Override
    public void setLength(long value) {
        ensureOpen();
        int newLength = (int) value;
        ensureCapacity(newLength);
        if (newLength > length) {
            // Growing zero-fills the new bytes so that stale array content never appears.
            // Shrinking pulls the position back to the new end.
            Arrays.fill(buffer, origin + length, origin + newLength, (byte) 0);
        }
        length = newLength;
        if (position > length) {
            position = length;
        }
    }

    private void ensureCapacity(int needed) {
        if (origin + needed <= buffer.length) {
            return;
        }
        if (!expandable) {
            throw new UnsupportedOperationException("a memory stream on a given array cannot grow");
        }
        // The new size is the largest of needed, 256 and double the old size: from 0 with needed
        // 10 it is 256, and from 300 with needed 310 it is 600.
        buffer = Arrays.copyOf(buffer, Math.max(needed, Math.max(256, buffer.length * 2)));
    }

    @Override
    public int read(byte[] target, int offset, int count) {
        ensureOpen();
        // When the position is past the length, n clamps to 0 instead of going negative.
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(buffer, origin + position, target, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        ensureOpen();
        if (!writable) {
            throw new UnsupportedOperationException("the stream is read-only");
        }
        int end = position + count;
        ensureCapacity(end);
        if (position > length) {
            // Capacity was ensured first, because this fill reaches up to the position.
            Arrays.fill(buffer, origin + length, origin + position, (byte) 0);
        }
        System.arraycopy(source, offset, buffer, origin + position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    /** The underlying array (which may be longer than the stream). */
    public byte[] getBuffer() {
        return buffer;
    }

    /** A copy of the stream's bytes. */
    public byte[] toArray() {
        // Only the stream's bytes, from origin to origin + length, and not the spare array tail.
        return Arrays.copyOfRange(buffer, origin, origin + length);
    }

    public byte[] toByteArray() {
        return toArray();
    }

    public byte[] toBytes() {
        return toArray();
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only marks the stream closed; the array stays reachable through getBuffer.
        open = false;
    }
}
