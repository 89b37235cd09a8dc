/*
 * Reads and writes single doubles of a paged array. The flat index is checked, then divided by
 * pageSize: with pageSize 256, index 1000 maps to page 3, offset 232. The page is fetched from the
 * store and accessed under its own lock.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public class DoubleArray extends PagedArray<Double> {
    public DoubleArray(long arraySize, CacheSettings settings, Double defaultValue) {
        super(arraySize, settings, double.class, defaultValue);
    }

    public final double getDouble(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushIfNeeded(page, pageIndex);
            if (page.<double[]>getData() != null) {
                return page.<double[]>getData()[itemIndex];
            } else {
                // A page with null data yields the store's default value, cast to double.
                return (double) store.getValue();
            }
        }
    }

    public final void setDouble(long index, double value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushBuffer(page, pageIndex);
            ((double[])page.<double[]>getData())[itemIndex] = value;
        }
    }
}
