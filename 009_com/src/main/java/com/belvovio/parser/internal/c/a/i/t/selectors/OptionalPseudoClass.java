/*
 * State pseudo-class with the fixed name optional, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class OptionalPseudoClass extends StatePseudoClass {
    public OptionalPseudoClass() {
        super("optional");
    }
}
