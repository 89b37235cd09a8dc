/*
 * Plugs the TGA decoder in: detection runs the footer probe i.f, and bDn returns a new i on each
 * call.
 */
package com.belvovio.parser.internal.c.a.i.t.gU;

import com.belvovio.parser.internal.graphics.E;
import com.belvovio.parser.internal.graphics.F;
import com.belvovio.parser.internal.graphics.X;
import com.belvovio.parser.internal.graphics.ay;

public class j implements F {
    @Override
    public final long bDl() {
        // 16 * 1024 * 1024 = 16777216.
        return 16 * 1024 * 1024;
    }

    @Override
    public final boolean b(final ay stream, final X state) {
        return i.f(stream);
    }

    @Override
    public final E bDn() {
        return new i();
    }
}
