/*
 * Keeps no data. Reading skips the whole element, and writing emits an empty element with the
 * caller's prefix and name, so nothing read from the original element appears in the output.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class GridLayout extends XmlParserBase {
    public GridLayout(XmlReader xmlReader) {
        skipElement(xmlReader);
    }

    public GridLayout() {
    }

    public void writeTo(String prefixToBind, UriMappingWriter uriMappingWriter, String elementName) {
        uriMappingWriter.writeStartElement(prefixToBind, elementName, null);
        uriMappingWriter.writeEndElement();
    }
}
