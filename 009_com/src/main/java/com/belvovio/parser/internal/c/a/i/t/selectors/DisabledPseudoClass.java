/*
 * State pseudo-class with the fixed name disabled, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class DisabledPseudoClass extends StatePseudoClass {
    public DisabledPseudoClass() {
        super("disabled");
    }
}
