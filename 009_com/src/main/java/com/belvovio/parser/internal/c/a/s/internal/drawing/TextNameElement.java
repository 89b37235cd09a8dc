/*
 * Reads a single text:name attribute from the current element and then moves past it with
 * skipElement; no defaults are set, so name stays null when the attribute is absent.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;

public class TextNameElement extends XmlParserBase {

    // Attribute

    private String name;

    // Static members

    private static final AttributeNames attributeNames = new AttributeNames(
        "text:name"
    );

    // Constructors

    public TextNameElement(XmlReader reader)
    {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String value) {
                // Attribute names other than text:name make the handler return false and leave
                // name unchanged.
                switch (attributeNames.parse(attrName)) {
                    default:
                        return false;

                    case 0:
                        // text:name

                        name = value;

                        return true;
                }
            }
        });

        skipElement(reader);
    }

    public TextNameElement()
    {
    }
}
