/*
 * Binds HtmlUnknownElement objects under the interface name HTMLUnknownElement with HTMLElement as
 * parent. registerProperties adds no properties or methods, so this class supplies only those two
 * names.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.HtmlUnknownElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;

public class HtmlUnknownElementBinding
        extends ElementBinding<HtmlUnknownElement> {

    public HtmlUnknownElementBinding(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getInterfaceName() {
        return "HTMLUnknownElement";
    }

    @Override
    public String getParentName() {
        return "HTMLElement";
    }

    @Override
    protected void registerProperties(MemberBinder binder) {
    }
}
