/*
 * Holds one integer taken from a val attribute and parsed and formatted with IntConverter. Reading
 * consumes the attributes first and then walks any children without keeping them. Writing emits a
 * start tag, the val attribute and an end tag.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with a single int val attribute.
 */
public class IntValElement extends XmlElementBase
{
    /**
     * Stays 0 unless a val attribute is read or setVal is called; writeElement emits it either
     * way.
     */
    private int val;

    private static final DrawingElementNames names =
            new DrawingElementNames("val");

    @Override
    protected void readElement(XmlInputReader reader)
    {
        String startName = reader.getName();

        readAttributes(reader);

        if (reader.isEmpty())
            return;

        boolean unknown = false;
        // hasNext is tested before unknown, so the unknown part is consulted only after hasNext
        // returns false.
        while (reader.hasNext() || (unknown && !reader.isEndElement()))
        {
            // event 15 closes this element, event 1 opens a child
            if (reader.getEventType() == 15
                    && StringHelper.isSameName(reader.getName(), startName))
                break;

            unknown = false;
            if (reader.getEventType() == 1)
            {
                switch (names.indexOf(reader.getName()))
                {
                    default:
                        // The switch has only a default branch, so every child start marks
                        // unknown, and the reset at the top of the next pass clears it again.
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlInputReader reader)
    {
        while (reader.hasNextAttribute())
        {
            // Namespace declarations are skipped so they never reach name matching.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            switch (names.indexOf(qualifyName(reader)))
            {
                case 0:
                    val = IntConverter.parse(reader.getAttributeValue());
                    break;
            }
        }
        reader.skipToElementEnd();
    }

    public IntValElement(XmlInputReader reader)
    {
        super(reader);
        initChildren();
    }

    public IntValElement()
    {
        initChildren();
    }

    private void initChildren()
    {
    }

    @Override
    public void writeElement(String prefix, XmlOutputWriter writer, String elementName)
    {
        writer.writeStartElement(prefix, elementName, null);
        writer.writeAttribute("val",IntConverter.format(val));
        writer.writeEndElement();
    }


    public int getVal() {
        return val;
    }

    public void setVal(int value) {
        val = value;
    }
}
