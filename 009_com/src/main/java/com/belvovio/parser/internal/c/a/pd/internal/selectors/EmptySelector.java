/*
 * Matches an element that has no child node at all, so even a whitespace-only text node or a
 * comment child prevents a match; the pseudo-element argument is ignored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

// The element has no children
public class EmptySelector extends PseudoSelectorBase {
    public EmptySelector() {
        super("empty");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        return element.getFirstChild() == null;
    }
}
