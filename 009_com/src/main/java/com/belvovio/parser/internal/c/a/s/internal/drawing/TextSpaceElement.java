/*
 * Holds an element's text content and a space mode, which is read from an attribute and written
 * back as xml:space. The mode defaults to 0, and writeXml omits xml:space when the mode is 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class TextSpaceElement extends XmlParserBase {
    private int spaceMode;
    private String text;

    private static final AttributeNames attributeNames = new AttributeNames("xml_Space");

    public TextSpaceElement(XmlReader reader) {
        resetDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        spaceMode = SpaceModeValues.parseSpaceMode(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // A self-closing element has no text node, so text stays null.
        if (reader.isEmptyElement())
            return;

        // Only the node immediately after the start tag is read, and its value becomes the text.
        // The reader is left on that node, not on the end tag.
        reader.read();
        text = reader.getValue();
    }

    public TextSpaceElement() {
        resetDefaults();
    }

    private void resetDefaults() {
        spaceMode = 0;
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        if (spaceMode != 0)
            xs.writeRelationshipAttribute("xml:space", SpaceModeValues.formatSpaceMode(spaceMode));

        xs.writeString(text);
        xs.writeEndElement();
    }

}
