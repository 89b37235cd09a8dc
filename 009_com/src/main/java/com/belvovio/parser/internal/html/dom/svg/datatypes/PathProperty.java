/*
 * Wraps a SegmentList default in the raw ConvertibleValue type. The Object-typed copyWith casts
 * its default to SegmentList and delegates to the typed overload, so a default of any other type
 * throws ClassCastException.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;

public class PathProperty extends ConvertibleValue {
    
    public PathProperty(SegmentList defaultValue, Func1<SegmentList, SegmentList> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    public Object copyWith(SegmentList defaultValue, Func1<SegmentList, SegmentList> copyFunc) {
        return new PathProperty(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(Object defaultValue, Func1 copyFunc) {
        return copyWith((SegmentList) defaultValue, copyFunc);
    }
}
