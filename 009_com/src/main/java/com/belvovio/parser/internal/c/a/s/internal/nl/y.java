/*
 * Wraps elements[0] in a y, sets aaY from one hDA call, then sets d from one of three helpers,
 * each given gVW() and the reader, and stores it back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class y extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.y wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.y(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        // hbm is checked before gWZ, so when both are true i2.x.k is used. i2.k.j runs only when
        // neither holds, and every branch passes its result through System.k.iH.
        if (wrapper.hbm()) {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.x.k(wrapper.gVW(), reader)));
        } else if (wrapper.gWZ()) {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.o.k(wrapper.gVW(), reader)));
        } else {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.k.j(wrapper.gVW(), reader)));
        }

        elements[0] = wrapper;
        return true;
    }
}
