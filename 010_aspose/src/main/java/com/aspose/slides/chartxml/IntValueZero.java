/*
 * Holds one integer carried in the val attribute of an element. Reading and writing both replace a
 * null value with DEFAULT_VALUE first. parseAttributes reads val through IntUtil, and writeElement
 * leaves val out when the value equals DEFAULT_VALUE. Child elements are not stored: every start
 * tag goes to the default case.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.lang.dtd.XmlReader;
import com.aspose.slides.runtime.lang.dtd.XmlWriter;

public class IntValueZero extends XmlElementBase
{
    @Override
    protected void readElement(XmlReader utlReader)
    {
        // Filled before attributes are parsed, so an element with no val attribute ends up holding
        // DEFAULT_VALUE.
        if (value == null)
            value = DEFAULT_VALUE;

        int nodeType = 0;
        String parentElementName = utlReader.getLocalName();

        parseAttributes(utlReader);

        if (utlReader.isEmptyElement())
            return;

        while ((nodeType != 0) && !utlReader.isEndOfElement()
            || utlReader.hasMoreElements())
        {
            // Exit block.
            if(utlReader.getEventType() == 15 &&
                StringHelper.isSameName(utlReader.getLocalName(), parentElementName))
                    break;

            nodeType = 0;
            if (utlReader.getEventType() == 1)
            {
                int index = childNames.indexOf(utlReader.getLocalName());
                switch (index)
                {
                    default:
                        nodeType = 1;
                        continue;
                }
            }
        }
    }

    /**
     * Walks the attributes, skips xmlns, and matches each qualified name against childNames, whose
     * only entry is "val" at index 0. Other attributes are ignored, and then the reader skips to
     * the end of the element.
     */
    private void parseAttributes(XmlReader utlReader)
    {
        do 
        {
            if(!utlReader.hasNextAttribute())
                break;

            String attrName = utlReader.getAttributeName();
            if ("xmlns".equals(attrName))
                continue;

            int attrIndex = childNames.indexOf(qualifyName(utlReader));
            switch (attrIndex)
            {
                case 0:
                    // IntUtil.parseIntValue converts the attribute text; a later val attribute
                    // would overwrite an earlier one.
                    value = IntUtil.parseIntValue(utlReader.getAttributeValue());
                    break;
            }
        }
        while(true);
        utlReader.skipToElementEnd();
    }

    public IntValueZero(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    public IntValueZero()
    {
        initChildren();

    }

    private void initChildren()
    {

    }

    @Override
    public void writeElement(String name, XmlWriter writer, String nsAlias)
    {
        if (value == null)
            value = DEFAULT_VALUE;

        writer.startElement(name, nsAlias, null);

        // DEFAULT_VALUE is an int, so the Integer is unboxed and compared by numeric value rather
        // than by reference.
        if (value != DEFAULT_VALUE)
            writer.writeAttribute("val", IntUtil.formatIntValue(value));

            writer.endElement();
    }
    private Integer value;

    /**
     * Unboxing a null Integer throws NullPointerException, so value must have been set, read or
     * written first.
     */
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
    /**
     * Computed once when the class initialises, from IntUtil.parseIntValue; the same function
     * reads val, so a parsed value equal to it is omitted on write.
     */
    public static final int DEFAULT_VALUE = IntUtil.parseIntValue("zero");

    private static final DrawingElementNames childNames =
            new DrawingElementNames("val");
}
