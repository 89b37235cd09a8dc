/*
 * Caches FontMetricsSource values under Integer keys with the default ten-entry limit. While
 * suppressed is set, isFull reports false, so nothing is evicted and the map keeps growing.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;

public class FlaggedCache extends CacheRegistry.NonGlobalCache {
    private boolean suppressed = false;

    public FlaggedCache(CacheRegistry owner) {
        super(owner);
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void putItem(Integer key, FontMetricsSource value) {
        super.put(key, value);
    }

    @Override
    protected boolean isFull(ObjectMap storage) {
        if (suppressed) {
            return false;
        }
        return super.isFull(storage);
    }

    @Override
    public void put(Object key, Object value) {
        // Throws ClassCastException for a non-Integer key or a non-FontMetricsSource value;
        // putItem then reaches NonGlobalCache.put, not this method again.
        putItem((Integer)key, (FontMetricsSource)value);
    }
}
