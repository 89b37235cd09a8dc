/*
 * Reads and writes an element whose single val attribute holds an XML boolean: the reading
 * constructor stores the parsed flag and consumes the rest of the element, and writeTo emits an
 * element that carries val only when the flag is true.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class BooleanValueElement extends XmlParserBase {
    private static final AttributeNames attributeNames = new AttributeNames("val");
    private boolean value;

    public BooleanValueElement(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            public boolean handleAttribute(String name, String rawValue) {
                switch (attributeNames.indexOf(name)) {
                    case 0: {
                        // XmlConvert.toBoolean decides which spellings count as true; attributes
                        // other than val make the handler return false and are not stored.
                        value = XmlConvert.toBoolean(rawValue);
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public BooleanValueElement() {
        initDefaults();
    }

    private void initDefaults() {
        value = false;
    }

    public void writeTo(String localName, UriMappingWriter writer, String defaultNS) {
        writer.writeStartElement(localName, defaultNS, null);
        // A false value writes the element with no val attribute, so reading it back yields the
        // default false.
        if (value)
            writer.writeRelationshipAttribute("val", value ? "1" : "0");
        writer.writeEndElement();
    }

    public final boolean getValue() {
        return value;
    }
}
