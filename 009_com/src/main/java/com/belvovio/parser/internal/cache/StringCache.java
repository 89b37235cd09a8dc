/*
 * Keeps up to 50 FontKey values by string, evicting the oldest key when a new one arrives at that
 * size; puts are allowed on any registry.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;

public class StringCache extends CacheRegistry.BaseCache<String, FontKey> {
    private int threshold = 50;

    public StringCache(CacheRegistry owner) {
        super(owner);
    }

    @Override
    protected boolean isFull(ObjectMap<String, FontKey> storage) {
        return storage.size() >= threshold;
    }
}
