/*
 * Read-only, seekable stream over the characters of an HtmlStringBuilder, producing one byte per
 * character. position indexes characters; read copies forward from it and advances it. setLength
 * can only shorten the text. Writing throws, and canWrite is false.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class StringBuilderStream extends StreamBase
{

    /**
     * With the third constructor this is the caller's own builder, so later changes to it are seen
     * by read and getLength.
     */
    private final HtmlStringBuilder buffer;
    private int position;

    public StringBuilderStream()
    {
        // Starts with an initial capacity of 16 characters.
        this(16);
    }

    public StringBuilderStream(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        buffer = new HtmlStringBuilder(capacity);
    }

    public StringBuilderStream(HtmlStringBuilder buffer)
    {
        this.buffer = buffer;
    }

    @Override
    public String toString()
    {
        return buffer.toString();
    }

    @Override
    public boolean canRead()
    {
        // Reports whether unread characters remain, not whether reading is supported; it turns
        // false at the end.
        if (getPosition() >= getLength())
        {
            return false;
        }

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
        return false;
    }

    @Override
    public long getLength()
    {
        return buffer.length();
    }

    @Override
    public long getPosition()
    {
        return position;
    }

    @Override
    public void setPosition(long value)
    {
        // Accepts 0 through the current length inclusive. The length itself is the end position,
        // where read returns 0.
        if (value >=0 && value <= buffer.length())
        {
            position = (int)value;
            return;
        }
        throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }

        if (buffer.length - offset < count)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // At or past the end nothing is copied and 0 is returned, even when count is positive.
        if (position >= getLength())
        {
            return 0;
        }

        int index = 0;
        while(index < count)
        {
            if (position >= getLength())
            {
                return index;
            }

            // The cast keeps only the low 8 bits of each char: 'é' (U+00E9) gives 0xE9, while
            // U+0141 gives 0x41, so characters above U+00FF do not come back unchanged.
            buffer[offset + index] = (byte)this.buffer.charAt(position);
            setPosition(getPosition() + 1);

            index++;
        }

        return index;
    }

    @Override
    public long seek(long offset, int origin)
    {
        // Origin 0 goes through setPosition and its range check. Origin 1 adds to the field, and
        // origin 2 counts from the length; for example, seek(-3, 2) on 10 characters gives 7. Any
        // other origin leaves position unchanged and returns it.
        switch(origin)
        {
            // from the beginning
            case 0:
                setPosition(offset);
                break;

            // from the current position
            case 1:
                position += (int) offset;
                break;

            // from the end
            case 2:
                position = buffer.length() + (int) offset;
                break;
        }
        return getPosition();
    }

    @Override
    public void setLength(long value)
    {
        // Only truncation is allowed: a value above the current length throws. position is not
        // adjusted, so it may end up past the new end, where canRead turns false.
        if (value >= 0 && value <= buffer.length())
        {
            buffer.setLength((int) value);
            return;
        }
        throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
    }

    @Override
    public void flush()
    {

    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        throw new InvalidOperationException();
    }
}
