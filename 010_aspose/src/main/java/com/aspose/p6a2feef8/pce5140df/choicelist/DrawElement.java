/*
 * Holds a positioned drawable element. The constructor defines anchorType, colSpan (default 1),
 * locale, presence, relevant and the float geometry attributes (x, y, w, h, the min and max sizes,
 * rotate), all defaulting to 0. It then attaches a PortionLayouter bound to this element. The
 * geometry getters unbox the stored attribute values, and the text value is read and written
 * through a child node named "value". Sizing and painting go through the layouter. setSize writes
 * w and h, resets the layouter and runs layout again.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

public class DrawElement extends com.aspose.p6a2feef8.layout.PortionSettings implements com.aspose.p6a2feef8.layout.ItemKey  {
    public DrawElement()
    {
        KeyEnumerator.defineValue(this, "anchorType", com.aspose.slides.internal.util.ValueConverter.cloneValue(KeywordTokensThroughConst.doToken));
        KeyEnumerator.defineInt(this, "colSpan", 1);
        KeyEnumerator.defineFloat(this, "h", 0F);
        KeyEnumerator.defineString(this, "locale", "");
        KeyEnumerator.defineFloat(this, "maxH", 0F);
        KeyEnumerator.defineFloat(this, "maxW", 0F);
        KeyEnumerator.defineFloat(this, "minH", 0F);
        KeyEnumerator.defineFloat(this, "minW", 0F);
        KeyEnumerator.defineValue(this, "presence", com.aspose.slides.internal.util.ValueConverter.cloneValue(PresenceKind.defaultValue));
        KeyEnumerator.defineString(this, "relevant", "");
        KeyEnumerator.defineFloat(this, "rotate", 0F);
        KeyEnumerator.defineFloat(this, "w", 0F);
        KeyEnumerator.defineFloat(this, "x", 0F);
        KeyEnumerator.defineFloat(this, "y", 0F);
        // The layouter is bound to this instance, which is why cloneNode gives the copy a layouter
        // of its own.
        binding = new com.aspose.p6a2feef8.layout.PortionLayouter(this);
    }

    @Override
    public java.lang.Object cloneNode() {
        final DrawElement copy = (DrawElement) super.cloneNode();
        // A fresh layouter bound to the copy makes the clone's layout and painting work from the
        // clone's own attributes.
        copy.binding = new com.aspose.p6a2feef8.layout.PortionLayouter(copy);
        return copy;
    }

    @Override
    public void accept(com.aspose.internal.layout.ElementVisitor visitor) {
        // Children visited by the base accept arrive between the beginDraw and endDraw callbacks.
        visitor.beginDraw(this);
        super.accept(visitor);
        visitor.endDraw(this);
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance() {
        return new DrawElement();
    }

    @Override
    public java.lang.String getElementName() {
        return DRAW_NAME;
    }

    @Override
    public String[] getAllowedChildren() {
        return new String[] { AssistElement.tagName(), OutlineEffect.tagName(), ParagraphFormat.tagName(), BoundsShapeRecord.tagName(), ExtrasElement.tagName(),
                FontModel.tagName(), NavigationModel.tagName(), Spacing.tagName(),  Alignment.tagName(),
                TraversalElement.tagName(), ShapeContent.tagName(), ValueField.tagName(), DashStyle.tagName() };
    }

    @Override
    public Spacing getSpacing() {
        // A missing Spacing child yields a new default Spacing that is never attached, so changes
        // made to it are not stored on this element.
        Spacing result = com.aspose.slides.internal.util.ValueConverter
                .cast(findChild(Spacing.tagName()), Spacing.class);
        if (result == null) {
            result = new Spacing();
        }
        return result;
    }

    @Override
    public KeywordTokensThroughConst getAnchorType() {
        return (KeywordTokensThroughConst) getAttribute("anchorType").getValue();
    }

    public PresenceKind getPresence() {
        return (PresenceKind) getAttribute("presence").getValue();
    }

    @Override
    public float getX() {
        // Each geometry getter reads an attribute defined as a float in the constructor; an unset
        // x reports its default of 0.
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("x").getValue(), float.class).floatValue();
    }

    @Override
    public float getY() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("y").getValue(), float.class).floatValue();
    }

    @Override
    public float getHeight() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("h").getValue(), float.class).floatValue();
    }

    @Override
    public float getWidth() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("w").getValue(), float.class).floatValue();
    }

    @Override
    public float getMinHeight() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("minH").getValue(), float.class).floatValue();
    }

    @Override
    public float getMaxHeight() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("maxH").getValue(), float.class).floatValue();
    }

    @Override
    public float getMinWidth() {
        return com.aspose.slides.internal.util.ValueConverter
                .requireNotNull(getAttribute("minW").getValue(), float.class).floatValue();
    }

    @Override
    public float getMaxWidth() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("maxW").getValue(),
                float.class).floatValue();
    }

    @Override
    public int getColSpan() {
        return com.aspose.slides.internal.util.ValueConverter.requireNotNull(getAttribute("colSpan").getValue(),
                int.class).intValue();
    }

    public java.lang.String getValue() {
        // The "value" child is looked up by name; if it is absent or not a ValueField, the result
        // is an empty string.
        ValueField valueField = com.aspose.slides.internal.util.ValueConverter.cast(getNodes().findByName("value"),
                ValueField.class);
        if (valueField == null) {
            return "";
        }
        return valueField.readValue();
    }

    public void setValue(java.lang.String value) {
        ValueField valueField = com.aspose.slides.internal.util.ValueConverter.cast(getNodes().findByName("value"),
                ValueField.class);
        // With no "value" child, setValue does nothing and no child is created for it.
        if (valueField == null) {
            return;
        }
        valueField.parseValue(value);
    }

    @Override
    public com.aspose.slides.internal.system.drawing.SizeF getSize() {
        // The size comes from the layouter's layout run over this element's attributes and
        // children.
        return binding.layout();
    }

    @Override
    public void setSize(com.aspose.slides.internal.system.drawing.SizeF value) {
        getAttribute("w").setValue(com.aspose.slides.internal.util.ValueConverter.cloneValue(value.getWidth()));
        getAttribute("h").setValue(com.aspose.slides.internal.util.ValueConverter.cloneValue(value.getHeight()));
        // The reset followed by getSize makes the layout run again with the new w and h; the size
        // that call returns is discarded.
        binding.reset();
        getSize();
    }

    @Override
    public void render(com.aspose.p6a2feef8.layout.LayoutBuilder layout, com.aspose.slides.internal.system.drawing.PointF point, com.aspose.slides.internal.system.drawing.SizeF size) {
        // Copies of the point and size are passed, so changes the layouter makes to them do not
        // reach the caller's objects.
        binding.paint(layout, point.copy(), size.copy());
    }

    private com.aspose.p6a2feef8.layout.PortionLayouter binding;
    public static final String DRAW_NAME = "draw";
}
