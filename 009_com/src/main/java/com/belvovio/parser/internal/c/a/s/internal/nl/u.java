/*
 * Wraps elements[0] in an ab, sets dR and dS from two hBf calls on one reader, then sets b from a
 * helper picked by gWZ, and stores it back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class u extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.ab wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.ab(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.dR(reader.hBf());
        wrapper.dS(reader.hBf());
        // The branch is taken after dR and dS are set. True uses i2.V.m and false uses i2.f.m,
        // each result passed through iYy.
        if (wrapper.gWZ()) {
            wrapper.b(com.belvovio.parser.internal.c.a.s.internal.i2.V.m(reader).iYy());
        } else {
            wrapper.b(com.belvovio.parser.internal.c.a.s.internal.i2.f.m(reader).iYy());
        }

        elements[0] = wrapper;
        return true;
    }
}
