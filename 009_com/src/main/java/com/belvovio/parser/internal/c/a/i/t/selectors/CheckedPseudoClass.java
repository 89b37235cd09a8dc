/*
 * Pseudo-class with the fixed name checked, rendered as ':' plus that name.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class CheckedPseudoClass extends PseudoClass {
    public CheckedPseudoClass() {
        super("checked");
    }
}
