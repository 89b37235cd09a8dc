package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.diagram.geometry.Canvas;

/**
 * The subform element.
 */
public class Subform extends com.aspose.p6a2feef8.layout.PortionSettings implements com.aspose.p6a2feef8.layout.ItemKey, com.aspose.p6a2feef8.layout.LayoutOptions
{
    /**
     * Element name returned by getName; also listed in getPropertyNames, so a subform can hold
     * nested subforms.
     */
    public static final String SUBFORM_NAME = "subform";

    /**
     * Registers the default attribute values.
     */
    public Subform()
    {
        // Registers a default for every key the getters below read by name. A key left out here
        // makes its getter's getProperty lookup miss. The numeric getters unbox their values, so
        // these defaults must not be null.
        KeyEnumerator.put(this, "access", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(XfaOrdinalEnumA.DEFAULT));
        KeyEnumerator.putBoolean(this, "allowMacro", false);
        KeyEnumerator.put(this, "anchorType", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(KeywordTokensThroughConst.DEFAULT));
        KeyEnumerator.putInt(this, "accessKey", 1);
        KeyEnumerator.putFloat(this, "h", 0f);
        KeyEnumerator.put(this, "layout", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(KeywordTokensThroughLong.DEFAULT));
        KeyEnumerator.putFloat(this, "maxH", 0f);
        KeyEnumerator.putFloat(this, "maxW", 0f);
        KeyEnumerator.putFloat(this, "minH", 0f);
        KeyEnumerator.putFloat(this, "minW", 0f);
        KeyEnumerator.putInt(this, "colSpan", 1);
        KeyEnumerator.put(this, "presence", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(PresenceKind.DEFAULT));
        KeyEnumerator.putString(this, /*tag=*/"relevant", "");
        KeyEnumerator.put(this, "restoreState", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(StateKind.DEFAULT));
        KeyEnumerator.put(this, "scope", com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cloneValue(ScopeKind.DEFAULT));
        KeyEnumerator.putFloat(this, "w", 0f);
        KeyEnumerator.putFloat(this, "x", 0f);
        KeyEnumerator.putFloat(this, "y", 0f);
        KeyEnumerator.putEmptyArray(this, /*tag=*/"columnWidths");
    }

    /**
     * Gets the presence.
     *
     * @return The presence.
     */
    public PresenceKind getPresence()
    {
        // The cast only works because the constructor registers a PresenceKind under "presence".
        return (PresenceKind) getProperty("presence").getValue();
    }

    /**
     * Accepts the visitor.
     *
     * @param visitor The visitor.
     */
    @Override
    public void accept(com.aspose.xfa.model.ModelVisitor visitor)
    {
        // The start and end calls bracket super.accept, so a visitor can pair them around whatever
        // the base class visits.
        visitor.visitSubformStart(this);
        super.accept(visitor);
        visitor.visitSubformEnd(this);
    }

