/*
 * Holds one color out of six kinds as a NamedElement that pairs the tag name with the parsed
 * element. readElement maps each known child tag to its element type. createColor builds an empty
 * element of the same type for code that assembles a choice. writeElement looks the stored name up
 * in the same table and casts the element back. The name-to-type pairings in readElement,
 * createColor and writeElement have to agree, because writeElement picks its cast from the name
 * alone.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorChoice extends XmlElementBase
{
    /**
     * Null until a child is read, createColor runs or setColor is called; while null, writeElement
     * produces an empty element.
     */
    private NamedElement color;

    private static final DrawingElementNames colorNames;

    @Override
    protected void readElement(XmlReader reader)
    {
        String itemName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Walk the child elements until the end tag of this element.
        boolean flag = false;
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), itemName)))
        {
            flag = false;
            if (reader.getNodeType() == 1)
            {
                // If several color children appear, each replaces the previous one, so the last
                // one is kept.
                switch (colorNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // The tag name is stored with the element so writeElement can choose the
                        // cast and write the same tag again.
                        color = new NamedElement("scrgbClr", new ScRgbColor(reader));
                        break;

                    case 1:
                        color = new NamedElement("srgbClr", new SrgbColor(reader));
                        break;

                    case 2:
                        color = new NamedElement("hslClr", new ColorTransform(reader));
                        break;

                    case 3:
                        color = new NamedElement("sysClr", new ColorTransformList(reader));
                        break;

                    case 4:
                        color = new NamedElement("schemeClr", new ColorTransforms(reader));
                        break;

                    case 5:
                        color = new NamedElement("prstClr", new PresetColor(reader));
                        break;

                    default:
                        // skip() moves past the whole unknown child, and the flag keeps the loop
                        // from reading past the node it lands on.
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are read for this element.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public ColorChoice(XmlReader reader)
    {
        super(reader);
        initHandler();
    }

    public ColorChoice()
    {
        initHandler();
    }

    private void initHandler()
    {
        // Both constructors create colorHandler with this instance.
        colorHandler = new ColorChoiceHandler(this);
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(nsPrefix, name, null);

        if (color != null)
        {
            // A name outside the table matches no case, leaving only the start and end tags. If
            // setColor stored an element whose type differs from what its name maps to, the cast
            // throws a ClassCastException.
            switch (colorNames.indexOf(color.getName()))
            {
                case 0:
                    ScRgbColor scColor = (ScRgbColor)color.getElement();
                    scColor.writeElement("a", writer, color.getName());
                    break;

                case 1:
                    SrgbColor srgbColor = (SrgbColor)color.getElement();
                    srgbColor.writeElement("a", writer, color.getName());
                    break;

                case 2:
                    ColorTransform hslColor = (ColorTransform)color.getElement();
                    hslColor.writeElement("a", writer, color.getName());
                    break;

                case 3:
                    ColorTransformList sysColor = (ColorTransformList)color.getElement();
                    sysColor.writeElement("a", writer, color.getName());
                    break;

                case 4:
                    ColorTransforms schemeColor = (ColorTransforms)color.getElement();
                    schemeColor.writeElement("a", writer, color.getName());
                    break;

                case 5:
                    PresetColor presetColor = (PresetColor)color.getElement();
                    presetColor.writeElement("a", writer, color.getName());
                    break;

            }
        }
        writer.writeEndElement();
    }

    public ChildHandler colorHandler;

    /**
     * Refuses with a ParseException when a color already exists or the name is not in the table.
     * Otherwise it stores the new NamedElement and returns it for the caller to fill. For example,
     * createColor("srgbClr") stores an empty SrgbColor under that tag.
     */
    final NamedElement createColor(String name)
    {
        if (color != null)
        {
            throw new ParseException("Color already is initialized.");
        }
        switch (colorNames.indexOf(name))
        {
            case 0:
                color = new NamedElement("scrgbClr", new ScRgbColor());
                break;

            case 1:
                color = new NamedElement("srgbClr", new SrgbColor());
                break;

            case 2:
                color = new NamedElement("hslClr", new ColorTransform());
                break;

            case 3:
                color = new NamedElement("sysClr", new ColorTransformList());
                break;

            case 4:
                color = new NamedElement("schemeClr", new ColorTransforms());
                break;

            case 5:
                color = new NamedElement("prstClr", new PresetColor());
                break;

            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return color;
    }

    public NamedElement getColor() { return color;}
    /**
     * Unlike createColor, this replaces the color without checking the name or whether one is
     * already set.
     */
    public void setColor(NamedElement value) { color = value;}

    static
    {
        // Positions here are the case numbers in readElement, createColor and writeElement.
        colorNames = new DrawingElementNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");
    }
}
