/*
 * Wraps elements[0] in a p, sets aaY and acR from two hDA calls, then sets d from a helper chosen
 * by hbm, and stores the wrapper back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class o extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.p wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.p(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        wrapper.acR(reader.hDA());
        // The test runs after both setters. When hbm is true, i2.o.k is used, otherwise i2.k.j;
        // each is given hai() and the same reader, and its result goes through System.k.iH before
        // reaching d.
        if (wrapper.hbm()) {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.o.k(wrapper.hai(), reader)));
        } else {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.k.j(wrapper.hai(), reader)));
        }
        elements[0] = wrapper;
        return true;
    }
}
