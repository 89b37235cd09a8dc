/*
 * Pseudo-class with the fixed name root, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class RootPseudoClass extends PseudoClass {
    public RootPseudoClass() {
        super("root");
    }
}
