/*
 * Wraps elements[0] in an I, sets its aaY from one hDA call on a reader over source, and stores
 * the wrapper back in the same slot, returning true.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class s extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.I wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.I(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        elements[0] = wrapper;
        return true;
    }
}
