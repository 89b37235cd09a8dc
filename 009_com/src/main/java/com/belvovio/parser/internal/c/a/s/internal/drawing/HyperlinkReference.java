/*
 * Reads the xlink:href attribute of an element into a field and then consumes the element with all
 * its children, which are ignored.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class HyperlinkReference extends XmlParserBase {
    private static final AttributeNames attributeNames = new AttributeNames("xlink:href");
    private String href;

    public HyperlinkReference(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            public boolean handleAttribute(String name, String rawValue) {
                switch (attributeNames.indexOf(name)) {
                    case 0: {
                        href = rawValue;
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    /**
     * Leaves href null; unlike the other element classes here there is no initDefaults step.
     */
    public HyperlinkReference() {

    }
}
