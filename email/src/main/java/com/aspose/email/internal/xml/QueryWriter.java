package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/**
 * The forward-only XML writer over a Stream that mail queries are written with.
 */
public class QueryWriter extends XmlStreamWriter
{
    public QueryWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    /** A writer to the stream in UTF-8. */
    public static QueryWriter create(Stream stream)
    {
        return new QueryWriter(stream, null);
    }

    /** Starts an element of that (possibly prefixed) name. */
    public void startElement(String name)
    {
        writeStartElement(name);
    }

    /** Ends the elements still open. */
    public void endDocument()
    {
        writeEndDocument();
    }
}
