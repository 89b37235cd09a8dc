/*
 * Delegates every method to one object obtained from aa.lX for the given path and held as a c,
 * with no other state. Setters pass values straight through and getters return the wrapped
 * object's results. The two element getters wrap their result in a new ElementWrapper on each
 * call.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.aa.i;
import com.belvovio.parser.internal.c.a.e.i.o.Z;
import com.belvovio.parser.internal.c.a.e.i.o.aa;
import com.belvovio.parser.internal.c.a.e.i.o.ai;
import com.belvovio.parser.internal.c.a.e.i.o.c;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.o;
import com.belvovio.parser.internal.c.a.e.system.p;

// Wrapper around an object created from a name string.
class DocumentWrapper {
    private final c wrapped;

    public DocumentWrapper(String path, Logger listener) {
        // The cast throws ClassCastException if aa.lX returns something that is not a c.
        wrapped = (c) aa.lX(path);
    }

    /**
     * setFlagA and setText both call f, and Java picks the overload by argument type (boolean
     * here, String there), so changing a parameter type would switch the target; the same holds
     * for b and d.
     */
    public final void setFlagA(boolean value) {
        wrapped.f(value);
    }

    public final void setFlagB(boolean value) {
        wrapped.b(value);
    }

    public final void setFlagC(boolean value) {
        wrapped.d(value);
    }

    public final void setHandler(ai value) {
        wrapped.a(value);
    }

    public final i getSettings() {
        return wrapped.bnp();
    }

    public final void setText(String value) {
        wrapped.f(value);
    }

    public final void setRange(String value, int start, int length) {
        wrapped.a(value, start, length);
    }

    public final void removeText(String value) {
        wrapped.d(value);
    }

    public final Z getInfo() {
        return wrapped.bnr();
    }

    public final void setTitle(String value) {
        wrapped.c(value);
    }

    public final e getStream() {
        return wrapped.bnx();
    }

    /**
     * The value always reaches the wrapped object first, and it is also passed to Metered.record
     * only while LicenseCheck.isActive returns true.
     */
    public final void setLimit(long value) {
        wrapped.a(value);

        if (LicenseCheck.isActive()) {
            Metered.record(value);
        }
    }

    public final void setFormat(p value) {
        wrapped.a(value);
    }

    /**
     * Each call builds a fresh ElementWrapper, whose dispose releases the underlying element. The
     * cast throws ClassCastException for any other result type.
     */
    public final ElementWrapper getElement() {
        com.belvovio.parser.internal.c.a.e.i.o.i element = (com.belvovio.parser.internal.c.a.e.i.o.i) wrapped.bny();
        return new ElementWrapper(element, null);
    }

    public final o invoke(com.belvovio.parser.internal.c.a.e.s.c action, Object output) {
        return wrapped.b(action, output);
    }

    public final void setLevel(int value) {
        wrapped.b(value);
    }

    public final void setEnabled(boolean value) {
        wrapped.e(value);
    }

    public final void setOptions(s value) {
        wrapped.a(value);
    }

    public final ElementWrapper getElementAt(o location) {
        return new ElementWrapper((com.belvovio.parser.internal.c.a.e.i.o.i) wrapped.h(location), null);
    }
}
