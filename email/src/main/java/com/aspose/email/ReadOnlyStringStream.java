/*
 * A seekable stream that reads the characters of an ItemTarget as bytes and rejects writes with
 * InvalidOperationException. position indexes characters. read copies one character per byte and
 * advances through setPosition, whose range check keeps it between 0 and the buffer length.
 * canRead turns false once position reaches the end, and setLength can only shorten the buffer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class ReadOnlyStringStream extends com.aspose.email.system.io.Stream
{
    private final ItemTarget buffer;
    /**
     * Index of the next character to read.
     */
    private int position;

    public ReadOnlyStringStream()
    {
        // Starts with room for 16 characters and nothing to read.
        this(16);
    }

    public ReadOnlyStringStream(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        // A negative capacity was already rejected above, so the builder is created with zero or
        // more capacity.
        buffer = new ItemTarget(capacity);
    }

    public ReadOnlyStringStream(ItemTarget source)
    {
        // Uses the given builder itself, so appending to it later makes the stream longer.
        buffer = source;
    }

    public final String toString()
    {
        return buffer.toString();
    }

    public final boolean canRead()
    {
        if (getPosition() >= getLength())
        {
            return false;
        }
        return true;
    }

    public final boolean canSeek()
    {
        return true;
    }

    public final boolean canWrite()
    {
        return false;
    }

    public final long getLength()
    {
        return buffer.length();
    }

    public final long getPosition()
    {
        return position;
    }

    public final void setPosition(long value)
    {
        if ((value >= 0) && (value <= buffer.length()))
        {
            position = (int)value;
        }
        else
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
    }

    public final int read(byte[] data, int offset, int count)
    {
        // All arguments are checked before any byte is copied. For example, an array of length 10
        // with offset 8 and count 3 leaves room for 2 bytes and throws ArgumentException.
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (data.length - offset < count)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Already at the end, so it returns 0 without touching data.
        if (position >= getLength())
        {
            return 0;
        }
        // Each character is truncated to a single byte.
        int i;
        // Stops early at the end of the buffer, so the result is the number of bytes copied; 3
        // characters left with count 5 returns 3.
        for (i = 0; i < count; i++)
        {
            if (position >= getLength())
            {
                return i;
            }
            data[offset + i] = (byte)buffer.charAt(position);
            setPosition(getPosition() + 1);
        }
        return i;
    }

    public final long seek(long offset, int origin)
    {
        // Origin 0 sets an absolute position through the range check, 1 adds to the current
        // position, and 2 counts from the end, so offset -2 on a 10-character buffer gives 8. Any
        // other origin leaves the position unchanged.
        switch (origin)
        {
            case 0:
                setPosition(offset);
                break;
            case 1:
                position += (int)offset;
                break;
            case 2:
                position = buffer.length() + (int)offset;
        }
        return getPosition();
    }

    /**
     * Only truncation is allowed: a value below zero or above the current length throws.
     */
    public final void setLength(long value)
    {
        if ((value >= 0) && (value <= buffer.length()))
        {
            buffer.setLength((int)value);
        }
        else
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Nothing is buffered, since writes are not supported.
     */
    public final void flush()
    {
    }

    public final void write(byte[] buffer, int offset, int count)
    {
        throw new InvalidOperationException();
    }
}
