package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.MatrixProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;

/**
 * Represents a rect wrapper with SVG datatypes.
 */
public class SvgRectAttribute extends SvgPropertyWrapper {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner                  The owner attribute.
     * @param attributeName          Name of the attribute.
     */
    public SvgRectAttribute(SvgElement owner, String attributeName) {
        // When no default is given, four zeros are used.
        this(owner, attributeName, "0 0 0 0");
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner                  The owner attribute.
     * @param attributeName          Name of the attribute.
     * @param defaultValue           The default value.
     */
    public SvgRectAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates the "Rect" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected MatrixProperty createRect(SvgRect value, Func1<SvgRect, SvgRect> wrapper) {
        // The wrapper is handed to the MatrixProperty together with the initial rect.
        return new MatrixProperty(value, wrapper);
    }

    /**
     * Applies the specified value.
     *
     * @param value The value.
     */
    protected void applyRect(SvgRect value) {
        (((MatrixProperty) getValue())).getBaseValue().setX(value.getX());
        (((MatrixProperty) getValue())).getBaseValue().setY(value.getY());
        (((MatrixProperty) getValue())).getBaseValue().setWidth(value.getWidth());
        (((MatrixProperty) getValue())).getBaseValue().setHeight(value.getHeight());
    }

    @Override
    protected void applyValue(Object value) {
        // applyRect copies X, Y, Width and Height into the existing base value rather than
        // replacing it. The MatrixProperty object therefore stays the same.
        applyRect((SvgRect) value);
    }

    @Override
    protected ConvertibleValue createValue(Object data, Func1 wrapper) {
        // data must be an SvgRect. Any other type throws a ClassCastException here.
        return createRect((SvgRect) data, wrapper);
    }
}
