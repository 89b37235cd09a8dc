/*
 * Wraps elements[0] in a C and fills it from one reader over source: aaY and acR from hDA, c from
 * i2.f.m, then b from a helper picked by gWZ.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class q extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.C wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.C(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        wrapper.acR(reader.hDA());
        wrapper.c(com.belvovio.parser.internal.c.a.s.internal.i2.f.m(reader).iYy());
        // gWZ is tested after c is set. True takes the i2.V.m result and false a second i2.f.m
        // call, both passed through iYy.
        if (wrapper.gWZ()) {
            wrapper.b(com.belvovio.parser.internal.c.a.s.internal.i2.V.m(reader).iYy());
        } else {
            wrapper.b(com.belvovio.parser.internal.c.a.s.internal.i2.f.m(reader).iYy());
        }
        elements[0] = wrapper;
        return true;
    }
}
