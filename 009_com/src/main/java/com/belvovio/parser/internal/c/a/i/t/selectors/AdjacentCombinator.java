/*
 * Renders a two-part selector as the first part's text, the literal " + " and the second part's
 * text, and reports a fixed specificity of 12. Writer propagation comes from BinaryCombinator.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class AdjacentCombinator extends BinaryCombinator {
    public AdjacentCombinator(ISelectorPart first, ISelectorPart second) {
        super(first, second);
    }

    @Override
    public int getSpecificity() {
        return 12;
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(getFirst().toCssText(), " + ", getSecond().toCssText());
    }
}
