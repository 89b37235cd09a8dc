/*
 * Specialises ConvertibleValue for SvgPreserveAspectRatio values; copyWith returns a new
 * TransformProperty built from the given default value and copy function, mirroring the
 * constructor.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class TransformProperty extends ConvertibleValue<SvgPreserveAspectRatio> {
    
    public TransformProperty(SvgPreserveAspectRatio defaultValue, Func1<SvgPreserveAspectRatio, SvgPreserveAspectRatio> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgPreserveAspectRatio defaultValue, Func1<SvgPreserveAspectRatio, SvgPreserveAspectRatio> copyFunc) {
        return new TransformProperty(defaultValue, copyFunc);
    }
}
