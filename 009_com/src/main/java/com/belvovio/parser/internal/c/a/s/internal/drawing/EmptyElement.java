/*
 * Stands for an element whose content is ignored: reading only skips it, and writing emits an
 * empty start and end tag pair under the given name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class EmptyElement extends XmlParserBase
{
    public EmptyElement(final XmlReader reader)
    {
        skipElement(reader);
    }

    public EmptyElement()
    {
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);
        writer.writeEndElement();
    }
}
