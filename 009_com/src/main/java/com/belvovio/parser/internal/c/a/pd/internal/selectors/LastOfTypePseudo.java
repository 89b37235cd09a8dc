/*
 * Matches an element when no later sibling element has the same tag name. Only the following
 * siblings are scanned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class LastOfTypePseudo extends PseudoSelectorBase {

    public LastOfTypePseudo() {
        super("last-of-type");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // An element whose parent is missing or is not an element, such as the root element, never
        // matches.
        if (element.getParentNode() == null || ((element.getParentNode().getNodeType() & 0xFFFF) != 1)) {
            return false;
        }
        for (Node2 n = element.getNextSibling(); n != null; n = n.getNextSibling()) {
            // Tag names are compared with StringUtils.equals, and siblings that are not elements
            // are skipped.
            if (n.getNodeType() == 1 && StringUtils.equals(((HtmlElement) n).getTagName(), element.getTagName())) {
                return false;
            }
        }
        return true;
    }
}
