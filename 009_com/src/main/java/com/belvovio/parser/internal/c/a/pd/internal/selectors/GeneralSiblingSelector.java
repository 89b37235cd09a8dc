/*
 * Sibling combinator "first ~ second": the element must match the second selector, and some
 * earlier element sibling must match the first; priority reports 13.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class GeneralSiblingSelector extends CombinatorSelector {
    public GeneralSiblingSelector(Selector a, Selector b) {
        super(a, b);
    }

    @Override
    public int priority() {
        return 13;
    }

    @Override
    public String describe() {
        return StringUtils.aK(getFirst().describe(), " ~ ", getSecond().describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The subject test runs first, so the sibling walk happens only for elements that already
        // match the second selector.
        if (!getSecond().matches(element, pseudoElement)) {
            return false;
        }
        for (Node2 e = element.getPreviousSibling(); e != null; e = e.getPreviousSibling()) {
            // Siblings are tested with a null pseudo-element, because only the subject carries
            // one; no parent check is made, so siblings at top level count as well.
            if (e.getNodeType() == 1 && getFirst().matches((HtmlElement) e, null)) {
                return true;
            }
        }
        return false;
    }
}
