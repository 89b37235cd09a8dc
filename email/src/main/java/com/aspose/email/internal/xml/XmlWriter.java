package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/**
 * The forward-only XML writer over a Stream that query builders and formatters use.
 */
public class XmlWriter extends XmlStreamWriter
{
    public XmlWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    /** A writer that hands its text to {@code writer}. */
    public XmlWriter(TextWriter writer)
    {
        super(writer);
    }

    /** A writer to the stream in UTF-8. */
    public static XmlWriter create(Stream stream)
    {
        return new XmlWriter(stream, null);
    }

    /** White space (line breaks, indenting) written as it is. */
    public void writeWhitespace(String whitespace)
    {
        writeRaw(whitespace);
    }
}
