/*
 * Renders two parts as the first part's text, the literal " > " and the second part's text. It
 * overrides CombinatorSelector's specificity of 10 with 11.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class ChildCombinator extends CombinatorSelector {
    public ChildCombinator(ISelectorPart first, ISelectorPart second) {
        super(first, second);
    }

    @Override
    public int getSpecificity() {
        return 11;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(getFirst().toCssText(), " > ", getSecond().toCssText());
    }
}
