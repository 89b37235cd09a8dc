/*
 * Base for segments that refer to one page of a paged array by page number; getValue returns that
 * page from the store, and copySegments locks on it.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

public abstract class IndexedSegment extends Segment {
    protected final BufferHolder holder;
    protected final int index;

    protected IndexedSegment(BufferHolder holder, int index, long offset, long length) {
        super(offset, length);
        this.holder = holder;
        this.index = index;
    }

    @Override
    public Object getValue() {
        return holder.array.store.getBuffer(index);
    }
}
