/*
 * Holds one integer taken from the element's attribute keyed w_Val and writes it back as a w:val
 * attribute on an otherwise empty element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;

public class SpacingProperty extends XmlParserBase {
    /**
     * Stays 0 when the attribute is absent or when the object is built with the no-argument
     * constructor.
     */
    private int value;
    private static final AttributeNames valueKeys = new AttributeNames("w_Val");

    public SpacingProperty(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String attributeValue) {
                switch (valueKeys.indexOf(name)) {
                    case 0:
                        value = XmlConvert.parseInt(attributeValue);
                        return true;
                }
                return false;
            }
        });
        // No child content is kept; the element is skipped once its attributes have been taken.
        skipElement(reader);
    }

    public SpacingProperty() {
    }

    public void writeContent(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // For example, a value of 240 is formatted and written as w:val="240".
        writer.writeRelationshipAttribute("w:val", XmlConvert.formatInt(value));
        writer.writeEndElement();
    }

}
