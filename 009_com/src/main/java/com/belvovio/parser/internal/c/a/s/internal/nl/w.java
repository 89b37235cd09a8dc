/*
 * Wraps elements[0] in a Z and fills it from one reader over source: b and c from two i2.f.m calls
 * through iYy, then ZE from hDA.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class w extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.Z wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.Z(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        // Both i2.f.m calls share the reader, so the first result goes to b and the second to c.
        wrapper.b(com.belvovio.parser.internal.c.a.s.internal.i2.f.m(reader).iYy());
        wrapper.c(com.belvovio.parser.internal.c.a.s.internal.i2.f.m(reader).iYy());
        wrapper.ZE(reader.hDA());
        elements[0] = wrapper;
        return true;
    }
}
