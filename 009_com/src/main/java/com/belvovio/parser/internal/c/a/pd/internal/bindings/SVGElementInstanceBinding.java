/*
 * Registers the script class "SVGElementInstance" for SvgIndexedElement objects and names
 * "ShadowRoot" as its parent class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgIndexedElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SVGElementInstanceBinding extends ElementBinding<SvgIndexedElement> {
    public SVGElementInstanceBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "SVGElementInstance";
    }

    @Override
    public String getParentName() {
        return "ShadowRoot";
    }

    /**
     * The body is empty, so this class adds no properties, methods or constants of its own.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
