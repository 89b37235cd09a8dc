/*
 * Implements :only-of-type, matching an element that has an element parent and no sibling element
 * with the same tag name.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.dom.handlers.convert.Node;
import com.aspose.slides.runtime.convert.StringExtensions;

public class OnlyOfTypeSelector extends PseudoClassSelector {
    public OnlyOfTypeSelector()
    {
        super(PseudoClassSelector.ONLY_OF_TYPE);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        if (!(element.getParentNode() != null && element.getParentNode().getNodeType() == 1))
        {
            return false;
        }

        Node node = element.getPreviousSibling();
        while (node != null)
        {
            // Tag names are compared with StringExtensions.equals. Siblings with other tags, and
            // non-element nodes, are skipped.
            if (node.getNodeType() == 1 && StringExtensions.equals(((ElementImpl)node).getTagName(), element.getTagName()))
            {
                return false;
            }

            node = node.getPreviousSibling();
        }

        // Both directions are scanned, so a same-tag sibling either before or after rejects. In
        // div, p, span the p matches.
        node = element.getNextSibling();
        while (node != null)
        {
            if (node.getNodeType() == 1 && StringExtensions.equals(((ElementImpl)node).getTagName(), element.getTagName()))
            {
                return false;
            }

            node = node.getNextSibling();
        }

        return true;
    }
}
