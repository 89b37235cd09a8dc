/*
 * Pseudo-class with the fixed name link, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class LinkPseudoClass extends PseudoClass {
    public LinkPseudoClass() {
        super("link");
    }
}
