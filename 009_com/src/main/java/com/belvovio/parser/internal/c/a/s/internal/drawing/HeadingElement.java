/*
 * Reads a heading element's id and outline level from its attributes, then skips the element's
 * content with skipElement.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class HeadingElement extends XmlParserBase
{
    private String id;
    /**
     * A long so it can hold the default 4294967295, which is above the int range; it keeps that
     * value when outline-level is absent.
     */
    private long outlineLevel;

    private static final AttributeNames attributeNames = new AttributeNames(
        "text:id",
        "text:outline-level");

    public HeadingElement(XmlReader xmlReader)
    {
        this.initDefaults();
        this.skipAttributes(xmlReader, new handleAttribute()
        {
            @Override
            public boolean handleAttribute(String name, String value)
            {
                switch (attributeNames.indexOf(name))
                {
                    case 0:
                        id = value;
                        return true;
                    case 1:
                        outlineLevel = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Runs after the attributes are read; the element's body is not parsed, so nothing inside
        // the heading is kept.
        this.skipElement(xmlReader);
    }

    public HeadingElement()
    {
        this.initDefaults();
    }

    private void initDefaults()
    {
        outlineLevel = 4294967295L;
    }
}
