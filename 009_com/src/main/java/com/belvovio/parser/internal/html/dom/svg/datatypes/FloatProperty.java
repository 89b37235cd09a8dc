/*
 * Specialises ConvertibleValue for Float values; copyWith returns a new FloatProperty built from
 * the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class FloatProperty extends ConvertibleValue<Float> {
    
    public FloatProperty(Float defaultValue, Func1<Float, Float> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Float defaultValue, Func1<Float, Float> copyFunc) {
        return new FloatProperty(defaultValue, copyFunc);
    }
}
