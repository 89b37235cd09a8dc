/*
 * Stands for an element whose attributes and content are not kept: reading skips the whole
 * element, and writing emits an empty element with the given prefix and name.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class PlainElement extends XmlParserBase {
    public PlainElement(XmlReader reader) {
        skipElement(reader);
    }

    public PlainElement() {
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeEndElement();
    }
}
