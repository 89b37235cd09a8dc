/*
 * Wraps a named SVG attribute whose value is a Boolean, mapping the base-class hooks onto
 * BooleanProperty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.BooleanProperty;

/**
 * SVG Boolean attribute.
 */
public class SvgBooleanAttribute extends SvgPropertyWrapper {
    public SvgBooleanAttribute(SvgElement owner, String name, String defaultValue){
        super(owner, name, defaultValue);
    }
    /**
     * Pairs the Boolean base value with the given animation function; it is reached through
     * createAnimatedValue.
     */
    protected BooleanProperty createAnimatedBoolean(Boolean baseValue, Func1<Boolean, Boolean> animatedValue){
        return new BooleanProperty(baseValue, animatedValue);
    }
    /**
     * Replaces the base value inside the current property, which must already exist and be a
     * BooleanProperty.
     */
    protected void setBooleanValue(Boolean value){
        ((BooleanProperty) getValue()).setBaseValue(value);
    }
    /**
     * Receives an untyped value from the base class, and an argument that is not a Boolean fails
     * the cast.
     */
    @Override
    protected void applyBaseValue(Object value){
        setBooleanValue((Boolean) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedBoolean((Boolean) baseValue, animatedValue);
    }
}
