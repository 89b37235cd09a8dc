/*
 * Holds one integer val attribute, converted to and from text by NumericValueConverter and
 * defaulting to 0. Reading sets 0 first, takes val when present and skips any child elements up to
 * the matching end node. Unlike the elements that omit their default, writing always emits val,
 * even when the value is 0.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Element with a single numeric val attribute.
/// </summary>
public class NumericValueElement extends XmlElementBase
{
    private Integer value;

    @Override
    protected void readElement(MarkupReader reader)
    {
        // An element without val therefore reads as 0, and a value set before reading survives
        // unless val replaces it.
        if (value == null)
        {
            value = 0;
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
                // No case exists, so each child element is skipped and the reader is already
                // positioned when the loop continues.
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
                    // How the text maps to an int, and what happens on text it cannot parse, is
                    // decided by NumericValueConverter.parse.
                    value = NumericValueConverter.parse(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public NumericValueElement(MarkupReader reader)
    {
        super(reader);

        initialize();
    }

    public NumericValueElement()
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
            value = 0;
        }

        writer.writeStartElement(defaultNsPrefix, elementPrefix, null);

        // val is written unconditionally, so a value of 0 still produces a val attribute formatted
        // by NumericValueConverter.
        writer.writeAttribute("val", NumericValueConverter.format(value));

        writer.writeEndElement();
    }

    private static final DrawingElementNames valAttrLookup = new DrawingElementNames(
        "val"
        );

    /**
     * Unboxes value, which is null until readElement, writeElement or setValue sets it.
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
