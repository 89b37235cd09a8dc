/*
 * Matches an element when it matches the right part and its nearest preceding element sibling
 * matches the left part. toCss writes the pair back joined by " + ".
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.dom.handlers.convert.Node;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AdjacentSiblingSelector extends CombinedSelector {
    public AdjacentSiblingSelector(SelectorPart left, SelectorPart right)
    {
        super(left, right);
    }

    @Override
    public int precedence()
    {
        return ValueConverter.toInt(AdjacentSiblingSelector.KIND_12, 7);
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concat(this.getLeft().toCss(), " + ", this.getRight().toCss());
    }

    @Override
    public boolean matches(ElementImpl element, String pseudo)
    {
        // The right part is checked first, so the sibling walk is skipped for elements that cannot
        // match anyway.
        if (!this.getRight().matches(element, pseudo))
        {
            return false;
        }

        Node node = element.getPreviousSibling();
        ElementImpl adjacent = null;
        // Non-element nodes such as text are skipped, and only the first element found going
        // backwards is tried: in a, text, b the candidate for b is a.
        while (node != null)
        {
            if (node.getNodeType() == 1)
            {
                adjacent = (ElementImpl)node;
                break;
            }

            node = node.getPreviousSibling();
        }

        // The sibling is tested with a null pseudo name, so the caller's pseudo name reaches only
        // the right part.
        return adjacent != null && this.getLeft().matches(adjacent, null);
    }
}
