/*
 * Holds the attributes of an axis element: it parses them from a reader into fields and writes
 * them back through a UriMappingWriter. Free-text values stay as strings, while invx, invy and
 * switch become integer codes through InvertValues and SwitchAxisValues. Both constructors call
 * setDefaults so the integer codes start at 0, which writeXml treats as absent. The two setters
 * let callers fill position and xRange on an element built without a reader before writing it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class AxisElement extends XmlParserBase
{
    private String position;
    private String polar;
    private String map;
    private int invx;
    private int invy;
    private int switchAxis;
    private String xRange;
    private String yRange;
    private String radiusRange;

    private static final AttributeNames attrNames = new AttributeNames(
            "position", "polar", "map", "invx", "invy", "switch", "xrange", "yrange", "radiusrange"
    );

    public AxisElement(final XmlReader reader)
    {
        setDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {

            @Override
            public boolean handleAttribute(String name, String value)
            {
            // The table index picks the field. Names are matched in the table's listed order, so
            // index 5 is the "switch" attribute, and any name outside the nine returns false.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    AxisElement.this.position = value;
                    return true;

                case 1:
                    AxisElement.this.polar = value;
                    return true;

                case 2:
                    AxisElement.this.map = value;
                    return true;

                case 3:
                    AxisElement.this.invx = InvertValues.parse(value);
                    return true;

                case 4:
                    AxisElement.this.invy = InvertValues.parse(value);
                    return true;

                case 5:
                    AxisElement.this.switchAxis = SwitchAxisValues.parse(value);
                    return true;

                case 6:
                    AxisElement.this.xRange = value;
                    return true;

                case 7:
                    AxisElement.this.yRange = value;
                    return true;

                case 8:
                    AxisElement.this.radiusRange = value;
                    return true;
            }

            return false;

            }
        });

        // Called only once the attribute handler has stored every recognised value.
        skipElement(reader);

    }

    public AxisElement()
    {
        setDefaults();
    }

    private void setDefaults()
    {
        invx = 0;
        invy = 0;
        switchAxis = 0;
    }

    /**
     * Writes only set attributes: null strings and zero codes are left out, so a parsed invx whose
     * code is 0 is dropped on output rather than written back as an explicit value. The element is
     * closed even when nothing was set.
     */
    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);

        if (position != null) writer.writeRelationshipAttribute("position", position);
        if (polar != null) writer.writeRelationshipAttribute("polar", polar);
        if (map != null) writer.writeRelationshipAttribute("map", map);
        if (invx != 0) writer.writeRelationshipAttribute("invx", InvertValues.nameOf(invx));
        if (invy != 0) writer.writeRelationshipAttribute("invy", InvertValues.nameOf(invy));
        if (switchAxis != 0) writer.writeRelationshipAttribute("switch", SwitchAxisValues.nameOf(switchAxis));
        if (xRange != null) writer.writeRelationshipAttribute("xrange", xRange);
        if (yRange != null) writer.writeRelationshipAttribute("yrange", yRange);
        if (radiusRange != null) writer.writeRelationshipAttribute("radiusrange", radiusRange);

        writer.writeEndElement();
    }

    public final void setPosition(String position)
    {
        this.position = position;
    }

    public final void setXRange(String xRange)
    {
        this.xRange = xRange;
    }
}
