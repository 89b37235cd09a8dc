/*
 * Registers the SVGSetElement interface as a child of SVGAnimationElement while adding no members
 * of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.svg.SvgSetElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgSetElementBinding extends ElementBinding<SvgSetElement> {
    public SvgSetElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGSetElement";
    }

    /**
     * Names SVGAnimationElement as the parent interface, the only link this binding adds beyond
     * its own interface name.
     */
    @Override
    public String getBaseName() {
        return "SVGAnimationElement";
    }

    /**
     * Left empty, so no properties, constants or methods are registered for this interface itself.
     */
    @Override
    protected void defineMembers(MemberBinder memberBinder) {
    }
}
