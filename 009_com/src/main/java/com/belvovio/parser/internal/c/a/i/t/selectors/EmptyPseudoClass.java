/*
 * Pseudo-class with the fixed name empty, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class EmptyPseudoClass extends PseudoClass {
    public EmptyPseudoClass() {
        super("empty");
    }
}
