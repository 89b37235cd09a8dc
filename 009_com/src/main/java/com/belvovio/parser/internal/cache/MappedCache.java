/*
 * Keeps up to ten FontObject values keyed by FontDescriptor, dropping the oldest key when a new
 * one arrives.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

public class MappedCache extends CacheRegistry.BaseCache<FontDescriptor, FontObject> {
    public MappedCache(CacheRegistry owner) {
        super(owner);
    }
}
