/*
 * A segment over one page that calls flushBuffer before returning the page's data array, unlike
 * ReadOrDefaultSegment, which uses flushIfNeeded and a scratch fallback.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;

public final class ReadSegment extends IndexedSegment {
    public ReadSegment(BufferHolder holder, int index, long offset, long length) {
        super(holder, index, offset, length);
    }

    @Override
    public <T> T read() {
        Page2 page = holder.array.store.getBuffer(index);
        holder.array.store.flushBuffer(page, index);
        // The result is whatever the page's data is after flushBuffer; no fallback for null is
        // applied here.
        return page.<T>getData();
    }

    @Override
    public Segment advance(long delta) {
        return new ReadSegment(holder, index, offset + delta, length - delta);
    }

    @Override
    public Segment limit(long newLength) {
        return new ReadSegment(holder, index, offset, newLength);
    }
}
