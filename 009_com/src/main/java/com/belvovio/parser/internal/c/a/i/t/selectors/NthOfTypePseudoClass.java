package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.nth.CcittReader;

/**
 * The nth-of-type( variant of NthPseudoClass, passing true for fromStart and false for fromEnd.
 */
class NthOfTypePseudoClass extends NthPseudoClass {
    public NthOfTypePseudoClass(CcittReader nthArguments) {
        super(nthArguments, "nth-of-type(", true, false);
    }
}
