/*
 * Specialises ConvertibleValue for Long values; copyWith returns a new LongProperty built from the
 * given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class LongProperty extends ConvertibleValue<Long> {
    
    public LongProperty(Long defaultValue, Func1<Long, Long> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Long defaultValue, Func1<Long, Long> copyFunc) {
        return new LongProperty(defaultValue, copyFunc);
    }
}
