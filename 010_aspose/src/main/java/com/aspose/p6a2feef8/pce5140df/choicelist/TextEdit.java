/*
 * Lays out and renders an editable text box for a textEdit element. On the first draw it finds the
 * nearest Field2 ancestor, creates a LabelShape, fills it from that field's value and enables it
 * unless access is read-only or protected. Every draw then rebuilds the font, shrinks the given
 * area by spacing and a caption reserve, may draw a border, and hands the canvas and box to the
 * builder. The built flag and textBox are per-instance state shared by draw and applyData;
 * TimeStamp reuses the static findTemplate.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.LabelShape;

/**
 * The textEdit element.
 */
public class TextEdit extends com.aspose.p6a2feef8.layout.PortionSettings implements com.aspose.p6a2feef8.layout.LayoutItem
{
    /**
     * Set after the first draw even when no Field2 ancestor exists, so the ancestor lookup and
     * text setup run at most once per instance.
     */
    private boolean built = false;
    /**
     * Stays null when no Field2 ancestor was found at first draw; draw then skips the box and may
     * emit canvas2 instead.
     */
    private LabelShape textBox;
    private KeywordTokensThroughElseThree alignment = KeywordTokensThroughElseThree.DEFAULT;

    /**
     * Gets the text box.
     *
     * @return The text box.
     */
    public LabelShape getTextBox()
    {
        return textBox;
    }

    /**
     * Accepts the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(com.aspose.xfa.model.ModelVisitor visitor)
    {
        visitor.visitTextEdit(this);
        super.accept(visitor);
        visitor.visitTextEditEnd(this);
    }

    /**
     * Finds the nearest Field2 among the node and its ancestors.
     *
     * @param node The node.
     * @return Field2.
     */
    public static Field2 findTemplate(com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode node)
    {
        // Reaching null means the walk passed the root without meeting a Field2.
        if (node == null)
        {
            return null;
        }

        Field2 field = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, Field2.class);

        if (field != null)
        {
            return field;
        }

