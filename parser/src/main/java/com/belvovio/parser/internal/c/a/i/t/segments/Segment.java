/*
 * A piece of an array given by a start offset and an item count; subclasses supply the backing
 * array and the object that guards it.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

import java.lang.reflect.Array;

public abstract class Segment {
    public final long offset;
    public final long length;

    protected Segment(long offset, long length) {
        this.offset = offset;
        this.length = length;
    }

    public abstract <T> T read();

    public abstract Object getValue();

    public final boolean isWhole() {
        // Calls read(), so for a ReadSegment this flushes the page first.
        return (offset == 0 && length == Array.getLength(read()));
    }

    public abstract Segment advance(long delta);

    public abstract Segment limit(long newLength);
}
