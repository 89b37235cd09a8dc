/*
 * State pseudo-class with the fixed name enabled, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class EnabledPseudoClass extends StatePseudoClass {
    public EnabledPseudoClass() {
        super("enabled");
    }
}
