/*
 * Parses a sequence field: the name, formula, number-format, letter-sync and reference-name
 * attributes, plus the element's text content. Attributes are taken first. The text is then
 * gathered in a loop that skips nested elements and ends at the closing node carrying this
 * element's name. A self-closing element leaves textContent null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

/**
 * Sequence Field.
 */
public class SequenceField extends XmlParserBase {
    private String name;
    private String formula;
    private String numFormat;
    /**
     * Filled by XmlParserBase.parseBoolean. initFields sets it to -1, and it keeps that value when
     * the attribute is missing.
     */
    private byte numLetterSync;
    private String refName;
    private String textContent;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("text:name", "text:formula", "style:num-format", "style:num-letter-sync", "text:ref-name");

    public SequenceField(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (attributeNames.indexOf(attrName)) {
                    case 0:
                        // The handler's parameters are named attrName and attrValue. If the first
                        // were called name, this assignment would set the parameter, not the
                        // field.
                        name = attrValue;
                        return true;
                    case 1:
                        formula = attrValue;
                        return true;
                    case 2:
                        numFormat = attrValue;
                        return true;
                    case 3:
                        numLetterSync = XmlParserBase.parseBoolean(attrValue);
                        return true;
                    case 4:
                        refName = attrValue;
                        return true;
                    default:
                        return false;
                }
            }
        });
        if (reader.isEmptyElement()) {
            return;
        }
        // Collect the text content up to the end of this element, skipping child elements.
        String startName_ = reader.getName();
        // Set after reader.skip(), which leaves the reader on the next node already. That node is
        // then read only if skip hit the end of input; reading anyway would pass over it.
        boolean readerSkipped = false;
        do {
            if (!readerSkipped || reader.isEof())
                if (!reader.read()) {
                    break;
                }
            readerSkipped = false;
            if (reader.getNodeType() == 15 && com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.areEqual(reader.getName(), startName_))
                break;
            if (reader.getNodeType() == 1) {
                // With only a default branch, every nested element is skipped with its content,
                // and continue goes straight to the next pass.
                switch (attributeNames.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        readerSkipped = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
                textContent = com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.append(textContent, reader.getValue());
        }
        while (true);
    }

    public SequenceField() {
        initFields();
    }

    private void initFields() {
        numLetterSync = -1;
    }
}
