/*
 * Reads a number format element's style and decimal-places attributes into int fields, then passes
 * the element to skipElement without reading any children; an attribute that is absent leaves the
 * value set by applyDefaults.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class NumberFormat extends XmlParserBase
{
    /**
     * Computed once when the class loads by parsing "short", so every instance without a style
     * attribute shares this code.
     */
    public static final int defaultStyle = NumberStyleParser.parse("short");


    private int decimalPlaces;
    private int style;



    private static final AttributeNames attributeNames = new AttributeNames(
        "number:style", "number:decimal-places");

    public NumberFormat(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        applyDefaults();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        style = NumberStyleParser.parse(value);
                        return true;

                    case 1:
                        // Decimal places are parsed with XmlConvert.parseInt; without the
                        // attribute the count stays 0.
                        decimalPlaces = com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.parseInt(value);
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public NumberFormat()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {
        style = defaultStyle;
        decimalPlaces = 0;
    }
}
