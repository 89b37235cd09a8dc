package com.aspose.email.internal.ai;

import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/** The forward-only XML writer under the name its callers use: see {@link com.aspose.email.internal.xml.XmlWriter}. */
public class XmlWriter extends com.aspose.email.internal.xml.XmlWriter
{
    public XmlWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    public XmlWriter(TextWriter writer)
    {
        super(writer);
    }

    /** A writer to the stream in UTF-8. */
    public static XmlWriter create(Stream stream)
    {
        return new XmlWriter(stream, null);
    }
}
