package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Element with a start ('st') and an end ('end') value.
 * 
*/
public class TimeRange extends XmlElementBase 
{
    public TimeRange(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    public TimeRange()
    {
        initChildren();
    }

    private void initChildren()
    {
    }

    @Override protected void readElement(XmlNodeReader reader)
    {
        String initialElementName = reader.getName();
        // Attributes are read before the empty-element check, so a self-closing element still
        // yields its st and end values.
        parseAttributes(reader);

        // A self-closing element has no end tag, so reading past it would consume the parent's
        // following nodes.
        if (reader.isEmptyElement())
            return;

        boolean isUnknownNode = false;

        // node type 15 is an end element, 1 a start element
        while ((isUnknownNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getName(), initialElementName)))
        {
            isUnknownNode = false; // reset
            if (reader.getNodeType() == 1)
            {
                String name = reader.getName();

                // The table holds only attribute names, so every child start element takes the
                // default branch.
                switch (attributeNames.indexOf(name))
                {
                    default:
                        reader.skip();
                        isUnknownNode = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlNodeReader reader)
    {
        String tmpStr;

        while (reader.moveToNextAttribute())
        {
            tmpStr = reader.getPrefix();
            if ("xmlns".equals(tmpStr)) continue;

            // An attribute missing from the input leaves its field unchanged, which is 0 on a
            // fresh instance.
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 0:
                    start = ValueFactory.parseLong(reader.getValue());
                    break;

                case 1:
                    end = ValueFactory.parseLong(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
    }

    /** 
     Writes object to the stream in DrawingML format.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        writer.writeStartElement(prefix, localName, null);
        // Both attributes are always written, so an element read without them goes out as st="0"
        // end="0".
        writer.writeAttribute("st",
            ValueFactory.format(start));
        writer.writeAttribute("end",
            ValueFactory.format(end));
        writer.writeEndElement();
    }

    /** 
     Returns the start value.
    */
    public long getStart()
    {
        return start;
    }

    /** 
     Sets the start value.
     
     @param value value of <see cref="Start"/>.
    */
    public void setStart(long value)
    {
        // Nothing here requires start to be at most end.
        start = value;
    }

    /** 
     Returns the end value.
    */
    public long getEnd()
    {
        return end;
    }

    /** 
     Sets the end value.
     
     @param value value of <see cref="End"/>.
    */
    public void setEnd(long value)
    {
        end = value;
    }

    private long start;
    private long end;

    /**
     * Positions here are the case numbers in parseAttributes, so keep both in step.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "st",
        "end");
}
