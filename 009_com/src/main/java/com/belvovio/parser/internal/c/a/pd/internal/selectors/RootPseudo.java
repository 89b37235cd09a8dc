/*
 * Matches an element whose parent node is its owner document itself, compared by reference, which
 * picks out the document's top element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class RootPseudo extends PseudoSelectorBase {

    public RootPseudo() {
        super("root");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return element.getParentNode() == element.ownerDocument;
    }
}
