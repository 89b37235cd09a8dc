/*
 * Collects text in a StringBuffer whose limit is set by reset. Only the char-array write trims
 * input to fit; writeString appends everything, and isClosed reports when the limit is reached.
 */
package com.aspose.email;

final class BoundedTextBuffer implements CharSink, ValueUtil
{
    private int maxLength;
    private StringBuffer buffer = new StringBuffer();

    public final void reset(int maxLen)
    {
        this.maxLength = maxLen;
        buffer.setLength(0);
    }

    public final String toString()
    {
        return buffer.toString();
    }

    public final void writeByte(int v)
    {
        if (Token.charCount(v) == 1)
        {
            buffer.append((char)v);
        }
        else
        {
            buffer.append(Token.highSurrogate(v));
            // A code point that needs two chars writes its high surrogate, and writes the low
            // surrogate only if the buffer is still under the limit.
            if (!isClosed())
                buffer.append(Token.lowSurrogate(v));
        }
    }

    public final void writeString(String s)
    {
        buffer.append(s);
    }

    public final void write(char[] s, int off, int len)
    {
        // Example: limit 10 with 8 chars held and len 5 appends 2.
        int adjLen = Math.min(len, maxLength - buffer.length());
        buffer.append(s, off, adjLen);
    }

    public final boolean isClosed()
    {
        return (buffer.length() >= maxLength) ? true : false;
    }
}
