/*
 * Reads the id attribute with XmlParserBase.parseUnsignedInt into a long, and then calls
 * skipElement for the rest of the element. A long can hold the whole unsigned 32-bit range without
 * going negative. The id stays 0 when the attribute is absent or when the no-argument constructor
 * is used.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;

public class IdElement extends XmlParserBase {

    private static final AttributeNames attributeNames = new AttributeNames("id");

    private long id;

    public IdElement(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        id = XmlParserBase.parseUnsignedInt(text);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public IdElement() {
    }
}
