package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class BufferStream extends StreamUtils {
    /**
     * Initializes a new instance of the <i>BufferStream</i> class with an
     * initial capacity of 16.
     *
     */
    public BufferStream() {
        this(16);
    }

    /**
     * Initializes a new instance of the <i>BufferStream</i> class with the
     * specified initial capacity.
     *
     * @param capacity 
     * The initial capacity of the internal buffer.
     *
     */
    public BufferStream(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        this.buffer = new TextBuilder(capacity);
    }

    /**
     * Returns a string that represents the current object.
     *
     */
    @Override
    public String toString() {
        return this.buffer.toString();
    }

    /**
     * Gets a value indicating whether there is data left to read
     * from the current position.
     *
     */
    @Override
    public boolean canRead() {
        if (getPosition() >= getLength())
            return false;
        return true;
    }

    /**
     * Gets a value indicating whether the current stream
     * supports seeking.
     *
     */
    @Override
    public boolean canSeek() {
        return true;
    }

    /**
     * Gets a value indicating whether the current stream
     * supports writing.
     *
     */
    @Override
    public boolean canWrite() {
        return true;
    }

    /**
     * Gets the length of the stream.
     *
     */
    @Override
    public long getLength() {
        return buffer.length();
    }

    /**
     * Gets or sets the current position within the stream.
     *
     */
    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        if (value < 0 || value > buffer.getCapacity())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        position = (int)value;
    }

    /**
     * Reads a block of bytes from the current stream and
     * writes the data to a buffer.
     *
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (count < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (buffer.length - offset < count)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (this.position >= this.getLength())
            return 0;

        int i;
        for (i = 0; i < count; i++) {
            if (this.position >= this.getLength())
                return i;

            buffer[offset + i] = (byte)this.buffer.charAt(this.position);
            this.setPosition(this.getPosition() + 1);
        }
        return i;
    }

    /**
     * Sets the position within the current stream relative to the
     * given origin (0 = begin, 1 = current, 2 = end).
     *
     */
    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0:
                this.setPosition(offset);
                break;
            case 1:
                this.position += (int)offset;
                break;
            case 2:
                this.position = this.buffer.length() + (int)offset;
                break;
            default:
                break;
        }
        return this.getPosition();
    }

    /**
     * Sets the length of the current stream to a specified value.
     *
     */
    @Override
    public void setLength(long value) {
        if (value < 0 || value > buffer.getCapacity())
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        buffer.setLength((int)value);
    }

    /**
     * Does nothing; the data is held in memory.
     */
    @Override
    public void flush() {}

    /**
     * Writes a block of bytes to the current stream using data
     * read from a buffer.
     *
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (count < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

        if (buffer.length - offset < count)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.buffer.append(encoding.getString(buffer, offset, count));
        this.position += count;
    }

    private final TextEncoding encoding;
    private final TextBuilder buffer;
    private int position;

    {
        encoding = TextEncoding.getDefault();
    }
}
