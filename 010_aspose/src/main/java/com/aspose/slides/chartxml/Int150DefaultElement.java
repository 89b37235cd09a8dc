/*
 * Holds one integer val attribute whose default is 150. Reading sets the value to 150 first,
 * overwrites it from val when that attribute is present, and skips any child elements up to the
 * matching end node. Writing leaves val out when the value equals 150, so a default value is
 * stored as an element with no attribute and reads back as 150.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupValueConverter;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Int150DefaultElement extends XmlElementBase
{
    private Integer value;

    @Override
    protected void readElement(MarkupReader reader)
    {
        // Setting the default before parseAttributes means an element without val reads as 150,
        // while an existing non-null value is kept unless val overrides it.
        if (value == null)
        {
            value = DEFAULT_VALUE;
        }

        String name = reader.getName();

        parseAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean nextRead = false;

        // Read the child nodes up to the matching end element.
        while ((nextRead && !reader.isEof()) || reader.read())
        {
            nextRead = false;

            if (reader.getNodeType() == 15)
            {
                if (StringHelper.areEqual(reader.getName(), name))
                    break;
            }

            if (reader.getNodeType() == 1)
            {
                // The switch has no cases, so every child element is skipped whole and the flag
                // tells the loop the reader has already moved on.
                switch (valAttrLookup.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        nextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(MarkupReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            switch (valAttrLookup.indexOf(qualifyName(reader)))
            {
                case 0: // val
                    // The text goes through Integer.parseInt, so non-numeric text throws
                    // NumberFormatException; the parsed int passes through
                    // Utilities.unsignedShortFromInt before being stored.
                    value = Utilities.unsignedShortFromInt(Integer.parseInt(reader.getValue()));
                    break;
            }
        }

        reader.moveToElement();
    }

    public Int150DefaultElement(MarkupReader reader)
    {
        super(reader);

        initialize();
    }

    public Int150DefaultElement()
    {
        initialize();
    }

    private void initialize()
    {
    }

    @Override
    public void writeElement(String defaultNsPrefix, MarkupWriter writer, String elementPrefix)
    {
        if (value == null)
        {
            value = DEFAULT_VALUE;
        }

        writer.writeStartElement(defaultNsPrefix, elementPrefix, null);

        // The Integer is unboxed and compared by number: a value of 150 writes no val attribute,
        // and a value of 200 writes val as formatted by MarkupValueConverter.
        if (value != DEFAULT_VALUE)
            writer.writeAttribute("val", MarkupValueConverter.format(value));

        writer.writeEndElement();
    }

    public static final int DEFAULT_VALUE = 150;

    private static final DrawingElementNames valAttrLookup = new DrawingElementNames(
        "val"
        );

    /**
     * Unboxes value, which readElement, writeElement or setValue must have set beforehand, since
     * the field starts out null.
     */
    public int getValue()
    {

        return value;

    }

    public void setValue(int value)
    {

        this.value = value;


    }
}
