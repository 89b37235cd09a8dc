/*
 * Holds one integer from the val attribute of an element, defaulting to 100. Reading and writing
 * both replace a null value with DEFAULT_VALUE first. parseAttributes parses val as a decimal
 * integer and passes it through Utilities.unsignedShortFromInt. writeElement writes val only when
 * the value differs from 100. Child elements are not stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.lang.dtd.XmlReader;
import com.aspose.slides.runtime.lang.dtd.XmlValueFormat;
import com.aspose.slides.runtime.lang.dtd.XmlWriter;

public class LblOffset extends XmlElementBase
{
    @Override
    protected void readElement(XmlReader utlReader)
    {
        // Set before attributes are read, so an element without val holds 100.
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
     * Only an attribute whose qualified name matches "val", index 0 in childNames, is used; xmlns
     * and all other attributes are passed over before the reader skips to the element's end.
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
                    // Integer.parseInt throws NumberFormatException for text that is not a decimal
                    // integer; the parsed number is then passed through
                    // Utilities.unsignedShortFromInt before it is stored.
                    value = Utilities.unsignedShortFromInt(Integer.parseInt(utlReader.getAttributeValue()));
                    break;
            }
        }
        while(true);
        utlReader.skipToElementEnd();
    }

    public LblOffset(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    public LblOffset()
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

        // The comparison unboxes value, so it is by number: setValue(100) writes the element with
        // no val, while setValue(150) writes val through XmlValueFormat.toXmlString.
        if (value != DEFAULT_VALUE)
            writer.writeAttribute("val", XmlValueFormat.toXmlString(value));

            writer.endElement();
    }
    private Integer value;

    /**
     * value is unboxed here, which throws NullPointerException while it is still null, as it is
     * after the no-arg constructor until setValue, reading or writing fills it.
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
     * Used both as the value assumed when val is absent and as the value that writeElement leaves
     * out.
     */
    public static final int DEFAULT_VALUE = 100;

    private static final DrawingElementNames childNames =
            new DrawingElementNames("val");
}
