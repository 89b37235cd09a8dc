/*
 * Implements :only-child, matching an element that has an element parent and no element siblings
 * on either side.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.dom.handlers.convert.Node;

public class OnlyChildSelector extends PseudoClassSelector {
    public OnlyChildSelector()
    {
        super(PseudoClassSelector.ONLY_CHILD);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        if (!(element.getParentNode() != null && element.getParentNode().getNodeType() == 1))
        {
            return false;
        }

        // Text and other non-element nodes are ignored. The first element sibling found in either
        // direction ends the match with false.
        Node node = element.getPreviousSibling();
        while (node != null)
        {
            if (node.getNodeType() == 1)
            {
                return false;
            }

            node = node.getPreviousSibling();
        }

        node = element.getNextSibling();
        while (node != null)
        {
            if (node.getNodeType() == 1)
            {
                return false;
            }

            node = node.getNextSibling();
        }

        return true;
    }
}
