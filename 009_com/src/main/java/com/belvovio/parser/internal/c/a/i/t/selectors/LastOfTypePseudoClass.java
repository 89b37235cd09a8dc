/*
 * Pseudo-class with the fixed name last-of-type, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class LastOfTypePseudoClass extends PseudoClass {
    public LastOfTypePseudoClass() {
        super("last-of-type");
    }
}
