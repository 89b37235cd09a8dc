/*
 * Caches element collections by PdfObject, up to 100 entries, but only when the reported time is
 * under the limit. The generic put always throws, so putWithin is the way to add entries.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public class ThrottledCache extends CacheRegistry.NonGlobalCache {

    private int threshold = 100;
    /**
     * putWithin stores only when time is below this value; for example, 1999 is stored and 2000 is
     * not.
     */
    private int timeLimit = 2000;

    public ThrottledCache(CacheRegistry owner) {
        super(owner);
    }

    public boolean tryGetItem(PdfObject obj, Object[] value) {
        return super.tryGet(obj, value);
    }

    public void rejectPut(PdfObject obj, Future2<ElementCollection> po) {
        throw new NotSupportedException2("wrong method overload usage");
    }

    public void putWithin(PdfObject obj, Future2<ElementCollection> po, long time) {
        if (time < timeLimit) {
            // Goes through NonGlobalCache.put, so the owner check still applies.
            super.put(obj, po);
        }
    }

    @Override
    protected boolean isFull(ObjectMap storage) {
        return storage.size() >= threshold;
    }

    // entries may only be added through putWithin
    @Override
    public void put(Object key, Object value) {
        rejectPut((PdfObject) key, (Future2<ElementCollection>) value);
    }

    @Override
    public boolean tryGet(Object key, Object[] value) {
        // tryGetItem calls BaseCache.tryGet directly, so this override is not re-entered; a key
        // that is not a PdfObject throws ClassCastException.
        return tryGetItem((PdfObject) key, value);
    }
}
