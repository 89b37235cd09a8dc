/*
 * Wraps an SVG length attribute as a plain float and maps the base-class hooks onto FloatProperty.
 * Parsing is left to the base class, because parseValue is not overridden.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

public class SvgLengthAttribute extends SvgPropertyWrapper {
    /**
     * Defaults to "0" when no default text is given.
     */
    public SvgLengthAttribute(SvgElement owner, String name){
        this(owner, name, "0");
    }
    public SvgLengthAttribute(SvgElement owner, String name, String defaultValue){
        super(owner, name, defaultValue);
    }
    /**
     * Used by createAnimatedValue to pair the base float with its animation function.
     */
    protected FloatProperty createAnimatedLength(Float baseValue, Func1<Float, Float> animatedValue){
        return new FloatProperty(baseValue, animatedValue);
    }
    /**
     * Sets the base value inside the current FloatProperty, so that property must already exist.
     */
    protected void setLengthValue(Float value){
        ((FloatProperty) getValue()).setBaseValue(value);
    }
    @Override
    protected void applyBaseValue(Object value){
        setLengthValue((Float) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedLength((Float) baseValue, animatedValue);
    }
}
