/*
 * Holds a single integer that is read from and written to a val attribute.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ValueElement extends XmlParserBase {
    private int value;
    private static final AttributeNames VALUE_KEY = new AttributeNames("val");

    /**
     * Only a val attribute is taken, converted with XmlConvert.toInt32; the handler returns false
     * for other keys, and skipElement is then called on the reader. Without val, value keeps
     * Java's default of 0.
     */
    public ValueElement(XmlReader r) {
        skipAttributes(r, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String key, String val) {
                switch (VALUE_KEY.indexOf(key)) {
                    case 0:
                        ValueElement.this.value = XmlConvert.toInt32(val);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(r);
    }

    public ValueElement() {
    }

    /**
     * Always writes val, so an element read without one is written back as val="0".
     */
    public void write(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        writer.writeRelationshipAttribute("val", XmlConvert.toString(this.value));
        writer.writeEndElement();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
