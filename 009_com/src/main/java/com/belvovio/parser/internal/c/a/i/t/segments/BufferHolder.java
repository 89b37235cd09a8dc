/*
 * Supplies one reusable scratch buffer per holder for pages that have no data. The first call
 * creates it through the store; later calls clear it and return the same object, so a caller must
 * be done with the previous result before asking again.
 */
package com.belvovio.parser.internal.c.a.i.t.segments;

import com.belvovio.parser.internal.c.a.i.t.buffer.PagedArray;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class BufferHolder {
    public final PagedArray array;
    private Object cached;

    public BufferHolder(PagedArray array) {
        this.array = array;
    }

    public final Object getValue() {
        if (cached == null) {
            cached = array.store.createElement();
        } else {
            NetArray wrapped = NetArray.wrap(cached);
            NetArray.clearRange(wrapped, 0, wrapped.getLength());
        }
        return cached;
    }
}
