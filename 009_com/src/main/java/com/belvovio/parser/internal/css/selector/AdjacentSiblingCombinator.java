package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.core.document.rendering.ms.System.StringHelper;

/** 
 The + combinator.
*/
public class AdjacentSiblingCombinator extends ChainSelector {
    public AdjacentSiblingCombinator(SelectorNode left, SelectorNode right) {
        super(left, right);
    }
    
    /** 
     Gets specificity of current selector.
     Combinators have more priority than named selectors.
    */
    @Override
    public int getSpecificity() {
        // Fixed value; the ~ combinator returns 13, one above this one.
        return 12;
    }
    
    /** 
     Returns CSS selector text of current selector.
    */
    @Override
    public String toSelectorText() {
        // Joins the left and right parts with " + ", so "h1" and "p" give "h1 + p".
        return StringHelper.concatAll(getParent().toSelectorText(), " + ", toChild().toSelectorText());
    }
}
