/*
 * Binds a name string to a value: prepare evaluates the stored name against the layout pass
 * context and options and keeps the result as the value. Style kind and color come from the owning
 * LineRenderer, width is always zero, and completion and shape application do nothing.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.graphics.StyleKind;

class NameBinding extends BindingBase {
    private String name;
    private final LineRenderer owner;
    
    NameBinding(Object o, LineRenderer owner) {
        this.owner = owner;
        // The argument is cast to String, so any other object type fails here with a
        // ClassCastException.
        setName((String) o);
    }
    
    @Override
    protected void prepare(LayoutPass layoutPass) {
        setValue(evaluate(getName(), layoutPass.getContext(), layoutPass.getOptions()).getResult());
    }

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    @Override
    protected StyleKind resolveStyleKind() {
        return owner.getStyleKind();
    }

    @Override
    protected Rgb getColor() {
        return owner.getColor();
    }

    @Override
    protected void complete(LayoutPass layoutPass) {
    }

    @Override
    protected float getWidth() {
        return 0;
    }

    @Override
    protected void applyTo(LeaderLinesShapeImpl shape) {
    }

    final StyleKind getKind() {
        return resolveStyleKind();
    }
}
