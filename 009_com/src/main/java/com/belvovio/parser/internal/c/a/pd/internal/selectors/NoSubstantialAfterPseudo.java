/*
 * Matches an element when every node after it among its siblings is either whitespace-only text or
 * a node that is neither element nor text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.TextNode;

public class NoSubstantialAfterPseudo extends PseudoSelectorBase {

    public NoSubstantialAfterPseudo() {
        super("no-substantial-after");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // Node type 1 is an element, 3 is text
        if (element.getParentNode() == null || ((element.getParentNode().getNodeType() & 0xFFFF) != 1)) {
            // An element without a parent, or whose parent is not an element, never matches.
            return false;
        }
        // Any following element, or any text node with more than element-content whitespace, ends
        // the scan with false. Nodes of other types are skipped.
        for (Node2 n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == 1) {
                return false;
            }
            if (n.getNodeType() == 3) {
                if (!((TextNode) n).isElementContentWhitespace()) {
                    return false;
                }
            }
        }
        return true;
    }
}
