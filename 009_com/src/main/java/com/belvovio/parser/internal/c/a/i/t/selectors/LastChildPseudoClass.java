/*
 * Pseudo-class with the fixed name last-child, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class LastChildPseudoClass extends PseudoClass {
    public LastChildPseudoClass() {
        super("last-child");
    }
}
