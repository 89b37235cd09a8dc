/*
 * Int-typed accessor over a paged array; each call finds the page by dividing the index by
 * pageSize and the slot by taking the remainder, then works under that page's lock.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public class IntArray extends PagedArray<Integer> {
    public IntArray(long arraySize, CacheSettings settings, Integer defaultValue) {
        super(arraySize, settings, int.class, defaultValue);
    }

    public final int getInt(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushIfNeeded(page, pageIndex);
            // Null data means there is no page array; the default value held by the store is
            // returned instead, so such a read does not fail.
            if (page.<int[]>getData() != null) {
                return page.<int[]>getData()[itemIndex];
            } else {
                return (int) store.getValue();
            }
        }
    }

    public final void setInt(long index, int value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushBuffer(page, pageIndex);
            ((int[])page.<int[]>getData())[itemIndex] = value;
        }
    }
}
