/*
 * State pseudo-class with the fixed name out-of-range, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class OutOfRangePseudoClass extends StatePseudoClass {
    public OutOfRangePseudoClass() {
        super("out-of-range");
    }
}
