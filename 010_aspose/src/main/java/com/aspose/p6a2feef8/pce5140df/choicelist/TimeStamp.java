package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.diagram.geometry.LabelShape;

/**
 * The timeStamp element.
 */
public class TimeStamp extends com.aspose.p6a2feef8.layout.PropertyValue implements com.aspose.p6a2feef8.layout.LayoutItem
{
    private LabelShape timeStampBox;

    /**
     * Registers the default attribute values.
     */
    public TimeStamp()
    {
        KeyEnumerator.putString(this, /*tag=*/"server", "");
        KeyEnumerator.put(this, "type", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(KeywordTokensThroughForEight.DEFAULT));
    }

    /**
     * Accepts the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(com.aspose.xfa.model.ModelVisitor visitor)
    {
        visitor.visitTimeStamp(this);
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     * @param node   The node.
     */
    @Override
    public void readAttributes(com.aspose.p6a2feef8.layout.XmlValueReader reader, XmlNode node)
    {
        // getParent must already be set when attributes are read. The box exists only if a Field2
        // ancestor is found at this point; otherwise draw adds only the canvas.
        Field2 template = TextEdit.findTemplate(getParent());

        if (template != null)
        {
            timeStampBox = new LabelShape(com.aspose.slides.internal.system.drawing.PointF.Zero.copy(), "", com.aspose.slides.internal.system.drawing.SizeF.EMPTY.copy(), true);
            // The same rule as TextEdit: READ_ONLY or PROTECTED access disables the box.
            timeStampBox.setEnabled(!template.getAccess().equals(XfaOrdinalEnumA.READ_ONLY) && !template.getAccess().equals(XfaOrdinalEnumA.PROTECTED));
        }

        super.readAttributes(reader, node);
    }

    /**
     * Creates the property.
     *
     * @return A property.
     */
    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue create()
    {
        return new TimeStamp();
    }

    /**
     * Gets the name of the element.
     *
     * @return The name of the element.
     */
    public static String getElementName()
    {
        return "timeStamp";
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName()
    {
        return getElementName();
    }

    /**
     * Draws the specified canvas.
     *
     * @param canvas  The canvas.
     * @param canvas2 The canvas2.
     * @param builder The builder.
     * @param offset  The offset.
     * @param size    The size.
     */
    @Override
    public void draw(com.aspose.slides.diagram.geometry.Canvas canvas, com.aspose.slides.diagram.geometry.Canvas canvas2, com.aspose.p6a2feef8.layout.LayoutBuilder builder, com.aspose.slides.internal.system.drawing.PointF offset, com.aspose.slides.internal.system.drawing.SizeF size)
    {
        if (timeStampBox != null)
        {
            // The box takes the full given area, with no margins, reserve or border applied,
            // unlike TextEdit.
            size.copyTo(timeStampBox.getSize());
            offset.copyTo(timeStampBox.getLocation());

            timeStampBox.render(canvas);
            builder.addTextBox(timeStampBox);
        }

        // The canvas is added whether or not a box exists.
        builder.addItem(canvas);
    }
}
