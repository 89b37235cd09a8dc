/*
 * Reads a text element carrying a text:fixed flag and collects its character content. The
 * attribute is parsed into a three-state byte that stays -1 when absent. For a non-empty element,
 * the loop then appends each text, whitespace and significant-whitespace node to text and skips
 * every child element. The class has no writeTo and only holds parsed data.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.ms.System.StringHelper;

public class TextFixed extends XmlParserBase {
        private byte fixed;
        private String text;
        private static final AttributeNames attributeNames = new AttributeNames("text:fixed");

        public TextFixed(XmlReader xmlReader) {
            initialize();
            skipAttributes(xmlReader, new AttributeHandler() {
                @Override
                public boolean handleAttribute(String localName, String value) {
                    switch (attributeNames.indexOf(localName)) {
                        case 0:
                            fixed = parseBoolean(value);
                            return true;
                        default:
                            return false;
                    }
                }
            });

            // Self-closing elements have no content and no end tag, so text stays null.
            if (xmlReader.isEmptyElement())
                return;

            String startName = xmlReader.getLocalName();
            // When read is set, the loop test does not call read() and examines the node where the
            // reader already stands; otherwise read() advances to the next node.
            boolean read = false;
            // node types: 1 = element, 3 = text, 13 = whitespace, 14 = significant whitespace, 15 = end element
            while ((read && !xmlReader.isEof() || xmlReader.read())
                    && !(xmlReader.getNodeType() == 15 && StringHelper.equals(xmlReader.getLocalName(),
                    startName))) {
                read = false;
                if (xmlReader.getNodeType() == 1) {
                    // Every child element takes the default branch, so nested markup is dropped
                    // together with any text inside it; only text directly under this element is
                    // kept.
                    switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                        default:
                            xmlReader.skip();
                            // skip() has already moved the reader past the child element, so read
                            // is set to keep the loop test from advancing over the node that
                            // follows it.
                            read = true;
                            continue;
                    }
                } else if (xmlReader.getNodeType() == 3 || xmlReader.getNodeType() == 13
                        || xmlReader.getNodeType() == 14) {
                    // Each text or whitespace node's value is appended after what was collected so
                    // far, keeping the reading order.
                    text = StringHelper.concat(text, xmlReader.getValue());
                }
            }
        }

        public TextFixed() {
            initialize();
        }

        private void initialize() {
            fixed = -1;
        }
    }
