/*
 * Stores a stream's content as characters in a MessageBuilder. Writes decode the bytes with the
 * default TextEncoding and append them to the end, whatever the position; reads copy one character
 * per byte from the current position. Position and length are checked against the builder's
 * capacity.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class ByteStream extends StreamCopyHelper
{

    public ByteStream()
    {
        // The default capacity is 16.
        this(16);
    }


    public ByteStream(int capacity)
    {
        // A negative capacity is rejected before the builder is created.
        if (capacity < 0)
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        _builder = new MessageBuilder(capacity);
    }


    private final MessageBuilder _builder;
    private final TextEncoding _encoding = TextEncoding.getDefault();
    private int _position;


    @Override
    public String toString()
    {
        return _builder.toString();
    }


    @Override
    public boolean canRead()
    {
        // Reading is reported as possible only while the position is before the end of the data.
        if (getPosition() >= getLength())
            return false;
        else
            return true;
    }


    @Override
    public boolean canSeek()
    {
        return true;
    }


    @Override
    public boolean canWrite()
    {
        return true;
    }


    @Override
    public long getLength()
    {
        return _builder.length();
    }


    @Override
    public long getPosition()
    {
        return _position;
    }

    @Override
    public void setPosition(long value)
    {
        // The upper bound is capacity, not length, so the position may sit past the data; reads
        // then return 0.
        if (value < 0 || value > _builder.capacity())
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        _position = (int)value;
    }


    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
            throw new ArgumentNullException(StringConstants3.toAsciiString(new byte[] {}));

        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));

        if (buffer.length - offset < count)
            throw new ArgumentException(StringConstants3.toAsciiString(new byte[] {}));

        if (_position >= getLength())
            return 0;

        int i;
        // With length 5, position 3 and count 4, two bytes are copied and 2 is returned. Each
        // character is cast to byte, which keeps only its low 8 bits.
        for (i = 0; i < count; i++)
        {
            if (_position >= getLength())
                return i;

            buffer[offset + i] = (byte)_builder.byteAt(_position);
            setPosition(getPosition() + 1);
        }
        return i;
    }


    @Override
    public long seek(long offset, int origin)
    {
        // Only origin 0 goes through setPosition's checks; origins 1 and 2 set the field directly,
        // and any other origin leaves the position unchanged.
        switch (origin)
        {
            case 0:
                setPosition(offset);
                break;
            case 1:
                _position += (int)offset;
                break;
            case 2:
                _position = _builder.length() + (int)offset;
                break;
        }
        return getPosition();
    }


    @Override
    public void setLength(long value)
    {
        // Lengths up to capacity are accepted, and a smaller value truncates the builder.
        if (value < 0 || value > _builder.capacity())
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        _builder.setLength((int)value);
    }


    /**
     * There is nothing to flush, because writes go straight into the builder.
     */
    @Override
    public void flush()
    {
    }


    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
            throw new ArgumentNullException(StringConstants3.toAsciiString(new byte[] {}));

        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringConstants3.toAsciiString(new byte[] {}));

        if (buffer.length - offset < count)
            throw new ArgumentException(StringConstants3.toAsciiString(new byte[] {}));

        _builder.append(_encoding.getString(buffer, offset, count));
        // The position advances by the byte count passed in.
        _position += count;
    }
}
