/*
 * Wraps elements[0] in an X, installs a new ap through a, fills the wrapper from four hDA calls on
 * one reader over source, and stores it back.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

import com.belvovio.parser.internal.c.a.s.internal.ls.ap;

public final class n extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        com.belvovio.parser.internal.c.a.s.internal.m0.X wrapper = new com.belvovio.parser.internal.c.a.s.internal.m0.X(elements[0]);
        com.belvovio.parser.internal.c.a.s.internal.q3.y reader = new com.belvovio.parser.internal.c.a.s.internal.q3.y(source);
        wrapper.a(new ap());
        // a must run before this line. The first result goes to hE on what iYH returns, then to
        // aaY, acR and acS; reordering these calls changes which setter gets which result.
        wrapper.iYH().hE(reader.hDA());
        wrapper.aaY(reader.hDA());
        wrapper.acR(reader.hDA());
        wrapper.acS(reader.hDA());
        elements[0] = wrapper;
        return true;
    }
}
