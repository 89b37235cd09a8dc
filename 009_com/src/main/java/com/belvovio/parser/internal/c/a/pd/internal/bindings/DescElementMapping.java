/*
 * Registers the SVGDescElement interface name, with SVGElement as its base, over SvgFilterElement.
 * Its empty registerAttributes adds no constants or properties, so the binder is left unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgFilterElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class DescElementMapping extends ElementBinding<SvgFilterElement> {
    public DescElementMapping(HtmlDocument owner) {
        super(owner);
    }

    @Override
    public String getElementName() {
        return "SVGDescElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGElement";
    }

    @Override
    protected void registerAttributes(MemberBinder binder) {
    }
}
