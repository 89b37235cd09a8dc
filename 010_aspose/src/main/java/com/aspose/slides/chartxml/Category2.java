/*
 * Holds a category entry with a string type and a long priority, read from XML and written back to
 * it. readElement takes both values from the type and pri attributes and skips every child
 * element. writeElement emits an element carrying exactly those two attributes and no children.
 * The getters and setters work on the same two fields that reading fills and writing uses.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Category2 extends XmlElementBase
{
    private String type;
    private long priority;
    /**
     * Lookup table for the two attribute names, where index 0 maps to type and index 1 to pri in
     * parseAttributes. readElement also looks up child names here, but its switch has only a
     * default branch.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames("type", "pri");

    @Override
    protected void readElement(XmlReader reader)
    {
        // The name is captured before parseAttributes moves the reader onto attributes, because
        // the loop compares closing nodes against it.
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
            // When lastProcessed was set after skip(), this pass tests the current node without
            // calling read() again, unless isEof() is true.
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
        // Namespace declarations are passed over and unknown attributes are ignored, so type stays
        // null and priority stays 0 when they are absent.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 0:
                    this.type = reader.getValue();
                    break;
                case 1:
                    this.priority = ValueFactory.parseLong(reader.getValue());
                    break;
            }
        }
        // Moves the reader from its attributes back to the element, so the caller's
        // isEmptyElement() check applies to the element itself.
        reader.moveToElement();
    }

    public Category2(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public Category2()
    {
        initChildren();
    }

    private void initChildren()
    {
    }

    @Override
    public void writeElement(String ns, XmlWriter writer, String name)
    {
        writer.writeStartElement(ns, name, null);
        writer.writeAttributeString("type", this.type);
        // pri is written on every call, so a priority that was never set goes out as the formatted
        // 0.
        writer.writeAttributeString("pri", ValueFactory.formatLong(this.priority));
        writer.writeEndElement();
    }

    public String getType()
    {
        return this.type;
    }

    public void setType(String aValue)
    {
        this.type = aValue;
    }

    public long getPriority()
    {
        return this.priority;
    }

    public void setPriority(long aValue)
    {
        this.priority = aValue;
    }
}
