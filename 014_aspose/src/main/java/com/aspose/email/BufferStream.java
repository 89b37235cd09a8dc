/*
 * Exposes the characters of a TextBuilder as a read-only, seekable stream. The position indexes
 * into the builder, and read copies each character at that index into one byte. setLength can only
 * cut the builder shorter. Writing throws and flush does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class BufferStream extends StreamCopier {
    /**
     * The single-builder constructor stores the caller's instance itself, so later changes made
     * through that reference are seen by reads.
     */
    private final com.aspose.email.internal.text.TextBuilder builder;

    /**
     * Index of the next character to read. setPosition keeps it between 0 and the length
     * inclusive, but the Current and End branches of seek assign it directly.
     */
    private int position;

    public BufferStream() {
        this(16);
    }

    public BufferStream(int capacity) {

        // A negative capacity is rejected before any builder is created. The string constructors
        // pass capacity on without this check.
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        this.builder = new com.aspose.email.internal.text.TextBuilder(capacity);
    }

    public BufferStream(String value) {
        this(value, 16);
    }

    public BufferStream(String value, int capacity) {
        this.builder = new com.aspose.email.internal.text.TextBuilder(value, capacity);
    }

    public BufferStream(com.aspose.email.internal.text.TextBuilder stringBuilder) {
        this.builder = stringBuilder;
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }

    @Override
    public boolean canRead() {
        // Reports whether characters remain, not whether reading is supported. It turns false once
        // the position reaches the length, so an empty builder is never readable.
        if (this.getPosition() >= this.getLength()) {
            return false;
        }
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
        return this.builder.getLength();
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        // A value equal to the length is allowed and places the position at the end.
        if (value < 0 || value > this.builder.getLength()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        this.position = ((int) value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        // Ensures the count bytes starting at offset fit inside buffer.
        if ((buffer.length - offset) < count) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        int n = 0;
        // At or past the end nothing is copied and 0 comes back.
        if ((this.position) >= this.getLength()) {
            return n;
        }

        // Example: length 5, position 3, count 4 copies the characters at 3 and 4, breaks at the
        // end, returns 2 and leaves the position at 5.
        for (n = (0); (n) < count; (n)++) {
            if ((this.position) >= this.getLength()) {
                break;
            }
            // The cast keeps only the low 8 bits of the char, so U+00E9 becomes 0xE9 and U+0101
            // becomes 0x01.
            buffer[(offset + n)] = (byte) this.builder.charAt((this.position));
            // The bounds check in setPosition always passes here, because the loop breaks before
            // the position can pass the length.
            this.setPosition(this.getPosition() + 1);
        }

        return n;
    }

    @Override
    public long seek(long offset, int origin) {
        // Only origins 0, 1 and 2 are handled. Any other value leaves the position unchanged and
        // just returns it.
        switch (origin) {
            case 0 /* Begin */: {
                this.setPosition(offset);
                break;
            }

            case 1 /* Current */: {
                // Unlike Begin, this and the End case skip the range check in setPosition and cast
                // the offset to int.
                this.position += ((int) offset);
                break;
            }

            case 2 /* End */: {
                this.position = this.builder.getLength() + ((int) offset);
                break;
            }
        }
        return this.getPosition();
    }

    @Override
    public void setLength(long value) {
        // Values above the current length are rejected, so the builder can only be truncated or
        // kept as is.
        if (value < 0 || value > this.builder.getLength()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        this.builder.setLength((int) value);
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new InvalidOperationException();
    }
}
