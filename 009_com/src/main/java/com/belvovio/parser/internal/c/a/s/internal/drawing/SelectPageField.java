/*
 * Parses a page-selection field. It reads text:select-page through PageSelection.parseSelection,
 * keeps text:string-value as written, and gathers the element's text content. The text is
 * collected by a hand-written loop that skips nested elements and stops at the closing node
 * carrying this element's name, or at the end of input.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

/**
 * Select Page Field.
 */
public class SelectPageField extends XmlParserBase {
    private int selectPage;
    private String stringValue;
    private String textContent;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("text:select-page", "text:string-value");

    public SelectPageField(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        selectPage = PageSelection.parseSelection(value);
                        return true;
                    case 1:
                        stringValue = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // A self-closing element has no text, so textContent stays null and the loop is never
        // entered.
        if (reader.isEmptyElement())
            return;

        // Collect the text content up to the end of this element, skipping child elements.
        String startName_ = reader.getName();
        // Set after reader.skip(), which already leaves the reader on the following node. The next
        // pass then reads again only if skip reached the end of input; reading anyway would drop
        // that node.
        boolean readerSkipped = false;
        do {
            if (!readerSkipped || reader.isEof())
                if (!reader.read())
                    break;

            readerSkipped = false;
            if (reader.getNodeType() == 15 && com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.areEqual(reader.getName(), startName_))
               break;

            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every nested element is skipped
                // together with its content, and none of its text is collected.
                switch (attributeNames.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        readerSkipped = true;
                        continue;
                }
            }
            else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
                textContent = com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.append(textContent, reader.getValue());
         } while (true);
    }

    public SelectPageField() {
        initFields();
    }

    private void initFields() {
        selectPage = 0;
    }
}
