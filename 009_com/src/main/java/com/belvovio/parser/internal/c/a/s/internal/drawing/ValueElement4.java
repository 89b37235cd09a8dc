/*
 * Wraps a single string taken from the val attribute of an element, and writes it back as an
 * element with one val attribute and no children.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

public class ValueElement4 extends XmlParserBase {
    /**
     * Null until it is read from val or set; the no-argument constructor leaves it null.
     */
    private String value;
    private final static AttributeNames attributeName = new AttributeNames("val");

    public ValueElement4(final XmlReader xmlReader) {
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (attributeName.indexOf(attrName)) {
                    case 0:
                        value = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });
        skipElement(xmlReader);
    }

    public ValueElement4() {
    }

    public void writeElement(String prefix, UriMappingWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(prefix, elementName, null);
        // Unlike the other writers here, val is written with no null check, so what appears for an
        // unset value depends on writeAttribute.
        xmlWriter.writeAttribute("val", value);
        xmlWriter.writeEndElement();
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
