/*
 * Reads the "number:calendar" attribute of an element into a field and discards the rest of the
 * element. Attributes are handled first, then skipElement is called on the same reader to consume
 * what remains.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class CalendarNumberStyle extends XmlParserBase {
    /**
     * Stays null when the attribute is absent or when the no-argument constructor is used.
     */
    private String calendarType;

    public CalendarNumberStyle(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (calendarKeys.indexOf(name)) {
                    case 0:
                        calendarType = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public CalendarNumberStyle() {}

    private static final AttributeNames calendarKeys
            = new AttributeNames("number:calendar");
}
