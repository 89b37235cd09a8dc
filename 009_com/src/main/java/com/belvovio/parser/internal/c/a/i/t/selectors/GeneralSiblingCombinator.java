/*
 * Renders two parts as the first part's text, the literal " ~ " and the second part's text, with a
 * fixed specificity of 13. Writer propagation comes from BinaryCombinator.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class GeneralSiblingCombinator extends BinaryCombinator {
    public GeneralSiblingCombinator(ISelectorPart first, ISelectorPart second) {
        super(first, second);
    }

    @Override
    public int getSpecificity() {
        return 13;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(getFirst().toCssText(), " ~ ", getSecond().toCssText());
    }
}
