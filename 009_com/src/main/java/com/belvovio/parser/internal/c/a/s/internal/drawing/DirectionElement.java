/*
 * Reads and writes a text element with an optional dir attribute, keeping the parsed direction as
 * an int code from DirectionEnum and the element's text content as a string.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class DirectionElement extends XmlParserBase {

    private int direction;
    private String text;

    /**
     * This is the code for "col"; a direction equal to it is treated as the default and is left
     * out when writing.
     */
    public static final int DEFAULT_DIRECTION = DirectionEnum.parse("col");

    private final static AttributeNames attributeNames = new AttributeNames(
            "dir"
    );

    public DirectionElement(final XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        direction = DirectionEnum.parse(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // An empty element has no content node, so text stays null and reading stops here.
        if (reader.isEmptyElement()) {
            return;
        }

        // Advances to the next node and takes its value as the text.
        reader.read();
        text = reader.getValue();
    }

    public DirectionElement() {
        initFields();
    }

    /**
     * Both constructors start from DEFAULT_DIRECTION, so a missing dir attribute reads back as the
     * code for "col".
     */
    private void initFields() {
        direction = DEFAULT_DIRECTION;
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        if (direction != DEFAULT_DIRECTION) {
            writer.writeRelationshipAttribute("dir", DirectionEnum.format(direction));
        }
        writer.writeString(text);
        writer.writeEndElement();
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
