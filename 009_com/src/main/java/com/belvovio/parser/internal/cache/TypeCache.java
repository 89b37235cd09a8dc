/*
 * Resolves a PdfObject to a PdfRect, building it once and reusing it through the registry's
 * TypeCache. resolve dereferences the source, picks the cache key and looks it up. On a miss it
 * builds the rectangle from a dictionary or an array and stores it. As a NonGlobalCache with the
 * default ten entries, storing fails with PathException when the context's registry is the calling
 * thread's default one.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.SecurityContext;

public class TypeCache extends CacheRegistry.NonGlobalCache<PdfObject, PdfRect> {
    public TypeCache(CacheRegistry owner) {
        super(owner);
    }

    public static PdfRect resolve(SecurityContext context, PdfObject source) {
        PdfRect rect = null;
        if (source.isReference()) {
            source = source.toReference().dereference();
        }
        // a two-item array whose second item is a reference is cached under that reference
        PdfObject key = source;
        if (source.isArray()) {
            PdfArray array = source.toArray();
            if (array.getCount() == 2 && array.get(1).isReference()) {
                key = array.get(1).toReference();
            }
        }

        // try get from cache
        Object[] value = new Object[] { null };
        // value[0] stays null on a miss, which the test below relies on.
        context.getCacheRegistry().getTypeCache().tryGet(key, value);
        rect = (PdfRect) value[0];
        if (rect == null) {
            if (source.isDictionary()) {
                rect = PdfObjectFactory.fromDictionary(source.toDictionary());
            } else {
                // Any source that is not a dictionary is treated as an array here.
                rect = PdfObjectFactory.fromArray(source.toArray(), (FontGlyphInfo) null);
            }
            context.getCacheRegistry().getTypeCache().put(key, rect);
        }
        return rect;
    }
}
