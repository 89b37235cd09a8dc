/*
 * Reads one byte-valued val attribute and writes it back as a c14-prefixed element in a fixed
 * chart namespace. The elementsUri argument is ignored; only elementName comes from the caller.
 * val is always written, so an instance that never read or set one writes 0, the default for a
 * byte field.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class StyleElement extends XmlParserBase {

    private static final AttributeNames attributeNames = new AttributeNames("val");

    private byte value;

    public StyleElement(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        // The attribute text is converted by XmlConvert.toByte. An absent
                        // attribute leaves the field at 0.
                        value = XmlConvert.toByte(text);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public StyleElement() {
    }

    public void writeXml(String elementsUri, UriMappingWriter writer, String elementName) {
        writer.writeStartElement("c14", elementName, "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
        writer.writeRelationshipAttribute("val", XmlConvert.toString(value));
        writer.writeEndElement();
    }

    public final byte getVal() {
        return value;
    }

    public final void setVal(byte value) {
        this.value = value;
    }
}
