package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/**
 * The forward-only XML writer over a Stream that the contact converter and the OLM iterator use.
 */
public class XmlOutputWriter extends XmlStreamWriter
{
    public XmlOutputWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    /** A writer to the stream in UTF-8. */
    public static XmlOutputWriter create(Stream stream)
    {
        return new XmlOutputWriter(stream, null);
    }
}