    /**
     * Creates the property.
     *
     * @return A property.
     */
    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue create()
    {
        return new Subform();
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    @Override
    public String getName()
    {
        return SUBFORM_NAME;
    }

    /**
     * Gets property names.
     *
     * @return A property names' array.
     */
    @Override
    public String[] getPropertyNames()
    {
        // Child element names this element accepts. "draw", "exclGroup" and "field" are written as
        // literals. SUBFORM_NAME appears here, so subforms can nest.
        return new String[]
        { Assist.getElementName(), Holder.getElementName(), Bookend.getElementName(), OutlineEffect.getElementName(), LinkTarget.symbol(), Calculate.getElementName(), com.aspose.xfa.model.choicelist.BoundsShapeRecord.getElementName(), Extras.getElementName(), NavigationModel.getElementName(), Spacing.getElementName(), Occur.getElementName(), com.aspose.xfa.model.choicelist.AbstractBoundsRecord.getElementName(), PageSet.getElementName(), Alignment.getElementName(), Traversal.getElementName(), Validate.getElementName(), Variables.getElementName(), com.aspose.p6a2feef8.pce5140df.choicelist.CellModel.getElementName(), BreakBefore.getElementName(), BreakAfter.source(), Connect.getElementName(), "draw", Event.getElementName(), ExObject.getElementName(), "exclGroup", "field", Proto.getElementName(), DashStyle.getElementName(), SUBFORM_NAME, ColorPaint.getElementName() };
    }

    /**
     * Gets the layout.
     *
     * @return The layout.
     */
    @Override
    public KeywordTokensThroughLong getLayout()
    {
        return (KeywordTokensThroughLong) getProperty("layout").getValue();
    }

    /**
     * Gets the spacing.
     *
     * @return The spacing.
     */
    @Override
    public Spacing getSpacing()
    {
        // When no Spacing child exists, a new default Spacing is returned. It is not stored on
        // this element.
        Spacing spacing = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((getChild(Spacing.getElementName())), Spacing.class);

        if (spacing == null)
        {
            spacing = new Spacing();
        }

        return spacing;
    }

    /**
     * Gets the type of the anchor.
     *
     * @return The anchor type.
     */
    @Override
    public KeywordTokensThroughConst getAnchorType()
    {
        return (KeywordTokensThroughConst) getProperty("anchorType").getValue();
    }

    /**
     * Gets the x.
     *
     * @return X.
     */
    @Override
    public float getX()
    {
        // The x, y, w, h, min and max getters all unbox floats registered in the constructor,
        // where each defaults to 0.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("x").getValue(), float.class).floatValue();
    }

    /**
     * Gets the y.
     *
     * @return Y.
     */
    @Override
    public float getY()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("y").getValue(), float.class).floatValue();
    }

    /**
     * Gets the h.
     *
     * @return H.
     */
    @Override
    public float getH()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("h").getValue(), float.class).floatValue();
    }

    /**
     * Gets the w.
     *
     * @return W.
     */
    @Override
    public float getW()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("w").getValue(), float.class).floatValue();
    }

    /**
     * Gets the minimum h.
     *
     * @return MinH.
     */
    @Override
    public float getMinH()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("minH").getValue(), float.class).floatValue();
    }

    /**
     * Gets the maximum h.
     *
     * @return MaxH.
     */
    @Override
    public float getMaxH()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("maxH").getValue(), float.class).floatValue();
    }

    /**
     * Gets the minimum w.
     *
     * @return MinW.
     */
    @Override
    public float getMinW()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("minW").getValue(), float.class).floatValue();
    }

    /**
     * Gets the maximum w.
     *
     * @return The maximum w.
     */
    @Override
    public float getMaxW()
    {
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("maxW").getValue(), float.class).floatValue();
    }

    /**
     * Gets the col span.
     *
     * @return The col span.
     */
    @Override
    public int getColSpan()
    {
        // Defaults to 1 from the constructor.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.requireNotNull(getProperty("colSpan").getValue(), int.class).intValue();
    }

    /**
     * Gets the width of the columns.
     *
     * @return The width of the columns.
     */
    public float[] getColumnWidths()
    {
        // Starts as the empty array registered in the constructor.
        return com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.coerce(getProperty("columnWidths").getValue(), float[].class);
    }

    /**
     * Gets the size.
     *
     * @return Always the empty size.
     */
    @Override
    public com.aspose.slides.internal.system.drawing.SizeF getSize()
    {
        // The size is not stored here, so this always returns SizeF.EMPTY; width and height are
        // read through getW and getH.
        return com.aspose.slides.internal.system.drawing.SizeF.EMPTY;
    }

    /**
     * Sets the size; the value is ignored.
     *
     * @param value The value.
     */
    @Override
    public void setSize(com.aspose.slides.internal.system.drawing.SizeF value)
    {
    }

    /**
     * Lays out the drawn content and the border.
     *
     * @param builder The builder.
     * @param offset  The offset.
     * @param size    The size.
     */
    @Override
    public void layout(com.aspose.p6a2feef8.layout.LayoutBuilder builder, com.aspose.slides.internal.system.drawing.PointF offset, com.aspose.slides.internal.system.drawing.SizeF size)
    {
        // A DrawContent child is preferred. Only when it is absent is a DrawContent looked for
        // inside a ValueField child.
        DrawContent draw = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((getChild(DrawContent.getElementName())), DrawContent.class);
        Canvas canvas = new Canvas();

        if (draw == null)
        {
            ValueField vf = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((getChild(ValueField.getElementName())), ValueField.class);

            if (vf != null)
            {
                draw = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((vf.getNodes().find(DrawContent.getElementName())), DrawContent.class);
            }
        }

        if (draw != null)
        {
            draw.draw(canvas, offset.copy(), size.copy());
        }

        // The border is drawn after the content, onto the same canvas.
        OutlineEffect eff = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast((getChild(OutlineEffect.getElementName())), OutlineEffect.class);

        if (eff != null)
        {
            eff.draw(canvas, offset.copy(), size.copy());
        }

        // The canvas is added even when neither content nor border drew anything.
        builder.addItem(canvas);
    }
}
