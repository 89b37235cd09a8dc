/*
 * Specialises ConvertibleValue for SvgRect values; copyWith returns a new MatrixProperty built
 * from the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class MatrixProperty extends ConvertibleValue<SvgRect> {
    
    public MatrixProperty(SvgRect defaultValue, Func1<SvgRect, SvgRect> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgRect defaultValue, Func1<SvgRect, SvgRect> copyFunc) {
        return new MatrixProperty(defaultValue, copyFunc);
    }
}
