/*
 * Collects text in a buffer bounded by a limit; reset sets that limit and empties the buffer.
 * writeChars trims its input to the room left and isClosed reports once the limit is reached,
 * while writeString appends whole tokens without checking.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.text.HtmlStringBuilder;

class LimitedStringWriter implements CharSink, StringCharSink
{
    private final HtmlStringBuilder buffer;

    /**
     * Starts at 0, so isClosed is true until reset sets a positive limit.
     */
    private int limit;

    public LimitedStringWriter()
    {
        buffer = new HtmlStringBuilder();
    }

    public final void reset(int newLimit)
    {
        limit = newLimit;
        buffer.setLength(0);
    }

    @Override
    public String toString()
    {
        return buffer.toString();
    }

    @Override
    public final void setCapacity(int point)
    {
        // A value that needs one char is appended as that char. Otherwise its first char is always
        // appended, and the second only if the buffer is still under the limit.
        if (TextBuffer.getCharCount(point) == 1)
        {
            buffer.append((char) point);
        }
        else
        {
            buffer.append(TextBuffer.getFirstChar(point));
            if (!isClosed())
            {
                buffer.append(TextBuffer.getSecondChar(point));
            }
        }
    }

    @Override
    public final void writeString(String token)
    {
        buffer.append(token);
    }

    /**
     * With a limit of 10, 7 chars held and count 5, min(5, 3) gives 3 chars appended.
     */
    @Override
    public final void writeChars(char[] cb, int start, int count)
    {
        // only as many chars as still fit under the limit
        count = ArrayOps.min(count, limit - buffer.length());
        buffer.append(cb, start, count);
    }

    @Override
    public final boolean isClosed()
    {
        return buffer.length() >= limit;
    }
}
