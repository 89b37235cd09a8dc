/*
 * Holds one byte read from or written to the m:val attribute of an otherwise empty element. There
 * is no initFields, so a new or attribute-less instance keeps Java's default of 0, and writeTo
 * always emits it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class MathValue extends XmlParserBase {
    // @m:val
    private byte value;
    /**
     * The key includes the m: prefix, so only an attribute name reported in exactly that qualified
     * form is matched.
     */
    private static final NameLookup names = new NameLookup("m:val");

    public MathValue(final XmlReader reader) {
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        // The accepted range is whatever XmlConvert.toByte allows; nothing here
                        // clamps or checks the text.
                        value = XmlConvert.toByte(attrValue);
                        return true;

                    default:
                        return false;
                }
            }
        });
        this.skipElement(reader);
    }

    public MathValue() {
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeRelationshipAttribute("m:val", XmlConvert.fromByte(this.value));
        writer.writeEndElement();
    }

    public final byte getValue() {
        return this.value;
    }

    public final void setValue(byte value) {
        this.value = value;
    }
}
