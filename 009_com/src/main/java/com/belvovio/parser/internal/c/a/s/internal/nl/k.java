/*
 * Wraps elements[0] in a G, sets its aaY from one hDA call on a reader over source, and stores the
 * wrapper back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class k extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.G wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.G(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        // The array slot is the only output, and the method returns true on every path.
        elements[0] = wrapper;
        return true;
    }
}
