/*
 * Wraps elements[0] in an L, sets aaY from one hDA call, then sets d from a helper chosen by gWZ,
 * and stores the wrapper back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

public class v extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.L wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.L(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.aaY(reader.hDA());
        // Both helpers get hbG() and the same reader: i2.V.l when gWZ is true, i2.f.i otherwise.
        // The result goes through System.k.iH into d.
        if (wrapper.gWZ()) {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.V.l(wrapper.hbG(), reader)));
        } else {
            wrapper.d(com.belvovio.parser.internal.c.a.s.ms.System.k.iH(com.belvovio.parser.internal.c.a.s.internal.i2.f.i(wrapper.hbG(), reader)));
        }

        elements[0] = wrapper;
        return true;
    }
}
