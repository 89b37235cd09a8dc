/*
 * State pseudo-class with the fixed name invalid, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class InvalidPseudoClass extends StatePseudoClass {
    public InvalidPseudoClass() {
        super("invalid");
    }
}
