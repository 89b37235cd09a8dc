/*
 * Reads and writes an element whose val attribute names a mode, kept as the integer code
 * ModeParser assigns; writeTo leaves val out whenever the mode equals the code for norm.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ModeElement extends XmlParserBase {
    /**
     * Computed once when the class loads; initDefaults and writeTo both compare against it, so a
     * parsed norm and an absent val produce the same written output.
     */
    public static final int defaultMode = ModeParser.parse("norm");
    private static final AttributeNames attributeNames = new AttributeNames("val");
    private int mode;

    public ModeElement(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            public boolean handleAttribute(String name, String rawValue) {
                switch (attributeNames.indexOf(name)) {
                    case 0: {
                        mode = ModeParser.parse(rawValue);
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public ModeElement() {
        initDefaults();
    }

    private void initDefaults() {
        mode = defaultMode;
    }

    public void writeTo(String localName, UriMappingWriter writer, String defaultNS) {
        writer.writeStartElement(localName, defaultNS, null);
        if (mode != defaultMode)
            writer.writeRelationshipAttribute("val", ModeParser.toName(mode));
        writer.writeEndElement();
    }

    public final int getMode() {
        return mode;
    }

    /**
     * Setting the default code makes the next writeTo omit val.
     */
    public final void setMode(int value) {
        mode = value;
    }
}
