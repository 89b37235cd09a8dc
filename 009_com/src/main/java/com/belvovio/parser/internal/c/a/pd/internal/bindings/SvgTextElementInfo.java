/*
 * Registers the SVGTextElement interface name with SVGTextPositioningElement as its base and adds
 * no members of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgTextElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgTextElementInfo extends ElementBinding<SvgTextElement> {
    public SvgTextElementInfo(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override
    public String getElementName() {
        return "SVGTextElement";
    }

    @Override
    public String getBaseElementName() {
        return "SVGTextPositioningElement";
    }

    /**
     * Empty: this binding adds no constants, properties or methods to membersMap.
     */
    @Override
    protected void registerAttributes(MemberBinder membersMap) {
    }
}
