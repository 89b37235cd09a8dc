/*
 * Matches the "first + second" relation: an element matches when it satisfies the second selector
 * and its nearest preceding element sibling satisfies the first. The second selector is tested
 * first, so the sibling walk only runs for elements that already pass it. The sibling is tested
 * with no pseudo-element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public class AdjacentSiblingCombinator extends CombinatorSelector {
    public AdjacentSiblingCombinator(Selector first, Selector second) {
        super(first, second);
    }

    @Override
    public int priority() {
        return 12;
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings(getFirst().describe(), " + ", getSecond().describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (!getSecond().matches(element, pseudoElement)) {
            return false;
        }
        // Text and other non-element nodes are skipped. The loop returns on the first element it
        // meets, so only the closest element sibling is tested, and an element with no element
        // before it fails.
        for (Node sibling = element.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1) {
                return getFirst().matches((HtmlElement) sibling,null);
            }
        }
        return false;
    }

    @Override
    public boolean matchesNothing() {
        // Only the right side is consulted here, unlike BinaryCombinator, which checks both sides.
        return ((SelectorNode) getSecond()).matchesNothing();
    }
}
