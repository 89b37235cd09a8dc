/*
 * Keeps Future2<Character> values by FontMetricsSource, at most five, with puts allowed on any
 * registry.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

public class TinyCache extends CacheRegistry.BaseCache<FontMetricsSource, Future2<Character>> {
    /**
     * At five entries, adding a new key first evicts the oldest one.
     */
    private int threshold = 5;

    public TinyCache(CacheRegistry owner) {
        super(owner);
    }

    @Override
    protected boolean isFull(ObjectMap<FontMetricsSource, Future2<Character>> storage) {
        return storage.size() >= threshold;
    }
}
