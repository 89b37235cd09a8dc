/*
 * Holds either a masterClrMapping or an overrideClrMapping child as one NamedElement. readElement
 * parses whichever child appears, and createMapping builds an empty one for code that assembles
 * the element. writeElement looks the stored name up again, casts the element back and writes it
 * with the a prefix. Both constructors set colorHandler with this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorMappingChoice extends XmlElementBase
{
    private NamedElement mapping;

    private static final DrawingElementNames mappingNames;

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
                switch (mappingNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // masterClrMapping is kept as an EmptyElement2 and overrideClrMapping as a
                        // ColorScheme; a later child replaces an earlier one.
                        mapping = new NamedElement("masterClrMapping", new EmptyElement2(reader));
                        break;

                    case 1:
                        mapping = new NamedElement("overrideClrMapping", new ColorScheme(reader));
                        break;

                    default:
                        flag = true;
                        break;
                }
            }
        }
    }

    /**
     * This element has no attributes to read.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public ColorMappingChoice(XmlReader reader)
    {
        super(reader);
        initHandler();
    }

    public ColorMappingChoice()
    {
        initHandler();
    }

    private void initHandler()
    {
        colorHandler = new ColorMappingHandler(this);
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(nsPrefix, name, null);

        if (mapping != null)
        {
            // A stored name outside the table writes nothing between the tags. An element whose
            // type differs from what its name maps to makes the cast throw a ClassCastException.
            switch (mappingNames.indexOf(mapping.getName()))
            {
                case 0:
                    EmptyElement2 masterClrMapping = (EmptyElement2)mapping.getElement();
                    masterClrMapping.writeElement("a", writer, mapping.getName());
                    break;

                case 1:
                    ColorScheme overrideClrMapping = (ColorScheme)mapping.getElement();
                    overrideClrMapping.writeElement("a", writer, mapping.getName());
                    break;

            }
        }
        writer.writeEndElement();
    }

    public ChildHandler colorHandler;

    /**
     * Refuses with a ParseException when a mapping already exists or the name is unknown.
     * Otherwise it stores the new NamedElement and returns it for the caller to fill. For example,
     * createMapping("overrideClrMapping") stores an empty ColorScheme.
     */
    final NamedElement createMapping(String name)
    {
        if (mapping != null)
        {
            throw new ParseException("ColorMappingOverride already is initialized.");
        }
        switch (mappingNames.indexOf(name))
        {
            case 0:
                mapping = new NamedElement("masterClrMapping", new EmptyElement2());
                break;

            case 1:
                mapping = new NamedElement("overrideClrMapping", new ColorScheme());
                break;

            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return mapping;
    }

    public NamedElement getMapping() { return mapping;}
    /**
     * Replaces the mapping without the checks createMapping makes.
     */
    public void setMapping(NamedElement value) { mapping = value;}

    static
    {
        // Positions 0 and 1 are the case numbers used by readElement, createMapping and
        // writeElement.
        mappingNames = new DrawingElementNames("masterClrMapping", "overrideClrMapping");
    }
}
