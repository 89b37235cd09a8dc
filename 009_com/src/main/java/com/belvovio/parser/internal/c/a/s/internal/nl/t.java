/*
 * Wraps elements[0] in an l and stores it back, setting dR from one hBf call only when iYq allows
 * it.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class t extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.l wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.l(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        // When iYq() is zero or negative, nothing is read from source and the wrapper is stored
        // without dR being called.
        if (wrapper.iYq() > 0) {
            wrapper.dR(reader.hBf());
        }

        elements[0] = wrapper;
        return true;
    }
}
