/*
 * Pseudo-class with the fixed name first-of-type, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class FirstOfTypePseudoClass extends PseudoClass {
    public FirstOfTypePseudoClass() {
        super("first-of-type");
    }
}
