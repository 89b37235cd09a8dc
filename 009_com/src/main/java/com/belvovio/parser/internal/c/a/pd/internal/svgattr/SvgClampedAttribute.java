/*
 * Wraps an SVG length attribute whose parsed value can be raised to zero when it is negative. The
 * base class does the parsing and this class then adjusts the result. Only the five-argument
 * constructor can turn clamping on, because each shorter constructor passes false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

/**
 * SVG length attribute that can clamp negative values to zero.
 */
public class SvgClampedAttribute extends SvgPropertyWrapper {
    private boolean clamp;
    /**
     * Defaults to "0" with length type 1, while the three-argument form that takes a default
     * string uses type 0.
     */
    public SvgClampedAttribute(SvgElement owner, String name){ this(owner, name, "0", 1); }
    public SvgClampedAttribute(SvgElement owner, String name, int lengthType){
        this(owner, name, "0", lengthType);
    }
    public SvgClampedAttribute(SvgElement owner, String name, String defaultValue){
        this(owner, name, defaultValue, false, 0);
    }
    public SvgClampedAttribute(SvgElement owner, String name, String defaultValue, int lengthType){
        this(owner, name, defaultValue, false, lengthType);
    }
    public SvgClampedAttribute(SvgElement owner, String name, String defaultValue, boolean clamp, int lengthType){
        super(owner, name, defaultValue, lengthType);
        this.clamp = clamp;
    }
    /**
     * Only the base value is checked: a parsed -3 becomes 0 when clamp is set and stays -3
     * otherwise.
     */
    public NodeProperty parseClampedValue(String value){
        NodeProperty parsed = (NodeProperty) super.parseValue(value);
        if((clamp) && (parsed.getBaseValue().getValue() < 0.0F)) { parsed.getBaseValue().setValue(0.0F); }
        return parsed;
    }
    /**
     * Pairs the base length with the given animation function for createAnimatedValue.
     */
    protected NodeProperty createAnimatedClamped(SvgLength baseValue, Func1<SvgLength,SvgLength> animatedValue){
        return new NodeProperty(baseValue, animatedValue);
    }
    /**
     * Copies the value through its string form into the existing base length rather than swapping
     * in the given object.
     */
    protected void setClampedValue(SvgLength value){
        ((NodeProperty) getValue()).getBaseValue().setValueAsString(value.getValueAsString());
    }
    @Override
    protected void applyBaseValue(Object value){
        setClampedValue((SvgLength) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedClamped((SvgLength) baseValue, animatedValue);
    }
    @Override
    public Object parseValue(String value){
        return parseClampedValue(value);
    }
}
