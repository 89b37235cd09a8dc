/*
 * Renders two parts separated by a single space, keeping CombinatorSelector's specificity of 10
 * and its writer propagation.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class DescendantCombinator extends CombinatorSelector {
    public DescendantCombinator(ISelectorPart first, ISelectorPart second) {
        super(first, second);
    }

    @Override
    public String toCssText() {
        return StringHelper.concatAll(getFirst().toCssText(), " ", getSecond().toCssText());
    }
}
