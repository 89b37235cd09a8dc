/*
 * Specialises ConvertibleValue for SvgLength values; copyWith returns a new NodeProperty built
 * from the given default value and copy function.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;

public class NodeProperty extends ConvertibleValue<SvgLength> {
    
    public NodeProperty(SvgLength defaultValue, Func1<SvgLength, SvgLength> copyFunc) {
        super(defaultValue, copyFunc);
    }
    
    @Override
    public Object copyWith(SvgLength defaultValue, Func1<SvgLength, SvgLength> copyFunc) {
        return new NodeProperty(defaultValue, copyFunc);
    }
}
