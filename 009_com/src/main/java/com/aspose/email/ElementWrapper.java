/*
 * Forwards reads and flush to an i held for the wrapper's lifetime and releases it through
 * dispose; the Logger argument is not kept.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.o.Z;
import com.belvovio.parser.internal.c.a.e.i.o.i;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;

// Disposable wrapper over a result object.
class ElementWrapper implements q {
    private final i inner;

    public ElementWrapper(i inner, Logger unused) {
        this.inner = inner;
    }

    @Override
    public void dispose() {
        // dispose tolerates a null inner, but every other method throws NullPointerException on
        // one.
        if (inner != null) {
            inner.dispose();
        }
    }

    public final int getHeight() {
        return inner.h();
    }

    public final String getName() {
        return inner.i();
    }

    public final e getStream() {
        return inner.k();
    }

    public final Z getInfo() {
        return inner.d();
    }

    public final void flush() {
        inner.l();
    }
}
