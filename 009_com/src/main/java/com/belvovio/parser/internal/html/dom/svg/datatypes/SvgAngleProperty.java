/*
 * Specialises ConvertibleValue for SvgAngle values; copyWith returns a new SvgAngleProperty built
 * from the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class SvgAngleProperty extends ConvertibleValue<SvgAngle> {
    
    public SvgAngleProperty(SvgAngle defaultValue, Func1<SvgAngle, SvgAngle> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgAngle defaultValue, Func1<SvgAngle, SvgAngle> copyFunc) {
        return new SvgAngleProperty(defaultValue, copyFunc);
    }
}
