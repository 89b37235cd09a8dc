package com.aspose.handlers.css.css;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Rendered as "left ~ right"; the right part must match the element itself.
 */
public class SiblingSelector extends CombinedSelector {
    public SiblingSelector(SelectorNode left, SelectorNode right) {
        super(left, right);
    }

    @Override
    public int precedence() {
        return ValueConverter.toInt((short) 13, 7);
    }

    @Override
    public String toCss() {
        return StringHelper.concat(getLeft().toCss(), " ~ ", getRight().toCss());
    }

    @Override
    public boolean matches(com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl element, String sheet) {
        if (!getRight().matches(element, sheet)) {
            return false;
        }
        // Walks back from the previous sibling until getPreviousSibling returns null; each element
        // sibling is tested against the left part with a null sheet.
        com.aspose.p7cce53cf.pf4dd765c.dom.Node2 curr = element.getPreviousSibling();
        while (curr != null) {
            // only element nodes can match the left part
            if (curr.getNodeType() == 1) {
                if (getLeft().matches((com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl)curr, null)) {
                    return true;
                }
            }
            curr = curr.getPreviousSibling();
        }
        return false;
    }
}