        // Climbs one parent per call, so the recursion depth equals the distance to the Field2 or
        // to the root.
        return findTemplate(node.getParent());
    }

    /**
     * Builds the font.
     *
     * @param model The model.
     * @return Font.
     */
    public static com.aspose.slides.drawing.color.TextMetrics buildFont(com.aspose.p6a2feef8.layout.PortionSettings model)
    {
        // Starts at the parent, so the model itself is never tested as a Field2.
        Field2 template = findTemplate(model.getParent());

        if (template != null)
        {
            FontModel font = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((template.getChild(FontModel.getElementName())), FontModel.class);

            if (font != null)
            {
                // Style bits combine: bold adds 2 and italic adds 1, so a bold italic font gets
                // style 3.
                int style = 0;

                if (font.getWeight().equals(KeywordTokensThroughForTwelve.BOLD))
                {
                    style |= 2;
                }

                if (font.getPosture().equals(ValidateKind.ITALIC))
                {
                    style |= 1;
                }

                return com.aspose.slides.font.subset.SystemFontLocator.getInstance().getFont(font.getTypeface(), font.getSize(), style);
            }
        }

        // Used when there is no Field2 ancestor or it has no FontModel child.
        return com.aspose.slides.font.subset.SystemFontLocator.getInstance().getFont("Arial", 10f, 0);
    }

    /**
     * Registers the default attribute values.
     */
    public TextEdit()
    {
        KeyEnumerator.putBoolean(this, "allowRichText", false);
        KeyEnumerator.putBoolean(this, "multiLine", false);
        KeyEnumerator.put(this, "hScrollPolicy", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(KeywordTokensThroughTryThree.DEFAULT));
        KeyEnumerator.put(this, "vScrollPolicy", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(KeywordTokensThroughTryThree.DEFAULT));
        KeyEnumerator.putString(this, /*tag=*/"use", "");
        KeyEnumerator.putString(this, /*tag=*/"usehref", "");
    }

    /**
     * Creates the property.
     *
     * @return A property.
     */
    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue create()
    {
        return new TextEdit();
    }

    /**
     * Gets the name of the element.
     *
     * @return The name of the element.
     */
    public static String getElementName()
    {
        return "textEdit";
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
     * Layouts the text box: shrinks the area by the margins and the caption reserve and draws the border.
     *
     * @param model   The model.
     * @param builder The builder.
     * @param offset  The offset.
     * @param size    The size.
     * @return Rectangle.
     */
    public static com.aspose.slides.internal.system.drawing.RectangleF layoutTextBox(com.aspose.p6a2feef8.layout.PortionSettings model, com.aspose.p6a2feef8.layout.LayoutBuilder builder, com.aspose.slides.internal.system.drawing.PointF offset, com.aspose.slides.internal.system.drawing.SizeF size)
    {
        // Without a Field2 ancestor the whole block is skipped and the input area comes back
        // unchanged.
        Field2 template = findTemplate(model.getParent());

        if (template != null)
        {
            float align = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9);
            KeywordTokensThroughElseThree keyword = KeywordTokensThroughElseThree.DEFAULT;

            ParagraphFormat format = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((template.getChild(ParagraphFormat.getElementName())), ParagraphFormat.class);

            if (format != null)
            {
                align = format.getReserve();
                keyword = format.getPlacement();
            }

            Spacing spacing = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((template.getChild(Spacing.getElementName())), Spacing.class);
            float left = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9);
            float top = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9);
            float right = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9);
            float down = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.toFloat(0, 9);

            if (spacing != null)
            {
                left = spacing.getLeft();
                top = spacing.getTop();
                right = spacing.getRight();
                down = spacing.getBottom();
            }

            // A non-zero reserve is added to the margin chosen by placement: 0 left, 1 bottom, 3
            // right, 4 top; any other value adds nothing. Example: area at (10,20) sized 100x30,
            // all spacing 2, reserve 25, placement 0 gives a left margin of 27.
            if (align != 0f)
            {
                switch (keyword.getValue())
                {
                    case 0:
                        left += align;
                        break;
                    case 1:
                        down += align;
                        break;
                    case 3:
                        right += align;
                        break;
                    case 4:
                        top += align;
                        break;
                    default:
                        break;
                }
            }

            com.aspose.slides.internal.system.drawing.RectangleF result = new com.aspose.slides.internal.system.drawing.RectangleF(offset.copy(), size.copy());

            // Rebuilds the rectangle from its edges and copies it back into result; in the example
            // this is LTRB (37,22,108,48), a 71x26 box.
            com.aspose.slides.internal.system.drawing.RectangleF.fromLTRB(result.getLeft() + left, result.getTop() + top, result.getRight() - right, result.getBottom() - down).copyTo(result);

            // The border comes from the model itself, not from the Field2 ancestor.
            OutlineEffect border = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((model.getChild(OutlineEffect.getElementName())), OutlineEffect.class);

            if (border != null)
            {
                Canvas canvas = new Canvas();
                // The border canvas is added to the builder before the caller adds its own canvas,
                // so it is emitted first.
                border.draw(canvas, result.getLocation().copy(), result.getSize().copy());
                builder.addItem(canvas);
                // Shrinks half a unit on each side after the border is drawn, so the example 71x26
                // box at (37,22) becomes 70x25 at (37.5,22.5).
                result.inflate(-0.5f, -0.5f);
            }

            return result;
        }

        return new com.aspose.slides.internal.system.drawing.RectangleF(offset.copy(), size.copy());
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
    public void draw(Canvas canvas, Canvas canvas2, com.aspose.p6a2feef8.layout.LayoutBuilder builder, com.aspose.slides.internal.system.drawing.PointF offset, com.aspose.slides.internal.system.drawing.SizeF size)
    {
        if (!built)
        {
            // Starts from this element's parent, matching buildFont and layoutTextBox.
            Field2 template = findTemplate(getParent());

            if (template != null)
            {
                // Position and size start empty; they are filled from the laid-out rectangle on
                // every draw.
                textBox = new LabelShape(com.aspose.slides.internal.system.drawing.PointF.Zero.copy(), "", com.aspose.slides.internal.system.drawing.SizeF.EMPTY.copy(), false);

                ValueField field = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((template.getChild(ValueField.getElementName())), ValueField.class);

                if (field != null)
                {
                    applyData(field);
                }

                // The box is enabled only when the field's access is neither READ_ONLY nor
                // PROTECTED.
                textBox.setEnabled(!template.getAccess().equals(XfaOrdinalEnumA.READ_ONLY) && !template.getAccess().equals(XfaOrdinalEnumA.PROTECTED));
            }

            built = true;
        }

        if (textBox != null)
        {
            // Font and rectangle are recomputed on each draw, so changes to the ancestor's font or
            // to the offset and size take effect.
            textBox.setFont(buildFont(this));

            // layoutTextBox may already have added a border canvas to the builder at this point.
            com.aspose.slides.internal.system.drawing.RectangleF rect = layoutTextBox(this, builder, offset.copy(), size.copy()).copy();
            rect.getSize().copyTo(textBox.getSize());
            rect.getLocation().copyTo(textBox.getLocation());

            // The box renders into canvas first; the builder then receives the box, and canvas
            // after it.
            textBox.render(canvas);
            builder.addTextBox(textBox);
        }

        builder.addItem(canvas);

        // canvas2 is emitted only when no text box exists.
        if (textBox == null && canvas2 != null)
        {
            builder.addItem(canvas2);
        }
    }

    /**
     * Applies the data.
     *
     * @param field The field.
     */
    protected void applyData(ValueField field)
    {
        // An exData child with content type text/html takes priority and goes through setText;
        // otherwise a text child is shown through setDisplayText.
        ExData exam = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((field.getNodes().find("exData")), ExData.class);

        if (exam != null && "text/html".equals(exam.getContentType()))
        {
            textBox.setText(exam.getData());
        }
        else
        {
            TextField text = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((field.getNodes().find(TextField.TEXT_NAME)), TextField.class);

            if (text != null)
            {
                String value = text.getText();

                // A text node without content is shown as an empty string.
                if (value == null)
                {
                    value = "";
                }

                textBox.setDisplayText(value);
            }
        }
    }

    /**
     * Gets property names.
     *
     * @return A property names' array.
     */
    @Override
    public String[] getPropertyNames()
    {
        // Lists the child element names this element accepts.
        return new String[]
        { OutlineEffect.getElementName(), GraphicFrameData.getElementName(), Extras.getElementName(), Spacing.getElementName() };
    }
}
