/*
 * Matches an element that matches the right part and has any element ancestor matching the left
 * part, written with a single space.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.dom.handlers.convert.Node;
import com.aspose.slides.runtime.convert.StringExtensions;

public class DescendantSelector extends CombinatorSelector {
    public DescendantSelector(SelectorPart left, SelectorPart right)
    {
        super(left, right);
    }
    @Override
    public String toCss()
    {
        return StringExtensions.concat(this.getLeft().toCss(), " ", this.getRight().toCss());
    }

    @Override
    public boolean matches(ElementImpl element, String pseudo)
    {
        if (!this.getRight().matches(element, pseudo))
        {
            return false;
        }

        SelectorPart left = this.getLeft();
        Node node = element.getParentNode();

        // Walks up through element parents only, returns on the nearest matching ancestor, and
        // stops at the first non-element ancestor such as the document.
        while (node != null && node.getNodeType() == 1)
        {
            // Ancestors are tested with no pseudo name.
            if (left.matches((ElementImpl)node, null))
            {
                return true;
            }

            node = node.getParentNode();
        }

        return false;
    }
}
