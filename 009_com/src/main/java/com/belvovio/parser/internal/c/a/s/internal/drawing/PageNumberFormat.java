/*
 * Reads a page number format element: five attributes are parsed into typed fields, then the text
 * between the start tag and the matching end tag is concatenated while any nested element is
 * skipped. Attributes not in the table are left to skipAttributes, and the text loop uses the
 * element's local name to find its own end tag.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class PageNumberFormat extends XmlParserBase {
    private String formatCode;
    private byte numLetterSync;
    private byte fixed;
    private int pageAdjust;
    private int selectPage;
    private String text;

    public PageNumberFormat(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeKeys.indexOf(name)) {
                    case 0:
                        formatCode = value;
                        return true;
                    case 1:
                        // numLetterSync and fixed come from parseBoolean as bytes, and keep -1
                        // from resetDefaults when their attribute is absent.
                        numLetterSync = parseBoolean(value);
                        return true;
                    case 2:
                        fixed = parseBoolean(value);
                        return true;
                    case 3:
                        pageAdjust = XmlConvert.toInt32(value);
                        return true;
                    case 4:
                        selectPage = SelectPageParser.parse(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // A self-closing element has no text, so the loop is skipped and text stays unset.
        if (reader.isEmptyElement()) return;
        String endName = reader.getLocalName();
        // After skip() the flag makes the next test reuse the node skip() moved to rather than
        // reading past it, as long as the reader is not at end of input.
        boolean pending = false;
        // collect the text content up to the matching end element (15), skipping child elements (1)
        while ((pending && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.equals(reader.getLocalName(), endName)))
        {
            pending = false;
            if (reader.getNodeType() == 1)
            {
                // Only a default branch exists, so any child element is skipped regardless of
                // name, and its text is not collected.
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        pending = true;
                        continue;
                }
            }
            if (reader.getNodeType() != 3
                    && reader.getNodeType() != 13
                    && reader.getNodeType() != 14)
            {
                continue;
            }
            text = StringHelper.concat(text, reader.getValue());
        }
    }

    public PageNumberFormat() {
        resetDefaults();
    }

    /**
     * When an attribute is absent, its field keeps these values: -1 for the two byte flags and 0
     * for page adjustment and page selection.
     */
    private void resetDefaults() {
        numLetterSync = -1;
        fixed = -1;
        pageAdjust = 0;
        selectPage = 0;
    }

    private static final AttributeNames attributeKeys
            = new AttributeNames("style:num-format",
            "style:num-letter-sync",
            "text:fixed",
            "text:page-adjust",
            "text:select-page"); // 0 ... 4
}
