/*
 * Matches any element that carries a checked attribute, regardless of that attribute's value or
 * the element's tag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public class CheckedPseudo extends PseudoSelectorBase {

    public CheckedPseudo() {
        super("checked");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return element.hasAttribute("checked");
    }
}
