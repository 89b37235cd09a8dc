/*
 * Replaces elements[0] with an M built around the old element; source is ignored and the method
 * always returns true.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class m extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        elements[0] = new com.belvovio.parser.internal.c.a.s.internal.m0.M(elements[0]);
        return true;
    }
}
