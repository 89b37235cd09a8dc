/*
 * Specialises ConvertibleValue for SvgNumberList values; copyWith returns a new ShapeProperty
 * built from the given default value and copy function, mirroring the constructor.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class ShapeProperty extends ConvertibleValue<SvgNumberList> {
    
    public ShapeProperty(SvgNumberList defaultValue, Func1<SvgNumberList, SvgNumberList> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgNumberList defaultValue, Func1<SvgNumberList, SvgNumberList> copyFunc) {
        return new ShapeProperty(defaultValue, copyFunc);
    }
}
