/*
 * Declares the binding named SVGGElement for SvgGroupElement objects, with SVGGraphicsElement as
 * its base name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgGroupElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgGElementBinding extends ElementBinding<SvgGroupElement> {
    public SvgGElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getElementName() {
        return "SVGGElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGGraphicsElement";
    }

    @Override
    protected void defineMembers(MemberBinder memberBinder) {
    }
}
