/*
 * Walks back over preceding siblings and fails at the first element sibling whose tag name passes
 * StringUtils.ek against this element's tag name.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

// The element has no preceding sibling element with the same tag name
public class FirstOfTypeSelector extends PseudoSelectorBase {
    public FirstOfTypeSelector() {
        super("first-of-type");
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // Only elements under an element parent can match, so the root element under the document
        // is rejected.
        if (element.getParentNode() == null || (element.getParentNode().getNodeType() & 0xFFFF) != 1) {
            return false;
        }
        for (Node2 e = element.getPreviousSibling(); e != null; e = e.getPreviousSibling()) {
            // The type test guards the cast, so text and comment siblings are never cast to
            // HtmlElement.
            if (e.getNodeType() == 1 && StringUtils.ek(((HtmlElement) e).getTagName(), element.getTagName())) {
                return false;
            }
        }
        return true;
    }
}
