/*
 * Reads chars and lines from a string held in memory by moving an index from 0 up to the string's
 * length. Reading past the end returns -1 from peek and read, 0 chars from the array read, and
 * null from readLine. Closing drops the text; each method then finds it null and calls ensureOpen,
 * which throws.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.internal.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.ObjectDisposedException2;
import com.aspose.slides.internal.system.PublicApi;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.annotations.params.ArrayParameter;
import com.aspose.slides.internal.system.annotations.params.OutParameter;

@PublicApi
public class StringReader2 extends TextReader
{
    private String text;

    private int position;

    /**
     * Set at construction from the text, which never changes, so it bounds position for the whole
     * life of the reader.
     */
    private int length;

    public StringReader2(String text)
    {
        super();

        if (text == null)
        {
            throw new ArgumentNullException2("s");
        }
        this.text = text;
        position = 0;
        length = text.length();
    }

    @Override
    public void close()
    {
        dispose(true);
    }

    @Override
    protected void dispose(boolean disposing)
    {
        text = null;
        super.dispose(disposing);
    }

    /**
     * Returns the next char without moving position.
     */
    @Override
    public int peek()
    {
        if (text == null)
        {
            ensureOpen();
        }

        if (position >= length)
        {
            return -1;
        }

        return text.charAt(position);
    }

    @Override
    public int read()
    {
        if (text == null)
        {
            ensureOpen();
        }

        if (position >= length)
        {
            return -1;
        }
        return text.charAt(position++);
    }

    @Override
    public int read(@ArrayParameter @OutParameter char[] buffer, int index, int count)
    {
        if (text == null)
        {
            ensureOpen();
        }

        if (buffer == null)
        {
            throw new ArgumentNullException2("buffer");
        }

        if (buffer.length - index < count)
        {
            throw new ArgumentException2();
        }

        if ((index < 0) || (count < 0))
        {
            throw new ArgumentOutOfRangeException2();
        }

        int readCount;

        // Clamps the count to what is left; for example, with length 10, position 7 and count 5 it
        // reads 3, and at the end it reads 0. The subtraction form avoids overflowing position +
        // count.
        if (position > length - count)
        {
            readCount = length - position;
        }
        else
        {
            readCount = count;
        }

        StringUtil.copyTo(text, position, buffer, index, readCount);

        position += readCount;

        return readCount;
    }

    /**
     * Created on the first readLine and then shared by all instances.
     */
    static char[] NEWLINE_CHARS;

    @Override
    public String readLine()
    {
        if (text == null)
        {
            ensureOpen();
        }

        if (position >= text.length())
        {
            return null;
        }

        String line;

        if (NEWLINE_CHARS == null)
        {
            NEWLINE_CHARS = new char[] {'\n', '\r'};
        }

        int idx = StringUtil.indexOfAny(text, NEWLINE_CHARS, position);
        // With no line break left, the rest of the text is returned as the last line.
        if (idx == -1)
        {
            return readToEnd();
        }
        else
        {
            // A "\r\n" pair counts as a single line break.
            boolean shift2 = (text.charAt(idx) == '\r') && (idx + 1 < text.length())
                && (text.charAt(idx + 1) == '\n');
            // The returned line excludes its break; for example, "a\r\nb" gives "a", then "b" on
            // the next call, then null.
            line = StringUtil.substring(text, position, idx - position);
            position = idx + (shift2 ? 2 : 1);
        }
        return line;
    }

    @Override
    public String readToEnd()
    {
        if (text == null)
        {
            ensureOpen();
        }

        // Takes everything from position onward and moves position to the end.
        String line = StringUtil.substring(text, position, length - position);
        position = length;
        return line;
    }

    /**
     * Always throws; callers reach it only after close has cleared text.
     */
    static void ensureOpen()
    {
        throw new ObjectDisposedException2("StringReader", "Cannot read from a closed StringReader");
    }
}
