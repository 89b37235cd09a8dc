/*
 * Matches an element when its direct parent element matches the left part and the element itself
 * matches the right part, written with " > ".
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ChildSelector extends CombinatorSelector {
    public ChildSelector(SelectorPart left, SelectorPart right)
    {
        super(left, right);
    }

    @Override
    public int precedence()
    {
        return ValueConverter.toInt(ChildSelector.KIND_11, 7);
    }

    @Override
    public String toCss()
    {
        return StringExtensions.concat(this.getLeft().toCss(), " > ", this.getRight().toCss());
    }

    @Override
    public boolean matches(ElementImpl element, String pseudo)
    {
        ElementImpl parent = ValueConverter.cast(element.getParentNode(), ElementImpl.class);

        // The parent must be present and an element node (type 1); otherwise there is no match, so
        // an element directly under the document fails.
        if (!(parent != null && parent.getNodeType() == 1))
        {
            return false;
        }

        // The parent is tested first, and without the caller's pseudo name.
        return this.getLeft().matches(parent, null) && this.getRight().matches(element, pseudo);
    }
}
