/*
 * Holds three int-coded shape style attributes: type and shadow are converted by their own
 * converters, and width is a plain integer handled by ValueFactory. readElement sets all three to
 * 0 and then overwrites those present in the input; child content is not kept. writeElement
 * reapplies the 0 defaults and emits only non-zero values. The getters unbox the fields, so after
 * the no-arg constructor they need readElement or a setter first.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ShapeStyleElement extends XmlElementBase
{

    private Integer type;
    private Integer width;
    private Integer shadow;
    public static final int TYPE_INDEX = 0;
    public static final int WIDTH_INDEX = 0;
    public static final int SHADOW_INDEX = 0;
    /**
     * Attribute names are matched by index: "type" 0, "width" 1, "shadow" 2.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("type", "width", "shadow");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults go in before attributes are parsed, so an absent attribute reads as 0.
        if (type == null)
            type = Integer.valueOf(0);
        if (width == null)
            width = Integer.valueOf(0);
        if (shadow == null)
            shadow = Integer.valueOf(0);
        String startName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Reads child nodes until the end tag matching startName
        int unknown = 0;
        while (unknown != 0 && !reader.isEndElement() || reader.hasNextNode())
        {
            if (reader.getNodeType() == 15 && StringHelper.isSameName(reader.getName(), startName))
                return;
            unknown = 0;
            // The switch has only a default case, so child elements are passed over and never
            // stored.
            if (reader.getNodeType() == 1)
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
                {
                default:
                    break;
                }
        }

    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.hasNextAttribute()) 
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
            {
            case 0:
                type = LineStyleConverter.parse(reader.getAttributeValue());
                break;

            case 1:
                // Width uses plain integer parsing rather than a named-value converter; e.g.
                // width="3" gives 3 and is written back as "3".
                width = ValueFactory.parseInteger(reader.getAttributeValue());
                break;

            case 2:
                shadow = ShadowConverter.parse(reader.getAttributeValue());
                break;
            }
        }
        reader.endAttributes();
    }

    public ShapeStyleElement(XmlReader reader)
    {
        super(reader);
        init();
    }

    public ShapeStyleElement()
    {
        init();
    }

    private void init()
    {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        // Fills nulls so a freshly built element can be written even if nothing was set.
        if (type == null)
            type = Integer.valueOf(0);
        if (width == null)
            width = Integer.valueOf(0);
        if (shadow == null)
            shadow = Integer.valueOf(0);
        writer.writeStartElement(prefix, name, null);
        if (type.intValue() != 0)
            writer.writeAttribute("type", LineStyleConverter.format(type));
        // A width of 0 is omitted, so width="0" in the input disappears on output; the same holds
        // for type and shadow values that parse to 0.
        if (width.intValue() != 0)
            writer.writeAttribute("width", ValueFactory.formatInteger(width));
        if (shadow.intValue() != 0)
            writer.writeAttribute("shadow", ShadowConverter.format(shadow));
        writer.writeEndElement();
    }

    public int getType()
    {
        return type.intValue();
    }

    public void setType(int value)
    {
        type = Integer.valueOf(value);
    }

    public int getWidth()
    {
        return width.intValue();
    }

    public void setWidth(int value)
    {
        width = Integer.valueOf(value);
    }

    public int getShadow()
    {
        return shadow.intValue();
    }

    public void setShadow(int value)
    {
        shadow = Integer.valueOf(value);
    }

}
