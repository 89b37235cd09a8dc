package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;

/** 
 * Element carrying a single 'dir' attribute, which defaults to "out".
 * 
*/
public class SlideDirection extends XmlElementBase 
{
    // Default dir value
    public static final int DEFAULT_DIRECTION = TransitionDirectionValues.parse("out");

    public SlideDirection(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    public SlideDirection()
    {
        initChildren();
    }

    private void initChildren()
    {
    }

    /**
     * The default is applied before the attributes are parsed, so an element without dir reads as
     * DEFAULT_DIRECTION; a value already set is kept.
     */
    @Override protected void readElement(XmlNodeReader reader)
    {
        //set default values
        if (direction == null) direction =
                DEFAULT_DIRECTION;

        // Captured before the attributes are walked, while the reader still sits on the element.
        String initialElementName = reader.getName();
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

                // The table holds only the dir attribute, so this element has no known children
                // and every child start element takes the default branch.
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

            // Matched by qualified name; any attribute other than dir is ignored.
            switch (attributeNames.indexOf(qualifyName(reader)))
            {
                case 0:
                    direction = TransitionDirectionValues.parse(reader.getValue());
                    break;
            }
        }
        // Puts the reader back on the element so the following isEmptyElement check applies to the
        // element itself.
        reader.moveToElement();
    }

    /** 
     Writes object to the stream in DrawingML format. The direction is written only
     when it differs from the default.
     
     @param prefix The namespace prefix of element.
     @param writer An <see cref="XmlNodeWriter"/> instance to which the object is written.
     @param localName The local name of element.
    */
    @Override
    public void writeElement(String prefix, XmlNodeWriter writer, String localName)
    {
        // An unset direction takes the default here, so writing also fills in the field.
        if (direction == null) direction = DEFAULT_DIRECTION;

        writer.writeStartElement(prefix, localName, null);
        // DEFAULT_DIRECTION is an int, so the Integer is unboxed and compared by value, not by
        // reference. The default direction is left out of the output.
        if (direction != DEFAULT_DIRECTION)
            writer.writeAttribute("dir",
                TransitionDirectionValues.format(direction));
        writer.writeEndElement();
    }

    /** 
     Returns the direction value of the 'dir' attribute.
    */
    public int getDirection()
    {
        return direction == null ? DEFAULT_DIRECTION : direction;
    }

    /** 
     Sets the direction value of the 'dir' attribute.
     
     @param value value of <see cref="Direction"/>.
    */
    public void setDirection(int value)
    {
        direction = value;
    }

    /**
     * Boxed so that null marks a direction not yet read or set.
     */
    private Integer direction;

    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "dir");
}
