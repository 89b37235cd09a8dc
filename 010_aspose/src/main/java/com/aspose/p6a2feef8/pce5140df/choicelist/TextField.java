package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

/**
 * The text element.
 */
public class TextField extends com.aspose.p6a2feef8.layout.PropertyValue
{
    private com.aspose.p6a2feef8.layout.PortionLayout renderer = new com.aspose.p6a2feef8.layout.PortionLayout();
    private String text;

    public static final String TEXT_NAME = "text";

    /**
     * Gets the text.
     *
     * @return The text.
     */
    public String getText()
    {
        return text;
    }

    /**
     * Sets the text.
     *
     * @param value The value.
     */
    public void setText(String value)
    {
        text = value;
    }

    /**
     * Registers the default attribute values.
     */
    public TextField()
    {
        KeyEnumerator.putInt(this, "maxChars", 0);
    }

    /**
     * Copies this instance.
     *
     * @return The copy.
     */
    @Override
    public Object copy()
    {
        TextField copy = (TextField) super.copy();
        // A new renderer is given to the copy, so the copy and the source never share layout
        // state; only the text is carried over.
        copy.renderer = new com.aspose.p6a2feef8.layout.PortionLayout();
        copy.setText(getText());

        return copy;
    }

    /**
     * Accepts the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(com.aspose.xfa.model.ModelVisitor visitor)
    {
        visitor.visitTextField(this);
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
        // The inner text is read before the attributes.
        setText(reader.readInnerText(node));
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
        return new TextField();
    }

    /**
     * Creates the layout.
     *
     * @param settings The settings.
     * @param align    The align.
     * @param spacing  The spacing.
     * @param bounds   The bounds.
     * @param fg       The fg.
     * @param font     The font.
     * @return Size.
     */
    public com.aspose.slides.internal.system.drawing.SizeF createLayout(com.aspose.p6a2feef8.layout.PropertyMap settings, Alignment align, Spacing spacing, com.aspose.p6a2feef8.layout.LengthProperties bounds, com.aspose.slides.drawing.color.Color2 fg, EmptyModel font)
    {
        ArrayList list = new ArrayList();
        // Writes into the caller's settings map. Null text becomes "" and space characters are
        // trimmed, so "  ab " is laid out as "ab".
        settings.setValue(16, (getText() == null) ? "" : com.aspose.slides.p6a2feef8.convert.StringHelper.trim(getText(), ' '));
        list.addItem(settings);

        return renderer.layout(list, align, spacing, bounds, fg, font);
    }

    /**
     * Draws the text, unless the parent is a RefModel.
     *
     * @param canvas The canvas.
     * @param offset The offset.
     * @param size   The size.
     */
    public void drawText(com.aspose.slides.diagram.geometry.Canvas canvas, com.aspose.slides.internal.system.drawing.PointF offset, com.aspose.slides.internal.system.drawing.SizeF size)
    {
        // Nothing is drawn when the parent is a RefModel, even if createLayout ran.
        if (com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.isInstanceOf(getParent(), com.aspose.p6a2feef8.pce5140df.choicelist.RefModel.class))
        {
            return;
        }

        renderer.draw(canvas, offset.copy(), size.copy());
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName()
    {
        return "text";
    }
}
