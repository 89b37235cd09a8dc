/*
 * Holds one alignment value that is parsed from an element's val attribute, and writes it back as
 * an element with that attribute. Both constructors first set the value to DEFAULT_VALUE, so an
 * instance built with no val attribute, or with no reader, carries the default. writeXml leaves
 * val out when the value equals that default, so reading the output back gives the same value.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class AlignmentElement extends XmlParserBase {
    private int value;

    /**
     * Computed once, when the class loads, by parsing the fixed name through AlignmentValues.
     * writeXml compares the current value against it to decide whether to write val.
     */
    public static final int DEFAULT_VALUE = AlignmentValues.parseAlignment("both");

    private static final AttributeNames attributeNames = new AttributeNames("val");

    public AlignmentElement(XmlReader reader) {
        resetDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        value = AlignmentValues.parseAlignment(text);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public AlignmentElement() {
        resetDefaults();
    }

    private void resetDefaults() {
        value = DEFAULT_VALUE;
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        if (value != DEFAULT_VALUE)
            xs.writeRelationshipAttribute("val", AlignmentValues.formatAlignment(value));
        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    ///#endregion
}
