/*
 * Keeps up to ten CMap values by string key, evicting the oldest.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMap;

public class PlainStringCache extends CacheRegistry.BaseCache<String, CMap>{
    public PlainStringCache(CacheRegistry owner) {
        super(owner);
    }
}
