/*
 * State pseudo-class with the fixed name in-range, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class InRangePseudoClass extends StatePseudoClass {
    public InRangePseudoClass() {
        super("in-range");
    }
}
