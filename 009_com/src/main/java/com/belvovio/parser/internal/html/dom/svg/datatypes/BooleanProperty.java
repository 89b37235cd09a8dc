/*
 * Specialises ConvertibleValue for Boolean values; copyWith returns a new BooleanProperty built
 * from the given default and copy function, just as the constructor does.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class BooleanProperty extends ConvertibleValue<Boolean> {
    
    public BooleanProperty(boolean defaultValue, Func1<Boolean, Boolean> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Boolean defaultValue, Func1<Boolean, Boolean> copyFunc) {
        return new BooleanProperty(defaultValue, copyFunc);
    }
}
