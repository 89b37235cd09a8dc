/*
 * Wraps one val attribute that IntValueCodec converts between text and an int, read from an
 * XmlReader or 0 by default, and writes it back as an empty element. The attribute is always
 * written, so an element parsed without val comes back carrying the codec's form of 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class IntValue extends XmlParserBase {
    // @val
    private int value;
    private static final NameLookup names = new NameLookup("val");

    public IntValue(final XmlReader reader) {
        this.initFields();
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        value = IntValueCodec.parseValue(attrValue);
                        return true;

                    default:
                        return false;
                }
            }
        });
        // Child content is not parsed; skipElement is left to move the reader past the element.
        this.skipElement(reader);
    }

    public IntValue() {
        this.initFields();
    }

    private void initFields() {
        this.value = 0;
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeRelationshipAttribute("val", IntValueCodec.formatValue(this.value));
        writer.writeEndElement();
    }
}
