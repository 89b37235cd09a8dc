/*
 * Reads an element's "type" and "pri" attributes, discards its content, and writes both back as
 * attributes of a new element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class TypeAndPriority extends XmlParserBase {
    private String type;
    private long priority;

    public TypeAndPriority(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeKeys.indexOf(name)) {
                    case 0:
                        type = value;
                        return true;
                    case 1:
                        // pri is parsed with parseUnsignedInt into a long and written back with
                        // XmlConvert.toString, so "3" reads as 3 and writes as "3".
                        priority = parseUnsignedInt(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // skipElement runs after the attributes, so the element's content, if any, is consumed and
        // ignored.
        skipElement(reader);
    }

    /**
     * Without a reader, type is null and priority is 0, and writeElement still writes both
     * attributes.
     */
    public TypeAndPriority() {}

    private static final AttributeNames attributeKeys
            = new AttributeNames("type",
            "pri");

    public void writeElement(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeRelationshipAttribute("type", type);
        writer.writeRelationshipAttribute("pri", XmlConvert.toString(priority));
        writer.writeEndElement();
    }

}
