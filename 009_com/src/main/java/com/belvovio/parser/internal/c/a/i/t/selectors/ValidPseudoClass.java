/*
 * State pseudo-class with the fixed name valid, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class ValidPseudoClass extends StatePseudoClass {
    public ValidPseudoClass() {
        super("valid");
    }
}
