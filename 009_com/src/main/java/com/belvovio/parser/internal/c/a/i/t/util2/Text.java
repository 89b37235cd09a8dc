/*
 * Uri subclass whose second constructor sets the inherited scheme field to the given name.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

class Text extends Uri {
    public Text() {
    }

    public Text(final String schemeName) {
        scheme = schemeName;
    }
}
