/*
 * Base for positional pseudo-classes: it finds an element's 1-based position among its siblings
 * and passes it to the SelectorContext's matchesIndex. Two flags shape the count. last picks the
 * direction of the walk, and elementsOnly picks whether every element sibling counts or only those
 * with the same tag name. Elements whose parent is not an element are rejected before any
 * counting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.expressions.SelectorContext;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;

public abstract class ChildIndexCondition extends PseudoSelectorBase {
    /**
     * Index expression; its matchesIndex decides whether a computed position is accepted.
     */
    private SelectorContext selector;
    /**
     * When true, getPosition counts the siblings before the element; when false, it counts those
     * after it.
     */
    private boolean last;
    /**
     * When true, every element sibling counts; when false, only siblings whose tag name exactly
     * equals the element's.
     */
    private boolean elementsOnly;

    protected ChildIndexCondition(SelectorContext selector, String name, boolean last, boolean elementsOnly) {
        super(name);
        this.selector = selector;
        this.last = last;
        this.elementsOnly = elementsOnly;
    }

    protected SelectorContext getSelector() {
        return this.selector;
    }

    protected int getPosition(HtmlElement element) {
        // Example with three li siblings, testing the third: with last false the forward walk
        // finds nothing and gives 1; with last true the backward walk passes two li elements and
        // gives 3.
        if (this.last) {
            return countPrecedingSiblings(element);
        }
        return countFollowingSiblings(element);
    }

    // 1-based position counted over the element siblings before this one
    private int countPrecedingSiblings(HtmlElement htmlElement) {
        int position = 1;
        String tagName = htmlElement.getTagName();
        for (Node sibling = htmlElement.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            // Only element nodes count; text and other nodes between siblings are skipped.
            if (sibling.getNodeType() == 1) {
                if (this.elementsOnly) {
                    position += 1;
                } else if (StringExtensions.equalsExact(((HtmlElement) sibling).getTagName(), tagName)) {
                    position += 1;
                }
            }
        }
        return position;
    }

    // 1-based position counted over the element siblings after this one
    private int countFollowingSiblings(HtmlElement htmlElement) {
        int position = 1;
        String tagName = htmlElement.getTagName();
        for (Node sibling = htmlElement.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
            if (sibling.getNodeType() == 1) {
                if (this.elementsOnly) {
                    position += 1;
                } else if (StringExtensions.equalsExact(((HtmlElement) sibling).getTagName(), tagName)) {
                    position += 1;
                }
            }
        }
        return position;
    }

    @Override
    public boolean matches(HtmlElement element, String pseudoElement) {
        // The node type is masked to its low 16 bits before it is compared with 1, the element
        // type, so a parent that is the document fails here.
        if ((element.getParentNode() == null) || ((element.getParentNode().getNodeType() & 0xFFFF) != 1)) {
            return false;
        }
        return getSelector().matchesIndex(getPosition(element));
    }

    @Override
    public String describe() {
        // Prints the pseudo-class name with the index expression's name in parentheses.
        return StringExtensions.concat(':', this.getName(), "(", this.selector.getName(), ")");
    }
}
