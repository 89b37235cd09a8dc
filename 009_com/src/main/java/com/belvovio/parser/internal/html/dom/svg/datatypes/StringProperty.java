/*
 * Specialises ConvertibleValue for String values; copyWith returns a new StringProperty built from
 * the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class StringProperty extends ConvertibleValue<String> {
    
    public StringProperty(String defaultValue, Func1<String, String> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(String defaultValue, Func1<String, String> copyFunc) {
        return new StringProperty(defaultValue, copyFunc);
    }
}
