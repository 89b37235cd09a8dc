/*
 * Exposes a t builder as a seekable, read-only stream in which each element at the current
 * position yields one byte. position is an int index running from 0 to the builder's length, and
 * reads advance it by one per byte copied. write throws F, and canWrite reports false.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.exceptions.f;

final class StringBuilderStream extends zbfs {
    private final t buffer;

    private int position;

    public StringBuilderStream() {
        this(16);
    }

    /**
     * A capacity of 0 is allowed; only a negative value throws f.
     */
    public StringBuilderStream(int capacity) {
        if (capacity < 0) {
            throw new f(zbno.a(new byte[]{}));
        }
        this.buffer = new t(capacity);
    }

    /**
     * The stream reads the given builder object directly, so later changes to it show up in reads
     * and in getLength.
     */
    public StringBuilderStream(t buffer) {
        this.buffer = buffer;
    }

    public String toString() {
        return buffer.toString();
    }

    public boolean canRead() {
        if (getPosition() >= getLength()) {
            return false;
        }
        return true;
    }

    public boolean canSeek() {
        return true;
    }

    public boolean canWrite() {
        return false;
    }

    public long getLength() {
        return buffer.b();
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long value) {
        // Both ends are allowed: a length of 5 admits positions 0 to 5, where 5 means no data is
        // left.
        if (value < 0L || value > buffer.b()) {
            throw new f(zbno.a(new byte[]{}));
        }
        this.position = (int) value;
    }

    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new e(zbno.a(new byte[]{}));
        } else if (offset < 0) {
            throw new f(zbno.a(new byte[]{}));
        } else if (count < 0) {
            throw new f(zbno.a(new byte[]{}));
        } else if (buffer.length - offset < count) {
            // Checks run in this order: null buffer, negative offset, negative count, then room in
            // the array; only after them does an exhausted stream return 0.
            throw new d(zbno.a(new byte[]{}));
        } else if (position >= getLength()) {
            return 0;
        }

        int i;
        for (i = 0; i < count; i++) {
            if (position >= getLength()) {
                return i;
            }
            // The cast keeps only the low 8 bits of each value. A short read returns the number
            // copied: with length 5, position 3 and count 4, it returns 2.
            buffer[offset + i] = (byte) this.buffer.b(position);
            setPosition(getPosition() + 1);
        }

        return i;
    }

    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                // Origin 0 passes through setPosition; origin 1 adds to the current position,
                // origin 2 counts from the builder's end, and any other origin leaves position as
                // it is.
                position += (int) offset;
                break;
            case 2:
                position = buffer.b() + (int) offset;
                break;
        }
        return getPosition();
    }

    public void setLength(long value) {
        if (value < 0 || value > buffer.b()) {
            throw new f(zbno.a(new byte[]{}));
        }
        // The range check limits this to shortening or keeping the length; position is left as it
        // is, so if it now lies past the new end, read returns 0.
        buffer.a((int) value);
    }

    public void flush() {
    }

    public void write(final byte[] buffer, final int offset, final int count) {
        throw new F();
    }
}
