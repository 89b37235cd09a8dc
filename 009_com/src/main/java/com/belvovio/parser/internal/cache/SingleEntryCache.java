/*
 * Holds at most one ShaderValue, stored as its own key.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.shading.ShaderValue;

public class SingleEntryCache extends CacheRegistry.BaseCache<ShaderValue, ShaderValue> {
    public SingleEntryCache(CacheRegistry owner) {
        super(owner);
    }

    @Override
    protected boolean isFull(ObjectMap<ShaderValue, ShaderValue> storage) {
        return storage.size() >= 1;
    }

    /**
     * Only values under 100 in both width and height replace the entry: 99 by 99 does, but 100 by
     * 10 does not. clear3 runs first, so the old entry is gone.
     */
    public void replaceIfSmall(ShaderValue v) {
        if(v.getWidth() < 100
                && v.getHeight() < 100){
            clear3();
            put(v, v);
        }
    }
}
