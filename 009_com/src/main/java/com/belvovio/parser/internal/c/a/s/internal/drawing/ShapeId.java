/*
 * Holds the spid attribute of an element as a raw string. Reading takes spid and skips the rest of
 * the element. Writing emits spid with no null check, so an instance from the no-argument
 * constructor, which has no setter here, passes a null value to the writer.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class ShapeId extends XmlParserBase {
    private String shapeId;
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("spid");

    public ShapeId(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        shapeId = $value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public ShapeId() {
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeRelationshipAttribute("spid", shapeId);
        writer.writeEndElement();
    }
}
