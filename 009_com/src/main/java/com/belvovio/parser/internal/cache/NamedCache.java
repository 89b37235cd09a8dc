/*
 * Keeps up to ten PdfContentStream values by string name, evicting the oldest key first.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;

public class NamedCache extends CacheRegistry.BaseCache<String, PdfContentStream> {
    public NamedCache(CacheRegistry owner) {
        super(owner);
    }
}
