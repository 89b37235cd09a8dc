/*
 * Holds FontEncodings keyed by FontMetricsSource. As a NonGlobalCache, its put throws when the
 * owner is the calling thread's default registry.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.fontencoding.FontEncodings;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;

public class BufferCache extends CacheRegistry.NonGlobalCache<FontMetricsSource, FontEncodings> {
    /**
     * Once the cache holds 50 entries, adding a new key first evicts the oldest, so the size stays
     * at 50.
     */
    private int threshold = 50;

    public BufferCache(CacheRegistry owner) {
        super(owner);
    }

    @Override
    protected boolean isFull(ObjectMap<FontMetricsSource, FontEncodings> storage) {
        return storage.size() >= threshold;
    }
}
