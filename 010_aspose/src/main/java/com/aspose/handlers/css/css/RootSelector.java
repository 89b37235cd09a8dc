/*
 * Implements :root, matching an element whose parent node is the very object returned as its owner
 * document.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;

public class RootSelector extends PseudoClassSelector {
    public RootSelector()
    {
        super(PseudoClassSelector.ROOT);
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        return element.getParentNode() == element.getOwnerDocument();
    }
}
