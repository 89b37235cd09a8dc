package com.belvovio.parser.internal.c.a.i.t.selectors;

import com.belvovio.parser.internal.css.nth.CcittReader;

/**
 * The nth-last-of-type( variant of NthPseudoClass, passing false for both fromStart and fromEnd.
 */
class NthLastOfTypePseudoClass extends NthPseudoClass {
    public NthLastOfTypePseudoClass(CcittReader nthArguments) {
        super(nthArguments, "nth-last-of-type(", false, false);
    }
}
