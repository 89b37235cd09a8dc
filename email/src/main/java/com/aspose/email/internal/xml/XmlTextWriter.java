package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/**
 * The forward-only XML writer under the name its callers use: to a Stream in an encoding, or to a
 * TextWriter as text.
 */
public class XmlTextWriter extends XmlWriter
{
    public XmlTextWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    public XmlTextWriter(TextWriter writer)
    {
        super(writer);
    }

    /** A writer to the stream in UTF-8. */
    public static XmlTextWriter create(Stream stream)
    {
        return new XmlTextWriter(stream, null);
    }
}
