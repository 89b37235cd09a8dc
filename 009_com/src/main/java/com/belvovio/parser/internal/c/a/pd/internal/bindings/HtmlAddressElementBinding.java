/*
 * Binds the name HTMLAddressElement to HtmlAddressElement, gives HTMLElement as its base type
 * name, and registers no attributes of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlAddressElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class HtmlAddressElementBinding extends ElementBinding<HtmlAddressElement> {
    public HtmlAddressElementBinding(HtmlDocument htmlDocument) {
        super(htmlDocument);
    }

    @Override public String getElementName() {
        return "HTMLAddressElement";
    }

    @Override public String getBaseTypeName() {
        return "HTMLElement";
    }

    /**
     * The body is empty, so this class adds no properties to the binder.
     */
    @Override
    protected void registerAttributes(MemberBinder memberBinder) {
    }
}
