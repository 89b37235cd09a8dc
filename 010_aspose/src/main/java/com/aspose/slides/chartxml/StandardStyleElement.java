/*
 * Holds one integer val attribute converted by StyleValueConverter, whose default is the value
 * that converter parses from the text standard. Reading sets that default, replaces it from val
 * when present, and skips child elements up to the matching end node. Writing leaves val out when
 * the value equals the default, so an element without val and one holding the default are written
 * the same way.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class StandardStyleElement extends XmlElementBase
{
    private Integer value;

    @Override
    protected void readElement(MarkupReader reader)
    {
        if (value == null)
        {
            // Applying the default first means a missing val reads as the standard value rather
            // than leaving the field null.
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
                // The switch has no cases, so every child element is skipped whole.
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
                    // StyleValueConverter.parse decides which texts are accepted and what each
                    // becomes.
                    value = StyleValueConverter.parse(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public StandardStyleElement(MarkupReader reader)
    {
        super(reader);

        initialize();
    }

    public StandardStyleElement()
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

        // The unboxed value is compared with the constant: the default writes no attribute, any
        // other value is written through StyleValueConverter.format.
        if (value != DEFAULT_VALUE)
            writer.writeAttribute("val", StyleValueConverter.format(value));

        writer.writeEndElement();
    }

    /**
     * Parsed once at class initialization, so the default always matches what
     * StyleValueConverter.parse returns for standard.
     */
    public static final int DEFAULT_VALUE = StyleValueConverter.parse("standard");

    private static final DrawingElementNames valAttrLookup = new DrawingElementNames(
        "val"
        );

    public int getValue()
    {

        // Unboxes value, which readElement, writeElement or setValue must have set first.
        return value;

    }

    public void setValue(int value)
    {

        this.value = value;


    }
}
