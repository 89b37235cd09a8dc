/*
 * Collects written text in a TextBuilder, which the caller may supply and can read back through
 * getBuilder or toString. Each write appends straight to the builder with no buffering. Once close
 * or dispose sets closed, the write methods throw ObjectDisposedException2, but getBuilder and
 * toString still return the builder and its content.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.internal.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.system.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.FormatProvider;
import com.aspose.slides.internal.system.ObjectDisposedException2;
import com.aspose.slides.internal.system.PublicApi;
import com.aspose.slides.internal.system.text.Encoding;
import com.aspose.slides.ms.convert.text.TextBuilder;

@PublicApi
public class StringWriter extends TextWriter
{
    private TextBuilder builder;

    public StringWriter()
    {
        this(new TextBuilder());
    }

    public StringWriter(FormatProvider format)
    {
        this(new TextBuilder(), format);
    }

    public StringWriter(TextBuilder sb)
    {
        this(sb, null);
    }

    /**
     * The builder is stored as given, so text written here shows up in a builder the caller passed
     * in; format may be null.
     */
    public StringWriter(TextBuilder sb, FormatProvider format)
    {
        if (sb == null)
        {
            throw new ArgumentNullException2("sb");
        }
        builder = sb;
        this.format = format;
    }

    private boolean closed;

    /**
     * Reports the fixed string-writer default, since this writer never encodes text into bytes.
     */
    @Override
    public Encoding getEncoding()
    {
        return Encoding.stringWriterDefault();
    }

    @Override
    public void close()
    {
        dispose(true);
        closed = true;
    }

    @Override
    protected void dispose(boolean disposing)
    {
        super.dispose(disposing);
        closed = true;
    }

    public TextBuilder getBuilder()
    {
        return builder;
    }

    @Override
    public String toString()
    {
        return builder.toString();
    }

    /**
     * Each write checks closed first, because closing does not release the builder.
     */
    @Override
    public void write(char c)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }
        builder.append(c);
    }

    @Override
    public void write(String s)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }
        builder.append(s);
    }

    @Override
    public void write(char[] buffer, int index, int count)
    {
        if (closed)
        {
            throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
        }

        if (buffer == null)
        {
            throw new ArgumentNullException2("buffer");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException2("index", "< 0");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException2("count", "< 0");
        }
        // Uses the same overflow-safe bounds check as the other writers; for example, index 10
        // with count 5 on a 12-char array is rejected.
        if (index > buffer.length - count)
        {
            throw new ArgumentException2("index + count > buffer.Length");
        }
        builder.append(buffer, index, count);
    }
}
