/*
 * Reads a number-style element: numeric formatting attributes go into typed fields, and each
 * embedded-text child becomes a NumberPosition appended to embeddedTexts in document order. Both
 * constructors run initialize first, so defaults apply when attributes are absent and the list
 * exists before children are added. The class has no writeTo and only holds parsed data.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;

public class NumberStyle extends XmlParserBase {
    private String decimalReplacement;
    private double displayFactor;
    private int decimalPlaces;
    private int minIntegerDigits;
    private boolean grouping;
    private GenericList<NumberPosition> embeddedTexts;
    /**
     * One table serves both passes: indexes 0 to 4 match attribute names, and index 5 matches the
     * child element name.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
            "number:decimal-replacement", "number:display-factor",
            "number:decimal-places", "number:min-integer-digits",
            "number:grouping", "embedded-text");

    public NumberStyle(XmlReader xmlReader) {
        initialize();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        decimalReplacement = value;
                        return true;
                    case 1:
                        displayFactor = parseDouble(value);
                        return true;
                    case 2:
                        decimalPlaces = XmlConvert.toInt32(value);
                        return true;
                    case 3:
                        minIntegerDigits = XmlConvert.toInt32(value);
                        return true;
                    case 4:
                        // Unlike the three-state parseBoolean used elsewhere, this yields a plain
                        // boolean, so an absent attribute and "false" look the same.
                        grouping = XmlConvert.toBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // Attributes are handled first because both passes consume the same forward-only reader;
        // only embedded-text children are kept.
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 5:
                        NumberPosition numberPosition = new NumberPosition(xmlReader);
                        embeddedTexts.addItem(numberPosition);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public NumberStyle() {
        initialize();
    }

    private void initialize() {
        // displayFactor defaults to 1, so an absent attribute yields 1 rather than 0; the counts
        // start at 0 and grouping starts off.
        displayFactor = 1;
        decimalPlaces = 0;
        minIntegerDigits = 0;
        grouping = false;
        embeddedTexts = new GenericList<NumberPosition>();
    }
}
