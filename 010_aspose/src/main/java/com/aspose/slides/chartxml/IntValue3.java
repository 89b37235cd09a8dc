/*
 * Wraps one integer carried in a val attribute, converted to and from text by IntValueCodec.
 * Reading first sets the value to defaultValue, overrides it with the parsed val attribute if one
 * is present, and skips any child element. Writing leaves the attribute out when the value equals
 * defaultValue, so a read followed by a write drops a val that matches the default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class IntValue3 extends XmlElementBase
{
    /**
     * Boxed so that null marks a value not yet read or set, and both readElement and writeElement
     * replace null with defaultValue.
     */
    private Integer value;
    /**
     * Computed once at class load by parsing the text rel through IntValueCodec.
     */
    public static final int defaultValue = IntValueCodec.parse("rel");
    private static final DrawingElementNames attributeNames = new DrawingElementNames("val");

    @Override
    protected void readElement(XmlReader reader)
    {
        // Filled in before attributes are parsed, so an element without val keeps the default.
        if (this.value == null)
        {
            this.value = defaultValue;
        }
        String startName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean lastProcessed = false;
        // Read child elements until the closing tag of this element.
        while ((lastProcessed && !reader.isEof()) || reader.read())
        {
            lastProcessed = false;
            if ((reader.getNodeType() == 15) && StringHelper.areEqual(reader.getLocalName(), startName))
            {
                break;
            }
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        lastProcessed = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 0:
                    // The parsed result replaces the default that readElement set.
                    this.value = IntValueCodec.parse(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
    }

    public IntValue3(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public IntValue3()
    {
        initChildren();
    }

    private void initChildren()
    {
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        if (this.value == null)
        {
            this.value = defaultValue;
        }
        writer.writeStartElement(ns, name, null);
        // Example: after setValue(defaultValue) no val attribute is written, while any other value
        // is formatted through IntValueCodec and written.
        if (!(this.value.intValue() == defaultValue))
        {
            writer.writeAttributeString("val", IntValueCodec.format(this.value));
        }
        writer.writeEndElement();
    }

    public int getValue()
    {
        // Unboxes the stored Integer.
        return this.value;
    }

    public void setValue(int aValue)
    {
        this.value = aValue;
    }
}
