/*
 * Base for value classes that extend StyleProperty: it passes the given kind to the superclass and
 * makes every accessor and setter here throw a DomException with code 15. Subclasses override only
 * the accessors they support, such as getNumber in DimensionValue and LengthValue, getDecoration
 * in CounterValue or getPosition in RgbColorValue. Any other call fails at run time instead of
 * returning a default.
 */
package com.aspose.css.handlers.values;

import com.aspose.css.ScaledPaint;
import com.aspose.css.StyleNode;
import com.aspose.html.css.dom.DomException;

public abstract class ValueBase extends com.aspose.css.StyleProperty {
    protected ValueBase(short kind) {
        super(kind);
    }

    @Override
    public float getNumber(short unit) {
        throw new DomException((byte) 15);
    }

    @Override
    public com.aspose.css.ElementCursor getDecoration() {
        throw new DomException((byte) 15);
    }

    @Override
    public ScaledPaint getBox() {
        throw new DomException((byte) 15);
    }

    @Override
    public StyleNode getPosition() {
        throw new DomException((byte) 15);
    }

    @Override
    public String getLabel() {
        throw new DomException((byte) 15);
    }

    @Override
    public void setNumber(short unit, float value) {
        throw new DomException((byte) 15);
    }

    @Override
    public void setText(short unit, String value) {
        throw new DomException((byte) 15);
    }
}
