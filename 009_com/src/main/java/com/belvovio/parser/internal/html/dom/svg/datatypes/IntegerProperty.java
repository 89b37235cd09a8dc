/*
 * Specialises ConvertibleValue for Integer values; copyWith returns a new IntegerProperty built
 * from the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class IntegerProperty extends ConvertibleValue<Integer> {
    
    public IntegerProperty(Integer defaultValue, Func1<Integer, Integer> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Integer defaultValue, Func1<Integer, Integer> copyFunc) {
        return new IntegerProperty(defaultValue, copyFunc);
    }
}
