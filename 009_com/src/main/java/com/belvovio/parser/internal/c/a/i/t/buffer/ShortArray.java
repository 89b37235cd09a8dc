package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public class ShortArray<T extends Short> extends PagedArray<T> {
    public ShortArray(long arraySize, CacheSettings settings, Short defaultValue) {
        super(arraySize, settings, short.class, defaultValue);
    }

    public final short getShort(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushIfNeeded(page, pageIndex);
            // Page data can still be null after flushIfNeeded. The store's default is then
            // unboxed, which needs a non-null Short.
            if (page.<short[]>getData() != null) {
                return page.<short[]>getData()[itemIndex];
            } else {
                return (short) store.getValue();
            }
        }
    }

    public final void setShort(long index, short value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            // flushBuffer must leave the page with data, since the element is stored without a
            // null check.
            store.flushBuffer(page, pageIndex);
            ((short[])page.<short[]>getData())[itemIndex] = value;
        }
    }
}
