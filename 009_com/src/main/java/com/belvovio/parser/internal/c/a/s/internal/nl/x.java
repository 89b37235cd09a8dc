/*
 * Replaces elements[0] with an aj built around the old element; source is left unread and the
 * result is always true.
 */
package com.belvovio.parser.internal.c.a.s.internal.nl;

import com.belvovio.parser.internal.c.a.s.internal.m0.aj;

public class x extends com.belvovio.parser.internal.c.a.s.internal.dd.c {

    @Override
    public boolean a(com.belvovio.parser.internal.c.a.s.internal.m0.K[] elements, com.belvovio.parser.internal.io.streams.A source) {
        elements[0] = new aj(elements[0]);
        return true;
    }
}
