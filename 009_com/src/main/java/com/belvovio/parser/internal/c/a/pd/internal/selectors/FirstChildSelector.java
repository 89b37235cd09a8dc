/*
 * Matches when no element sibling precedes the element; text and comment siblings are skipped
 * during the walk.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;

// The element is the first child of its parent element
public class FirstChildSelector extends PseudoSelectorBase {
    public FirstChildSelector() {
        super("first-child");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // Node type 1 is the DOM element type, compared after masking to the low 16 bits; an
        // element with no parent, or whose parent is the document, never matches.
        if (element.getParentNode() == null || (element.getParentNode().getNodeType() & 0xFFFF) != 1) {
            return false;
        }
        for (Node2 e = element.getPreviousSibling(); e != null; e = e.getPreviousSibling()) {
            if (e.getNodeType() == 1) {
                return false;
            }
        }
        return true;
    }
}
