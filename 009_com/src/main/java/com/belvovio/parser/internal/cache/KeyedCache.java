/*
 * Keeps up to ten PageResource values keyed by PdfContentStream, evicting the oldest, and throws
 * on put when owned by the calling thread's default registry.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.resources.PageResource;

public class KeyedCache extends CacheRegistry.NonGlobalCache<PdfContentStream, PageResource> {
    public KeyedCache(CacheRegistry owner) {
        super(owner);
    }
}
