/*
 * Matches an element when no sibling element before or after it shares its tag name. Siblings with
 * other tags are allowed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class OnlyOfTypePseudo extends PseudoSelectorBase {

    public OnlyOfTypePseudo() {
        super("only-of-type");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // An element parent is required, so the root element and detached elements never match.
        if (element.getParentNode() == null || ((element.getParentNode().getNodeType() & 0xFFFF) != 1)) {
            return false;
        }

        for (Node2 n = element.getPreviousSibling(); n != null; n = n.getPreviousSibling()) {
            // A sibling with the same name in either direction rejects the element. Tag names are
            // compared with StringUtils.equals, and the cast is reached only for node type 1.
            if (n.getNodeType() == 1 && StringUtils.equals(((HtmlElement) n).getTagName(), element.getTagName())) {
                return false;
            }
        }

        for (Node2 n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == 1 && StringUtils.equals(((HtmlElement) n).getTagName(), element.getTagName())) {
                return false;
            }
        }

        return true;
    }
}
