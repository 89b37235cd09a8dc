/*
 * Base for SVG attributes whose value is one keyword from a fixed set, stored as an integer code.
 * Subclasses supply the keyword-to-code map. getEnumValue turns text into a code and falls back to
 * the default keyword; serializeValue turns the code back into its keyword by searching the same
 * map. The parsed code is wrapped as an IntegerProperty, and assignValue and copyValueFrom both
 * copy its base value into the current property.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgPropertyWrapper;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.Operators;

import java.util.Iterator;

public abstract class SvgEnumAttribute extends SvgPropertyWrapper {
    protected SvgEnumAttribute(SvgElement owner, String name, String defaultValue){
        super(owner, name, defaultValue);
    }
    /**
     * The map is used in both directions, and getEnumValue looks up empty and unknown input under
     * the default keyword, so the map is expected to hold that keyword.
     */
    protected abstract Dictionary<String,Integer> getKeywordMap();
    public IntegerProperty getEnumValue(String val){
        // Null and empty input both become the default keyword, and an unknown keyword is then
        // given the default's code as well.
        if(StringUtils.isNullOrEmpty(val)) {val = getDefaultValue();}
        int value = (!getKeywordMap().containsKey(val)) ? (Integer) getKeywordMap().get_Item(getDefaultValue()) : (Integer) getKeywordMap().get_Item(val);
        return (IntegerProperty) wrapValue(value);
    }
    protected IntegerProperty createAnimatedEnum(Integer baseVal, Func1<Integer,Integer> anim){
        return new IntegerProperty(baseVal, anim);
    }
    protected void setEnumValue(IntegerProperty svgEnum){
        ((IntegerProperty) getValue()).setBaseValue(svgEnum.getBaseValue());
    }
    @Override
    protected String serializeValue(ConversionContext context) {
        int val = ((IntegerProperty) getValue()).getBaseValue().intValue();
        String result = StringUtils.EMPTY;
        // A code whose low 16 bits are zero, such as 0, serializes to the empty string without any
        // search.
        if((val & 0xffff) != 0) {
            // Runs a linear search for the first keyword with this code; if none matches, the
            // result stays empty.
            Iterator iterator = getKeywordMap().entryIterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair pair = (KeyValuePair) iterator.next();
                    if(((Integer) pair.getValue()).intValue() == val) {
                        result = (String) pair.getKey();
                        break;
                    }
                }
            } finally {
                // The iterator is disposed in finally when it implements Disposable, even when the
                // search breaks early.
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        return result;
    }
    @Override
    protected void assignValue(AnimatedProperty value) {
        setEnumValue((IntegerProperty) value);
    }
    @Override
    protected AnimatedProperty createAnimatedValue(Object baseValue, Func1 animatedValue){
        return createAnimatedEnum((Integer) baseValue, animatedValue);
    }
    @Override
    public Object parseValue(String value){
        return getEnumValue(value);
    }
    @Override
    protected void copyValueFrom(Object value) {
        setEnumValue((IntegerProperty) value);
    }
}
