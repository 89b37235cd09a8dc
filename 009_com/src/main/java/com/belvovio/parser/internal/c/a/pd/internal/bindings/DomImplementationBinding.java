package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElementFactory;

/**
 * Bound to script as DOMImplementationHTML, with DOMImplementation as its base interface name.
 */
public class DomImplementationBinding extends ElementBinding<HtmlElementFactory> {
    public DomImplementationBinding(HtmlDocument document) {
        super(document);
    }

    // <summary>
    // Gets an interface name.
    // </summary>
    @Override
    public String getInterfaceName() {
        return "DOMImplementationHTML";
    }

    // <summary>
    // Gets a base interface name.
    // </summary>
    @Override
    public String getBaseInterfaceName() {
        // defineMembers adds nothing, so this interface has no members of its own beyond what the
        // base name links to.
        return "DOMImplementation";
    }

    // <summary>
    // Defines members.
    // </summary>
    @Override
    protected void defineMembers(MemberBinder binder) {

    }

}
