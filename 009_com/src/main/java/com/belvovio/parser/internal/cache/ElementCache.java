/*
 * Keeps up to ten GlyphMapper values keyed by FontMetricsSource, evicting the oldest key first;
 * puts are allowed on any registry.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.encoding.GlyphMapper;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontMetricsSource;

public class ElementCache extends CacheRegistry.BaseCache<FontMetricsSource, GlyphMapper>{
    public ElementCache(CacheRegistry owner) {
        super(owner);
    }
}
