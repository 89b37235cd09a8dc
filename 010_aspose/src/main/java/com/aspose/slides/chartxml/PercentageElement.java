/*
 * Holds one integer val attribute converted by PercentageValueConverter, with a default taken from
 * that converter. Reading sets the default first, replaces it from val when present, and skips any
 * child elements up to the matching end node. Writing always emits val, so the default value is
 * written out explicitly rather than omitted.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.MarkupReader;
import com.aspose.slides.internal.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Element with a single percentage val attribute.
/// </summary>
public class PercentageElement extends XmlElementBase
{
    private Integer value;

    @Override
    protected void readElement(MarkupReader reader)
    {
        // The default is set before the attributes are parsed, so an element lacking val reads as
        // DEFAULT_VALUE.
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
                // With no cases in the switch, every child element is skipped and the loop relies
                // on skip having moved the reader.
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
                    // Parsing rules and handling of unparsable text are those of
                    // PercentageValueConverter.parse.
                    value = PercentageValueConverter.parse(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public PercentageElement(MarkupReader reader)
    {
        super(reader);

        initialize();
    }

    public PercentageElement()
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

        // val is written even when it equals DEFAULT_VALUE; only the converter decides its text
        // form.
        writer.writeAttribute("val", PercentageValueConverter.format(value));

        writer.writeEndElement();
    }

    /**
     * Computed once at class initialization by parsing the text percentage, so the constant always
     * agrees with what PercentageValueConverter.parse returns for that text.
     */
    public static final int DEFAULT_VALUE = PercentageValueConverter.parse("percentage");

    private static final DrawingElementNames valAttrLookup = new DrawingElementNames(
        "val"
        );

    public int getValue()
    {

        // Unboxes value, which starts null and is set by readElement, writeElement or setValue.
        return value;

    }

    public void setValue(int value)
    {

        this.value = value;


    }
}
