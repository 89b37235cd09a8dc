/*
 * Declares the SVG baseFrequency attribute of an element as a float list whose default text is the
 * pair 0 0.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatListAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class BaseFrequencyAttribute extends SvgFloatListAttribute {
    public BaseFrequencyAttribute(SvgElement element) {
        super(element, "baseFrequency", "0 0");
    }
}
