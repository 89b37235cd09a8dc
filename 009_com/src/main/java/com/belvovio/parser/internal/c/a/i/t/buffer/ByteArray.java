/*
 * Reads and writes single bytes of a paged array: the flat index is checked, then split into a
 * page number and an offset within that page, and the page is touched only while its own lock is
 * held.
 */
package com.belvovio.parser.internal.c.a.i.t.buffer;

import com.belvovio.parser.internal.bundled.lib.core.toolkit.cache.CacheSettings;

public class ByteArray extends PagedArray<Byte> {
    public ByteArray(long arraySize, CacheSettings settings, Byte defaultValue) {
        super(arraySize, settings, byte.class, defaultValue);
    }

    public final byte getByte(long index) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            store.flushIfNeeded(page, pageIndex);
            if (page.<byte[]>getData() != null) {
                return page.<byte[]>getData()[itemIndex];
            } else {
                // A page whose data is still null reads as the store's default value instead of
                // failing.
                return (byte) store.getValue();
            }
        }
    }

    public final void setByte(long index, byte value) {
        checkIndex(index);
        int pageIndex = (int) (index / pageSize);
        int itemIndex = (int) (index % pageSize);
        Page2 page = store.getBuffer(pageIndex);
        synchronized (page.getLock()) {
            // Writes go through flushBuffer rather than the flushIfNeeded used by reads, and the
            // next line indexes the page's byte array directly.
            store.flushBuffer(page, pageIndex);
            ((byte[])page.<byte[]>getData())[itemIndex] = value;
        }
    }
}
