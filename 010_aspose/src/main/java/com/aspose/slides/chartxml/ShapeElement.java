/*
 * Holds four int-coded shape attributes, type, side, anchorx and anchory, each turned from text to
 * an int and back by its own converter. readElement sets all four to 0 and then overwrites those
 * present in the input; child content is not kept. writeElement emits only attributes whose value
 * is not 0, so 0 acts as the default that never reaches the output. The getters and writeElement
 * unbox the fields, so each must first be set by readElement or its setter.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ShapeElement extends XmlElementBase
{

    private Integer type;
    private Integer side;
    private Integer anchorX;
    private Integer anchorY;
    public static final int TYPE_INDEX = 0;
    public static final int SIDE_INDEX = 0;
    public static final int ANCHOR_X_INDEX = 0;
    public static final int ANCHOR_Y_INDEX = 0;
    /**
     * Attribute names are matched by index: "type" 0, "side" 1, "anchorx" 2, "anchory" 3; the
     * lowercase spelling must match the input.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("type", "side", "anchorx", "anchory");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults go in before attributes are parsed, so an absent attribute reads as 0.
        if (type == null)
            type = Integer.valueOf(0);
        if (side == null)
            side = Integer.valueOf(0);
        if (anchorX == null)
            anchorX = Integer.valueOf(0);
        if (anchorY == null)
            anchorY = Integer.valueOf(0);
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
            // E.g. anchory gets index 3 and is parsed by AnchorYConverter; names outside the list
            // match no case and are ignored.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
            {
            case 0:
                type = ShapeTypeConverter.parse(reader.getAttributeValue());
                break;

            case 1:
                side = ShapeSideConverter.parse(reader.getAttributeValue());
                break;

            case 2:
                anchorX = AnchorXConverter.parse(reader.getAttributeValue());
                break;

            case 3:
                anchorY = AnchorYConverter.parse(reader.getAttributeValue());
                break;
            }
        }
        reader.endAttributes();
    }

    public ShapeElement(XmlReader reader)
    {
        super(reader);
        init();
    }

    /**
     * Leaves all four fields null until a setter or readElement fills them.
     */
    public ShapeElement()
    {
        init();
    }

    private void init()
    {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);
        // An attribute whose parsed value is 0 is dropped on writing, so reading and writing back
        // such an input loses it.
        if (type.intValue() != 0)
            writer.writeAttribute("type", ShapeTypeConverter.format(type));
        if (side.intValue() != 0)
            writer.writeAttribute("side", ShapeSideConverter.format(side));
        if (anchorX.intValue() != 0)
            writer.writeAttribute("anchorx", AnchorXConverter.format(anchorX));
        if (anchorY.intValue() != 0)
            writer.writeAttribute("anchory", AnchorYConverter.format(anchorY));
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

    public int getSide()
    {
        return side.intValue();
    }

    public void setSide(int value)
    {
        side = Integer.valueOf(value);
    }

    public int getAnchorX()
    {
        return anchorX.intValue();
    }

    public void setAnchorX(int value)
    {
        anchorX = Integer.valueOf(value);
    }

    public int getAnchorY()
    {
        return anchorY.intValue();
    }

    public void setAnchorY(int value)
    {
        anchorY = Integer.valueOf(value);
    }

}
