/*
 * Matches "left right": the element must satisfy the right selector, and at least one element
 * ancestor must satisfy the left one. Each ancestor is tested with no pseudo-element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class DescendantCombinator extends BinaryCombinator {
    public DescendantCombinator(Selector first, Selector second) {
        super(first, second);
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings(getLeft().describe(), " ", getRight().describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The element itself is tested first, so the ancestor walk is avoided for elements that
        // would fail anyway.
        if (!getRight().matches(element, pseudoElement)) {
            return false;
        }
        Selector selector = getLeft();
        // The walk stops at the first ancestor that is not an element, so the document itself is
        // never tested; the nearest matching ancestor ends the search.
        for (Node parent = element.getParentNode(); (parent != null) && (parent.getNodeType() == 1); parent = parent.getParentNode()) {
            if (selector.matches((HtmlElement) parent,null)) {
                return true;
            }
        }
        return false;
    }
}
