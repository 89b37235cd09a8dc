/*
 * Reads a number:position attribute as an int, then builds up the element's text content, skipping
 * any child elements together with their content.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class NumberPosition extends XmlParserBase {
    public NumberPosition(XmlReader reader) {
        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (POSITION_NAME.indexOf(name)) {
                    case 0:
                        position = XmlConvert.toInt32(value);
                        return true;
                }
                return false;
            }
        });

        // An empty element has no content and no end tag, so returning here keeps the loop from
        // reading into the following siblings.
        if (reader.isEmptyElement())
            return;
        // Collect the text content up to the closing tag, skipping child elements
        String startName = reader.getName();
        boolean skipChild = false;
        // After reader.skip() the reader already sits on the next node, so skipChild stops the
        // loop from calling read() again unless the reader has reached the end of the input.
        while ((skipChild && !reader.isEof()) || reader.read()) {
            // The loop ends at a node of type 15 whose name equals the start element's name, which
            // leaves the reader on that node.
            if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startName)) {
                break;
            }
            skipChild = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped along
                // with everything under it.
                switch (POSITION_NAME.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        skipChild = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {
                // The values of node types 3, 13 and 14 are appended to text in document order.
                text = StringHelper.concat(text, reader.getValue());
            }
        }
    }

    public NumberPosition() {
    }

    private int position;
    private String text;

    private static final AttributeNames POSITION_NAME = new AttributeNames("number:position");
}
