package com.aspose.email.internal.ai;

import com.aspose.email.internal.text.CharsetHolder;
import com.aspose.email.system.io.Stream;

/** The forward-only XML writer under the name its callers use: see {@link com.aspose.email.internal.xml.XmlTextWriter}. */
public class XmlTextWriter extends com.aspose.email.internal.xml.XmlTextWriter
{
    public XmlTextWriter(Stream stream, CharsetHolder encoding)
    {
        super(stream, encoding);
    }
}
