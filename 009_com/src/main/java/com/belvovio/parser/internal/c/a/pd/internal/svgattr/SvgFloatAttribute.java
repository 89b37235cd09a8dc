/*
 * Wraps an SVG attribute that holds a single float. parseFloatValue fetches the Float converter
 * from the style context's FormatterProvider. It parses the given text, or the default when none
 * is given, and wraps the number in a FloatProperty. The other overrides route base-class hooks to
 * FloatProperty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.c.a.pd.internal.pathparsing.FloatParser;

/**
 * SVG float attribute.
 */
public class SvgFloatAttribute extends SvgPropertyWrapper {
    public SvgFloatAttribute(SvgElement owner, String name){
        this(owner, name, "0");
    }
    public SvgFloatAttribute(SvgElement owner, String name, String defaultValue){
        super(owner, name, defaultValue);
    }
    public FloatProperty parseFloatValue(String value){
        float number;
        // The converter registered for Float is expected to be a FloatParser; a converter of any
        // other type fails this cast.
        FloatParser parser = (FloatParser) getStyleContext().getService(FormatterProvider.class).getConverter(TypeKey.of(Float.class));
        try{
            // Null input means the default text is parsed instead.
            if(value == null){ value = getDefaultValue(); }
            // When this call throws, the default text is parsed instead; a failure there
            // propagates to the caller.
            number = parser.parseFloatStringIndexed(getStyleContext(), value, 2);
        } catch(RuntimeException e){
            // fall back to the default value when the given one cannot be parsed
            number = parser.parseFloatString(getStyleContext(), getDefaultValue());
        }
        // The wrapper from createWrapper is passed in the place where the other create methods
        // pass an animation function.
        return new FloatProperty(number, createWrapper());
    }
    protected FloatProperty createAnimatedFloat(Float baseValue, Func1<Float, Float> animatedValue){
        return new FloatProperty(baseValue, animatedValue);
    }
    protected void setFloatValue(Float value){
        ((FloatProperty) getValue()).setBaseValue(value);
    }
    @Override
    protected void applyBaseValue(Object value){
        setFloatValue((Float) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedFloat((Float) baseValue, animatedValue);
    }
    @Override
    public Object parseValue(String value){
        return parseFloatValue(value);
    }
}
