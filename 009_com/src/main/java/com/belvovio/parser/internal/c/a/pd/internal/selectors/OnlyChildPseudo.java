/*
 * Matches an element that has no sibling elements on either side. Text and other non-element
 * siblings are ignored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;

public class OnlyChildPseudo extends PseudoSelectorBase {

    public OnlyChildPseudo() {
        super("only-child");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // An element whose parent is missing or is not an element never matches.
        if (element.getParentNode() == null || ((element.getParentNode().getNodeType() & 0xFFFF) != 1)) {
            return false;
        }

        // Both directions must be walked, because a sibling element could come before or after
        // this one.
        for (Node2 n = element.getPreviousSibling(); n != null; n = n.getPreviousSibling()) {
            if (n.getNodeType() == 1) {
                return false;
            }
        }
        for (Node2 n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == 1) {
                return false;
            }
        }

        return true;
    }
}
