/*
 * A segment over one page that reads without forcing the page to hold data: after flushIfNeeded it
 * returns the page's array, or the holder's cleared scratch buffer when the page has none.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

import com.belvovio.parser.internal.c.a.i.t.buffer.Page2;

public final class ReadOrDefaultSegment extends IndexedSegment {
    public ReadOrDefaultSegment(BufferHolder holder, int index, long offset, long length) {
        super(holder, index, offset, length);
    }

    @Override
    public <T> T read() {
        Page2 page = holder.array.store.getBuffer(index);
        holder.array.store.flushIfNeeded(page, index);
        if (page.getData() == null) {
            return (T) holder.getValue();
        } else {
            return page.getData();
        }
    }

    @Override
    public Segment advance(long delta) {
        // The page and holder stay the same: with offset 50 and length 75, advance(30) gives
        // offset 80 and length 45, while limit(30) gives offset 50 and length 30.
        return new ReadOrDefaultSegment(holder, index, offset + delta, length - delta);
    }

    @Override
    public Segment limit(long newLength) {
        return new ReadOrDefaultSegment(holder, index, offset, newLength);
    }
}
