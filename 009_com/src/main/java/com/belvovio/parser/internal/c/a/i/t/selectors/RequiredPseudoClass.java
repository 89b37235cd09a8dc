/*
 * State pseudo-class with the fixed name required, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class RequiredPseudoClass extends StatePseudoClass {
    public RequiredPseudoClass() {
        super("required");
    }
}
