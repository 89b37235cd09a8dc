/*
 * Pseudo-class with the fixed name only-child, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class OnlyChildPseudoClass extends PseudoClass {
    public OnlyChildPseudoClass() {
        super("only-child");
    }
}
