/*
 * In-memory stream that keeps its content in a TextBuilder rather than a byte array. Writes decode
 * incoming bytes as ASCII and append the characters, while reads return each stored character,
 * cast to a byte, via buffer.byteAt. The position field is shared by read, write and seek. Write
 * appends to the end of the builder and advances position by count, whatever position was
 * beforehand. Length is the builder's length, and setPosition and setLength are bounded by the
 * builder's capacity.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteBufferStream extends StreamCopier {
    public ByteBufferStream() {
        this(16);
    }

    /**
     * Rejects a negative initial capacity; the no-argument constructor passes 16.
     */
    public ByteBufferStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        buffer = new TextBuilder(capacity);
    }

    /**
     * ASCII encoding that write uses to turn bytes into characters before appending.
     */
    private final Encoding converter = Encoding.getASCII();
    private final TextBuilder buffer;
    private int position;

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public boolean canRead() {
        if (!(getPosition() < getLength()))
            return false;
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
        return buffer.length();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0 || value > buffer.capacity()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        position = (int) value;
    }

    @Override
    public int read(byte[] bytes, int offset, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (bytes.length - offset < count) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        if (position >= getLength()) {
            return 0;
        }
        int i;
        for (i = 0; i < count; i++) {
            if (position >= getLength()) {
                return i;
            }
            bytes[offset + i] = (byte) buffer.byteAt(position);
            setPosition(getPosition() + 1);
        }
        return i;
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position += (int) offset;
                break;
            case 2:
                position = buffer.length() + (int) offset;
                break;
            default:
                break;
        }
        return getPosition();
    }

    @Override
    public void setLength(long value) {
        if (value < 0 || value > buffer.capacity()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        buffer.setLength((int) value);
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(byte[] bytes, int offset, int count) {
        if (bytes == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        if (bytes.length - offset < count) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        buffer.append(converter.decode(bytes, offset, count));
        position += count;
    }
}
