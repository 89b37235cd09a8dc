/*
 * Wraps an SvgPointList default in the raw ConvertibleValue type. The Object-typed copyWith casts
 * its default to SvgPointList and delegates to the typed overload, so any other type throws
 * ClassCastException.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class SegmentProperty extends ConvertibleValue {
    
    public SegmentProperty(SvgPointList defaultValue, Func1<SvgPointList, SvgPointList> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    public Object copyWith(SvgPointList defaultValue, Func1<SvgPointList, SvgPointList> copyFunc) {
        return new SegmentProperty(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Object defaultValue, Func1 copyFunc) {
        return copyWith((SvgPointList) defaultValue, copyFunc);
    }
}
