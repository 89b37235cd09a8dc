package com.aspose.email.internal.ah;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/** The forward-only XML writer under the name its callers use: see {@link com.aspose.email.internal.xml.XmlStreamWriter}. */
public class XmlStreamWriter extends com.aspose.email.internal.xml.XmlStreamWriter
{
    public XmlStreamWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }

    /** A writer to the stream in UTF-8. */
    public static XmlStreamWriter create(Stream stream)
    {
        return new XmlStreamWriter(stream, null);
    }
}
