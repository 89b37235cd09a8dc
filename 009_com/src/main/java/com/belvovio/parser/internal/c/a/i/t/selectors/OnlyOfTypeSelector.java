/*
 * Passes the name "only-of-type" to PseudoClass and adds nothing else.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class OnlyOfTypeSelector extends PseudoClass {
    public OnlyOfTypeSelector() {
        super("only-of-type");
    }
}
