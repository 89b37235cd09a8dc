/*
 * Reads a frame element's draw:id, svg:x, svg:y and draw:align attributes into fields, then hands
 * the rest of the element to skipElement without reading children; both constructors run
 * applyDefaults first, so align is 0 whenever its attribute is missing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class DrawingFrame extends XmlParserBase
{
    private long drawId;

    private String x;

    private String y;

    private int align;

    private static final AttributeNames attributeNames = new AttributeNames(
        "draw:id", "svg:x", "svg:y", "draw:align");


    public DrawingFrame(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader)
    {
        super();
        applyDefaults();

        skipAttributes(reader, new AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String localName, String value)
            {
                // Names not in the table fall to the default branch and return false; every listed
                // name returns true, whether through break or a direct return.
                switch (attributeNames.indexOf(localName))
                {
                    case 0:
                        // The id goes through parseUnsignedInt and is kept in a long.
                        drawId = parseUnsignedInt(value);
                        break;

                    case 1:
                        x = value;
                        break;

                    case 2:
                        y = value;
                        return true;

                    case 3:
                        align = AlignParser.parse(value);
                        return true;

                    default:
                        return false;
                }
                return true;
            }
        });

        skipElement(reader);
    }

    public DrawingFrame()
    {
        super();
        applyDefaults();
    }

    private void applyDefaults()
    {

        align = 0;
    }
}
