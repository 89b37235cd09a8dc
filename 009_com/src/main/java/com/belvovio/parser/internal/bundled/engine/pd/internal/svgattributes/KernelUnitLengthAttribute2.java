/*
 * Declares the SVG kernelUnitLength attribute of an element as a float list whose default text is
 * the pair 0 0.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgFloatListAttribute;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public class KernelUnitLengthAttribute2 extends SvgFloatListAttribute {
    public KernelUnitLengthAttribute2(SvgElement element, HtmlDocument document) {
        super(element, "kernelUnitLength", "0 0");
    }
}
