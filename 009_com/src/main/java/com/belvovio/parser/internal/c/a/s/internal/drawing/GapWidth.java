/*
 * Reads and writes a one-attribute element whose gapWidth value is kept as the raw string, with no
 * parsing or range check. On reading, any child content is skipped. On writing, the attribute is
 * left out while it is null, so an instance from the no-argument constructor writes an empty
 * element until setGapWidth is called.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class GapWidth extends XmlParserBase {
    private String gapWidth;
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("gapWidth");

    public GapWidth(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        gapWidth = $value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Called after the attributes are read, to move the reader past the rest of this element.
        skipElement(reader);
    }

    public GapWidth() {
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (gapWidth != null) {
            writer.writeRelationshipAttribute("gapWidth", gapWidth);
        }
        writer.writeEndElement();
    }

    public final void setGapWidth(String value) {
        gapWidth = value;
    }
}
