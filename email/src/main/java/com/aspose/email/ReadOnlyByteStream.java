/*
 * A seekable stream that only reads from a character builder. Each char is returned as one byte,
 * and position is the char index. Writing throws, and setLength can only shrink the builder.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class ReadOnlyByteStream extends StreamUtils {

    /**
     * Each char is one byte of stream content, so the length equals buffer.length().
     */
    private final com.aspose.email.internal.ae.StringBuilder buffer;
    private int position;

    public ReadOnlyByteStream() {
        this(16);
    }

    public ReadOnlyByteStream(int capacity) {
        // Rejects a negative capacity before the builder is created.
        if (capacity < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        buffer = new com.aspose.email.internal.ae.StringBuilder(capacity);
    }

    public ReadOnlyByteStream(com.aspose.email.internal.ae.StringBuilder buffer) {
        // Keeps the caller's builder by reference, so changes the caller makes later appear in
        // reads.
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public boolean canRead() {
        // Reading is possible only while position is before the end. At the end, this reports
        // false.
        if (getPosition() >= getLength())
            return false;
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
        return buffer.length();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        // Valid positions run from 0 to the length inclusive. A position equal to the length means
        // end of stream.
        if (value < 0L || value > buffer.length())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        position = (int) value;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null) throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (offset < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        if (count < 0) throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        // Rejects a request whose count does not fit after offset. For example, a 10-byte array
        // with offset 8 allows a count of at most 2.
        if (buffer.length - offset < count) throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        // At or past the end, read returns 0 instead of throwing.
        if (position >= getLength()) return 0;

        int num = 0;
        while (num < count) {
            if (position >= getLength())
                return num;
            // The narrowing cast keeps only the low 8 bits of each char. For example, char 0x141
            // becomes byte 0x41.
            buffer[offset + num] = (byte) this.buffer.charAt(position);
            setPosition(getPosition() + 1L);
            num++;
        }
        return num;
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 0 = begin, 1 = current, 2 = end
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position += (int) offset;
                break;
            case 2:
                // The offset is measured from the end. For example, length 10 with offset -3 gives
                // position 7. Origins 1 and 2 set the field directly and skip the range check that
                // origin 0 gets from setPosition.
                position = buffer.length() + (int) offset;
                break;
            default:
                // An unknown origin leaves the position unchanged, and seek returns the current
                // position.
                break;
        }
        return getPosition();
    }

    @Override
    public void setLength(long value) {
        // The new length may not exceed the current one, so this can only truncate the builder.
        if (value < 0L || value > buffer.length())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        buffer.setLength((int) value);
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // The stream is read-only, so every write fails.
        throw new InvalidOperationException();
    }
}
