/*
 * Reads a number format element: two attributes are stored, then any text between the start tag
 * and the matching end tag is gathered into one string while nested elements are skipped. The text
 * loop relies on isEmptyElement and the local name read right after the attribute pass to know
 * where the element ends.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class NumberFormatStyle extends XmlParserBase {
    private String formatCode;
    private byte numLetterSync;
    private String text;

    public NumberFormatStyle(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeKeys.indexOf(name)) {
                    case 0:
                        NumberFormatStyle.this.formatCode = value;
                        return true;
                    case 1:
                        NumberFormatStyle.this.numLetterSync = parseBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // A self-closing element has no content, so text stays unset.
        if (reader.isEmptyElement()) return;
        String endName = reader.getLocalName();
        // The pending flag is set after skip(), so the next loop test works on the node skip()
        // landed on instead of calling read() again, unless the reader is at end of input.
        boolean pending = false;
        // collect the text content up to the matching end element (15), skipping child elements (1)
        while ((pending && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.equals(reader.getLocalName(), endName)))
        {
            pending = false;
            if (reader.getNodeType() == 1)
            {
                // The switch has only a default branch, so every child element is skipped whatever
                // its name.
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        pending = true;
                        continue;
                }
            }
            // Only node types 3, 13 and 14 add their value to the text; all other nodes are passed
            // over.
            if (reader.getNodeType() != 3
                    && reader.getNodeType() != 13
                    && reader.getNodeType() != 14)
            {
                continue;
            }
            text = StringHelper.concat(text, reader.getValue());
        }
    }

    public NumberFormatStyle() {
        resetDefaults();
    }

    private void resetDefaults() {
        numLetterSync = -1;
    }

    private static final AttributeNames attributeKeys
            = new AttributeNames("style:num-format",
            "style:num-letter-sync");
}
