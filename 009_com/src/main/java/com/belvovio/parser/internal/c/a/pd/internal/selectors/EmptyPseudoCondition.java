/*
 * Pseudo-class named "blank": it matches an element with no element children and no text children
 * other than element-content whitespace. Other node kinds, such as comments, are ignored, and an
 * element with no children matches.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.TextNode;

public class EmptyPseudoCondition extends PseudoSelectorBase {
    public EmptyPseudoCondition() {
        super("blank");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == 1) {
                return false;
            } else if ((child.getNodeType() == 3) && (!((TextNode) child).isElementContentWhitespace())) {
                return false;
            }
        }
        return true;
    }
}
