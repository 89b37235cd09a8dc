/*
 * Stores ShaderValue objects as their own keys, up to ten, when the render settings allow caching.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.pdf.annotations.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.shading.ShaderValue;

public class ObjectCache extends CacheRegistry.BaseCache<ShaderValue, ShaderValue> {
    public ObjectCache(CacheRegistry owner) {
        super(owner);
    }

    public void addIfEnabled(ShaderValue v){
        // Caches only if caching is on and either no filter is set or the filter accepts the id of
        // the owner of v's resource. Only then is v marked as cached.
        if(RenderContext.isCachingEnabled()
                && (
                RenderContext.getCacheFilter() == null
                || RenderContext.getCacheFilter().accepts(v.getResource().getOwner().getId())
            )){
            put(v, v);
            v.setCached(true);
        }
    }
}
