/*
 * Float view of a paged array: get and set each split the index into a page and an in-page offset,
 * and hold the page's lock while they touch its data.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public class FloatArray extends PagedArray<Float> {
    public FloatArray(long arraySize, CacheSettings settings, Float defaultValue) {
        super(arraySize, settings, float.class, defaultValue);
    }

    public final float getFloat(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            // Reads call flushIfNeeded and writes call flushBuffer; a read that finds no page data
            // returns the store's default value instead.
            store.flushIfNeeded(page, pageIndex);
            if (page.<float[]>getData() != null) {
                return page.<float[]>getData()[itemIndex];
            } else {
                return (float) store.getValue();
            }
        }
    }

    public final void setFloat(long index, float value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            // The page's float array is indexed right after flushBuffer, so this write depends on
            // the page holding data by then.
            store.flushBuffer(page, pageIndex);
            ((float[])page.<float[]>getData())[itemIndex] = value;
        }
    }
}
