/*
 * Specialises ConvertibleValue for SvgTransformList values; copyWith returns a new RectProperty
 * built from the given default value and copy function, mirroring the constructor.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class RectProperty extends ConvertibleValue<SvgTransformList> {
    
    public RectProperty(SvgTransformList defaultValue, Func1<SvgTransformList, SvgTransformList> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgTransformList defaultValue, Func1<SvgTransformList, SvgTransformList> copyFunc) {
        return new RectProperty(defaultValue, copyFunc);
    }
}
