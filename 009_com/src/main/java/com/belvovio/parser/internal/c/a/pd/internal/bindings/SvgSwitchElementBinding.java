/*
 * Registers the SVGSwitchElement interface as a child of SVGGraphicsElement while adding no
 * members of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.dom.svg.SvgSwitchElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class SvgSwitchElementBinding extends ElementBinding<SvgSwitchElement> {
    public SvgSwitchElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "SVGSwitchElement";
    }

    /**
     * Names SVGGraphicsElement as the parent interface, the only link this binding adds beyond its
     * own interface name.
     */
    @Override
    public String getBaseName() {
        return "SVGGraphicsElement";
    }

    /**
     * Left empty, so no properties, constants or methods are registered for this interface itself.
     */
    @Override
    protected void defineMembers(MemberBinder memberBinder) {
    }
}
