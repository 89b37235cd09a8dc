/*
 * Specialises ConvertibleValue for SvgLengthList values; copyWith returns a new PointProperty
 * built from the given default value and copy function, mirroring the constructor.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class PointProperty extends ConvertibleValue<SvgLengthList> {
    
    public PointProperty(SvgLengthList defaultValue, Func1<SvgLengthList, SvgLengthList> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgLengthList defaultValue, Func1<SvgLengthList, SvgLengthList> copyFunc) {
        return new PointProperty(defaultValue, copyFunc);
    }
}
