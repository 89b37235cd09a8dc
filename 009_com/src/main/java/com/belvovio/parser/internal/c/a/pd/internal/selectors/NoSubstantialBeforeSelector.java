/*
 * Matches an element under an element parent when each preceding sibling is either element-content
 * whitespace text or a non-element node of another type, such as a comment.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.TextNode;

// The element has no non-whitespace character data nodes which precede it
public class NoSubstantialBeforeSelector extends PseudoSelectorBase {
    public NoSubstantialBeforeSelector() {
        super("no-substantial-before");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        if (element.getParentNode() == null || (element.getParentNode().getNodeType() & 0xFFFF) != 1) {
            return false;
        }
        for (Node2 e = element.getPreviousSibling(); e != null; e = e.getPreviousSibling()) {
            // Any earlier element sibling fails the test, not only text with content; type 3 is
            // the DOM text node type, and isElementContentWhitespace decides whether such text is
            // skipped.
            if (e.getNodeType() == 1) {
                return false;
            } else if (e.getNodeType() == 3 && !((TextNode) e).isElementContentWhitespace()) {
                return false;
            }
        }
        return true;
    }
}
