package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.nth.CcittReader;

/**
 * The nth-child( variant of NthPseudoClass, passing true for both fromStart and fromEnd.
 */
class NthChildPseudoClass extends NthPseudoClass {
    public NthChildPseudoClass(CcittReader nthArguments) {
        super(nthArguments, "nth-child(", true, true);
    }
}
