/*
 * Pseudo-class with the fixed name first-child, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class FirstChildPseudoClass extends PseudoClass {
    public FirstChildPseudoClass() {
        super("first-child");
    }
}
