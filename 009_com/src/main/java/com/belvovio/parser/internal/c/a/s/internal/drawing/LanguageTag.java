/*
 * Reads and writes an element with a lang and a val attribute; the reader stores both as raw text
 * and consumes the element, and writeTo emits them again.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class LanguageTag extends XmlParserBase {
    private static final AttributeNames attributeNames = new AttributeNames("lang", "val");
    private String lang;
    private String value;

    public LanguageTag(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            public boolean handleAttribute(String name, String rawValue) {
                switch (attributeNames.indexOf(name)) {
                    case 0: {
                        lang = rawValue;
                        return true;
                    }
                    case 1: {
                        value = rawValue;
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public LanguageTag() {
        initDefaults();
    }

    private void initDefaults() {
        // The empty string marks an absent lang, so both constructors start from it and writeTo
        // omits lang while it stays empty.
        lang = "";
    }

    public void writeTo(String localName, UriMappingWriter writer, String defaultNS) {
        writer.writeStartElement(localName, defaultNS, null);
        if (!"".equals(lang))
            writer.writeRelationshipAttribute("lang", lang);
        // val is written on every call, whereas lang is optional.
        writer.writeRelationshipAttribute("val", value);
        writer.writeEndElement();
    }
}
