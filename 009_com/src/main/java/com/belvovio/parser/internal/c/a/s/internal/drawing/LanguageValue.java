/*
 * Holds a "lang" and a "val" attribute read from an element and writes them back as attributes of
 * a new element, leaving lang out when it is empty.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class LanguageValue extends XmlParserBase {
    private String lang;
    private String value;

    public LanguageValue(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeKeys.indexOf(name)) {
                    case 0:
                        lang = value;
                        return true;
                    case 1:
                        // The qualified name is required here because the callback's value
                        // parameter shadows the field; lang has no such clash.
                        LanguageValue.this.value = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public LanguageValue() {
        resetDefaults();
    }

    private void resetDefaults() {
        // An empty lang marks it as absent, which writeElement tests before writing; value has no
        // default and stays null if "val" is missing.
        this.lang = "";
    }

    private static final AttributeNames attributeKeys
            = new AttributeNames("lang",
            "val");

    public void writeElement(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (!"".equals(this.lang)) {
            writer.writeRelationshipAttribute("lang", this.lang);
        }
        writer.writeRelationshipAttribute("val", this.value);
        writer.writeEndElement();
    }
}
