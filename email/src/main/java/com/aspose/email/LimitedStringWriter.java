/*
 * Collects characters into a reusable buffer whose limit is set by reset. writeChars cuts each
 * chunk to the room left under the limit, writeString appends without checking it, and
 * writeCodePoint writes a supplementary character's high surrogate and then adds the low surrogate
 * only when hasRoom returns false.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.ae.StringBuilder;

class LimitedStringWriter implements CharSink, StringCharSink
{
    private int limit;
    private final StringBuilder buffer = new StringBuilder();

    /**
     * The limit starts at 0, so reset should be called before writing; it also empties the buffer
     * so that one instance can be reused.
     */
    public final void reset(int limit)
    {
        this.limit = limit;
        buffer.setLength(0);
    }

    @Override
    public String toString()
    {
        return this.buffer.toString();
    }

    @Override
    public final void writeCodePoint(int codePoint)
    {
        if (Character.charCount(codePoint) == 1)
        {
            buffer.appendChar((char)codePoint);
        }
        else
        {
            buffer.appendChar(Character.highSurrogate(codePoint));
            // the second half is only written while the limit is not reached
            if (!hasRoom())
            {
                buffer.appendChar(Character.lowSurrogate(codePoint));
            }
        }
    }


    @Override
    public final void writeString(String value)
    {
        buffer.append(value);
    }


    @Override
    public final void writeChars(char[] buffer, int index, int count)
    {
        // For example, with a limit of 10 and 7 characters already held, a request for 5 appends
        // only 3.
        count = MathHelper.min(count, this.limit - this.buffer.getLength());
        this.buffer.appendChars(buffer, index, count);
    }


    @Override
    public final boolean hasRoom()
    {
        // Returns true once the buffer length has reached or passed the limit.
        return buffer.getLength() >= limit;
    }

}
