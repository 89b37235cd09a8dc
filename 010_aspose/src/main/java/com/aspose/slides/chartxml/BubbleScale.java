/*
 * Reads and writes a chart XML element carrying one whole-number val attribute that defaults to
 * 100. readElement sets the default, reads val when it is present, and stores nothing from child
 * elements. writeElement omits val when it equals 100, so the next read restores that default.
 */
package com.aspose.slides.chartxml;

public class BubbleScale extends XmlElementBase
{
    @Override
    protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        if (value == null)
        {
            value = Long.valueOf(100L);
        }

        String elementName = reader.getLocalName();

        parseAttributes(reader);
        if (reader.isEmpty())
        {
            return;
        }

        boolean skip = false;
        while ((skip && !reader.isEndElement() || reader.hasNextChild()) &&
            (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(reader.getLocalName(), elementName)))
        {
            skip = false;
            if (reader.getEventType() == 1 /*XmlNodeType.Element*/)
            {
                switch (VAL_NAME.indexOf(reader.getLocalName()))
                {
                    default:
                        skip = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        while (reader.hasNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
            {
                continue;
            }

            // Attribute names are resolved through qualifyName. Only "val" is handled, and unlike
            // BoolValue, other attributes are ignored rather than rejected.
            switch (VAL_NAME.indexOf(qualifyName(reader)))
            {
                case 0:
                    value = Long.valueOf(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseLong(reader.getAttributeValue()));
                    break;
            }
        }
        reader.finishAttributes();
    }

    public BubbleScale(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        super(reader);

        initDefaults();
    }

    public BubbleScale()
    {
        super();

        initDefaults();
    }

    private void initDefaults()
    {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);

        // For example, value 150 writes val formatted by ValueFactory.formatLong, while value 100
        // writes an empty element. value is unboxed without a null check, so readElement or
        // setValue must have set it first.
        if (value.longValue() != 100L)
        {
            writer.writeAttribute("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatLong(Long.valueOf(value.longValue())));
        }

        writer.writeEndElement();
    }

    /**
     * Unboxes value, so this throws NullPointerException on an instance from the no-argument
     * constructor until setValue or readElement has run.
     */
    public long getValue()
    {
        return value.longValue();
    }

    public void setValue(long value)
    {
        this.value = Long.valueOf(value);
    }

    private Long value;
    public static final long DEFAULT_VALUE = 100L;

    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames VAL_NAME = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");
}
