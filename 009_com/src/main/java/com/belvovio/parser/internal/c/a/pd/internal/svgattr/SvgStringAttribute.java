package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * Represents a string wrapper with SVG datatypes.
 */
public class SvgStringAttribute extends SvgPropertyWrapper {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     */
    public SvgStringAttribute(SvgElement owner, String attributeName) {
        // When no default is given, the empty string is used.
        this(owner, attributeName, StringUtils.EMPTY);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     */
    public SvgStringAttribute(SvgElement owner, String attributeName, String defaultValue) {
        super(owner, attributeName, defaultValue);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     * @param fallback      The fallback value.
     */
    public SvgStringAttribute(SvgElement owner, String attributeName, String defaultValue, String fallback) {
        // Group 0 is used when no group is given.
        this(owner, attributeName, defaultValue, fallback, 0);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     * @param fallback      The fallback value.
     */
    public SvgStringAttribute(SvgElement owner, String attributeName, String defaultValue, String fallback, int group) {
        super(owner, attributeName, defaultValue, fallback, group);
    }

    /**
     * Wraps the given string as a string value.
     *
     * @param value The value to wrap.
     * @return The string value.
     */
    public StringProperty parseString(String value) {
        // A null input is replaced by this attribute's default value before it is wrapped.
        if (value == null) {
            value = getDefaultValue();
        }

        // The cast requires wrapValue to return a StringProperty.
        return (StringProperty) wrapValue(value);
    }

    /**
     * Creates the "string" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected StringProperty createString(String value, Func1<String, String> wrapper) {
        return new StringProperty(value, wrapper);
    }

    /**
     * Applies the specified value.
     *
     * @param value The value.
     */
    protected void applyString(String value) {
        ((StringProperty)getValue()).setBaseValue(value);
    }

    @Override
    protected void applyValue(Object value) {
        // applyString sets the base value of the current StringProperty in place. No new property
        // object is created.
        applyString((String) value);
    }

    @Override
    protected ConvertibleValue createValue(Object data, Func1 wrapper) {
        // data must be a String. Any other type throws a ClassCastException here.
        return createString((String) data, wrapper);
    }

    @Override
    public Object parseValue(String value) {
        // Delegates to parseString, so a null input also falls back to the default value.
        return parseString(value);
    }
}
