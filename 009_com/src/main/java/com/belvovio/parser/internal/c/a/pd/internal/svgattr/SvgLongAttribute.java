package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;

/**
 * Represents a long wrapper with SVG datatypes.
 */
public class SvgLongAttribute extends SvgPropertyWrapper {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     */
    public SvgLongAttribute(SvgElement owner, String attributeName) {
        // When no default is given, the string "0" is used.
        this(owner, attributeName, "0");
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     */
    public SvgLongAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates the "Long" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected LongProperty createLong(Long value, Func1<Long, Long> wrapper) {
        // The wrapper is handed to the LongProperty together with the initial value.
        return new LongProperty(value, wrapper);
    }

    /**
     * Applies the specified value.
     *
     * @param value The value.
     */
    protected void applyLong(Long value) {
        (((LongProperty) getValue())).setBaseValue(value);
    }

    @Override
    protected void applyValue(Object value) {
        // applyLong sets the base value of the current LongProperty in place. No new property
        // object is created.
        applyLong((Long) value);
    }

    @Override
    protected ConvertibleValue createValue(Object data, Func1 wrapper) {
        // data must be a Long. Any other type throws a ClassCastException here.
        return createLong((Long) data, wrapper);
    }
}
