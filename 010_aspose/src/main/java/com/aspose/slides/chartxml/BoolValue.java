/*
 * Reads and writes a chart XML element whose only content is a boolean val attribute, which
 * defaults to true when absent. readElement fills in the default, parses the attributes, then
 * stores nothing from any child elements. writeElement always emits val as "1" or "0".
 */
package com.aspose.slides.chartxml;

public class BoolValue extends XmlElementBase
{
    @Override
    protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        // The default is set before attributes are parsed, so an element without val reads as
        // true.
        if (value == null)
        {
            value = Boolean.valueOf(true);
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
        String elementNS = reader.getNamespace();
        while (reader.hasNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
            {
                continue;
            }
            String val = null;
            // An attribute in the element's own namespace is matched by local name, otherwise by
            // qualified name; only "val" is accepted, and any other name throws ParseException.
            val = com.aspose.slides.p6a2feef8.convert.StringHelper.equals(reader.getAttributeNamespace(reader.getAttributeName()), elementNS) ? reader.getLocalName() : reader.getQualifiedName();
            switch (VAL_NAME.indexOf(val))
            {
                case 0:
                    value = Boolean.valueOf(com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseBoolean(reader.getAttributeValue()));
                    break;
                default:
                    throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown attribute \"", reader.getQualifiedName(), "\""));
            }
        }
        reader.finishAttributes();
    }

    BoolValue(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        super(reader);
    }

    BoolValue()
    {
    }

    void initNamespaces()
    {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String name)
    {
        if (value == null)
        {
            value = Boolean.valueOf(true);
        }
        writer.writeStartElement(prefix, name, null);

        // val is written even when it equals the default, e.g. setValue(false) gives val="0" and
        // setValue(true) gives val="1".
        writer.writeAttribute("val", value.booleanValue() ? "1" : "0");
        writer.writeEndElement();
    }

    static final boolean DEFAULT_VALUE = true;
    private Boolean value;

    /**
     * Unboxes value, so an instance from the no-argument constructor must go through setValue,
     * readElement or writeElement first, or this throws NullPointerException.
     */
    public boolean getValue()
    {
        return value.booleanValue();
    }

    public void setValue(boolean value)
    {
        this.value = Boolean.valueOf(value);
    }

    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames VAL_NAME = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");
}
