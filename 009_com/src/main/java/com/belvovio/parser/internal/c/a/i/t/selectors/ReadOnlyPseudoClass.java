/*
 * State pseudo-class with the fixed name read-only, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class ReadOnlyPseudoClass extends StatePseudoClass {
    public ReadOnlyPseudoClass() {
        super("read-only");
    }
}
