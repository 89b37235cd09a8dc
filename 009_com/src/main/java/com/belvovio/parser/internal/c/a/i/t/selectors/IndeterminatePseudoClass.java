/*
 * State pseudo-class with the fixed name indeterminate, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class IndeterminatePseudoClass extends StatePseudoClass {
    public IndeterminatePseudoClass() {
        super("indeterminate");
    }
}
