/*
 * Lays out a button as a labeled shape. On the first layout call it builds the shape and labels it
 * with the string of the "#value" node found under its grandparent. Each later call moves and
 * resizes that same shape, attaches it to the main canvas, and registers the shape and canvases
 * with the builder. The constructor seeds the "highlight", "use" and "usehref" attributes.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.LayoutItem;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.forms.layout.Visitor;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.LabeledShape;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ButtonControl extends PortionSettings implements LayoutItem {

    public ButtonControl() {
        KeyEnumerator.setObject(this, "highlight", ValueConverter.cloneValue(HighlightKind.DEFAULT));
        KeyEnumerator.setString(this, "use", "");
        KeyEnumerator.setString(this, "usehref", "");
    }

    @Override
    public void accept(Visitor mVisitor) {
        // The base-class traversal sits between visitButton and visitButtonEnd, so a visitor gets
        // matching begin and end calls around the children.
        mVisitor.visitButton(this);
        super.accept(mVisitor);
        mVisitor.visitButtonEnd(this);
    }

    @Override
    public PropertyValue create() {
        return new ButtonControl();
    }

    public static String getTagName() {
        return "button";
    }

    @Override
    public String getName() {
        return getTagName();
    }

    @Override
    public String[] getPropertyNames() {
        return new String[]{
                IFormattable.getTagName()};
    }

    /**
     * Built lazily on the first layout and kept afterwards, so the label is read only once and
     * later value changes do not reach it.
     */
    private LabeledShape control;

    @Override
    public void layout(Canvas aCanvas, Canvas aOverlay, LayoutBuilder builder, PointF offset, SizeF size) {
        if (control == null) {
            control = new LabeledShape(PointF.ZERO.copy(), "", SizeF.EMPTY.copy());
            // Searches two levels up, from the parent's parent. If nothing is resolved or the
            // first match is not a ValueField, the label stays empty. If the ValueField has no
            // child, readValue returns null and that becomes the name.
            ValueField field = ValueConverter.cast(getParent().getParent().getNodes().resolveFirst("#value"), ValueField.class);
            if (field != null) {
                control.setName(field.readValue());
            }
        }
        // The caller's offset and size are written into the shape's own location and size objects
        // on every call, so repeated layouts reposition the shape.
        offset.copyTo(control.getLocation());
        size.copyTo(control.getSize());
        control.attachTo(aCanvas);
        builder.addItem(control);
        builder.addCanvas(aCanvas);
        // The overlay canvas is optional and is added after the main canvas.
        if (aOverlay != null) {
            builder.addCanvas(aOverlay);
        }
    }

    @Override
    public Object copy() {
        return super.copy();
    }


}
