/*
 * State pseudo-class with the fixed name read-write, rendered after ':'.
 */
package com.belvovio.parser.internal.c.a.i.t.selectors;

class ReadWritePseudoClass extends StatePseudoClass {
    public ReadWritePseudoClass() {
        super("read-write");
    }
}
