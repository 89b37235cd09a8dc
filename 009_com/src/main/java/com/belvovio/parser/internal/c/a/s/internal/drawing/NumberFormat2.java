/*
 * Reads an element's number:style and number:calendar attributes into a style index and a calendar
 * string, then skips the element's content. The style falls back to the index that
 * NumberStyleParser returns for short, both in the no-argument constructor and when the attribute
 * is missing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;

public class NumberFormat2 extends XmlParserBase {
    private int styleIndex;
    private String calendar;
    /**
     * Computed once when the class loads and reused as the default by resetDefaults.
     */
    public final static int shortStyle = NumberStyleParser.parse("short");

    private final static AttributeNames attributeNames = new AttributeNames(
            "number:style", //0
            "number:calendar" //1
    );

    public NumberFormat2(XmlReader reader) {
        // Defaults are set before the attributes are read, so an element without number:style
        // keeps the short style index.
        resetDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        styleIndex = NumberStyleParser.parse(value);
                        return true;

                    case 1:
                        calendar = value;
                        return true;
                }

                // Names outside the two matched attributes return false, leaving them to
                // skipAttributes.
                return false;
            }
        });

        // Consumes the rest of the element, including any children, because no child content is
        // kept.
        skipElement(reader);
    }

    public NumberFormat2() {
        resetDefaults();
    }

    private void resetDefaults() {
        styleIndex = shortStyle;
    }
}
