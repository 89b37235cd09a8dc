/*
 * Reads and writes an element whose single val attribute holds an unsigned integer, kept as a Java
 * long. The reading constructor parses val and then skips the element. writeTo always emits val
 * and writes 0 when nothing was read or set.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;

public class LongValue extends XmlParserBase {
    private long value;
    private static final AttributeNames attributeNames = new AttributeNames("val");


    public LongValue(XmlReader xmlReader) {
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        // The qualified LongValue.this is needed because the handler's parameter
                        // named value shadows the field.
                        LongValue.this.value = parseUnsignedInt(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(xmlReader);
    }

    public LongValue() {

    }


    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        xmlWriter.writeStartElement(prefix, localName, null);
        // val is written unconditionally, so even a default 0 appears in the output.
        xmlWriter.writeRelationshipAttribute("val", XmlConvert.longToString(value));
        xmlWriter.writeEndElement();
    }

    /// <summary>Get or sets Value</summary>
    public final long getValue() {
        return value;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
