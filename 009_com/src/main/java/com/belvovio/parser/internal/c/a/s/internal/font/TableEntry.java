/*
 * Abstract entry with a settable long offset; subclasses supply getKind and getContent, and
 * isLoadable returns true unless overridden.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.io.streams.BaseStream;

public abstract class TableEntry {
    private long offset;

    public abstract BaseStream getKind();

    public boolean isLoadable() {
        return true;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public abstract Object getContent();
}
