/*
 * Forward counterpart of the first-child test: it walks over following siblings and fails at the
 * first element sibling, ignoring text and comments.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;

// The element is the last child of its parent element
public class LastChildSelector extends PseudoSelectorBase {
    public LastChildSelector() {
        super("last-child");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // A parent that is absent, or that is not an element (type 1 after masking to 16 bits),
        // rejects the element outright.
        if (element.getParentNode() == null || (element.getParentNode().getNodeType() & 0xFFFF) != 1) {
            return false;
        }
        for (Node2 e = element.getNextSibling(); e != null; e = e.getNextSibling()) {
            if (e.getNodeType() == 1) {
                return false;
            }
        }
        return true;
    }
}
