/*
 * Matches "left > right": the element must satisfy the right selector, and its direct parent,
 * which must be an element, must satisfy the left one, tested with no pseudo-element.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;

public class ChildCombinator extends BinaryCombinator {
    public ChildCombinator(Selector first, Selector second) {
        super(first, second);
    }

    @Override
    public int priority() {
        return 0xB;
    }

    @Override
    public String describe() {
        return StringExtensions.concatStrings(getLeft().describe(), " > ", getRight().describe());
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        HtmlElement parentElement = ValueConverter.tryCast((element.getParentNode()), HtmlElement.class);
        // Elements whose parent is missing or is not an element node (type 1) are rejected, for
        // example when the parent is the document.
        if ((parentElement == null) || (parentElement.getNodeType() != 1)) {
            return false;
        }
        // The parent is checked before the element itself, the reverse of the order used by the
        // descendant and sibling combinators.
        return getLeft().matches(parentElement,null) && getRight().matches(element, pseudoElement);
    }
}
