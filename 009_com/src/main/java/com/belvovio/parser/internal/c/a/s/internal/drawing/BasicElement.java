/*
 * Represents an element whose content is ignored: reading hands the reader to skipElement, and
 * writing emits an empty element with the requested prefix and local name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class BasicElement extends XmlParserBase
{
    public BasicElement(XmlReader reader)
    {
        skipElement(reader);
    }

    public BasicElement()
    {

    }

    public void writeElement(String prefix, UriMappingWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        writer.writeEndElement();
    }
}
