package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.core.document.rendering.ms.System.StringHelper;

/**
 * Universal selector that may carry a namespace prefix; the name goes to the base class with null
 * as the second argument.
 */
public class UniversalSelector2 extends NamedSelector {
    public UniversalSelector2(String name) {
        super(name, null);
        
    }
    /** 
     Gets specificity of current selector.
     Combinators have more priority than named selectors.
    */
    @Override
    public int getSpecificity() {
        return 1;
    }
    
    /** 
     Returns CSS selector text of current selector.
    */
    @Override
    public String toSelectorText() {
        // With a prefix the text is "prefix|*", for example "svg|*"; without one it is the bare
        // "*".
        if (getPrefix() != null) {
            return StringHelper.format("{0}|*", new Object[]{getPrefix()});
        }
        return "*";
    }
}
