/*
 * Memoizes a wrapped Converter. Each input is looked up in a TypeDictionary that compares keys
 * with the supplied comparer, and only a miss reaches the wrapped converter, whose result is then
 * stored for later calls.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EqualityComparer;
import com.belvovio.parser.internal.c.a.pd.internal.collections.TypeDictionary;

public class CachingConverter<TFrom, TTo> implements Converter<TFrom, TTo> {

    private final TypeDictionary<TFrom, TTo> cache;
    private final Converter<TFrom, TTo> converter;

    public CachingConverter(Converter<TFrom, TTo> converter, EqualityComparer<TFrom> comparer) {
        cache = new TypeDictionary<TFrom, TTo>(comparer);
        this.converter = converter;
    }

    @Override
    public final TTo convert(TFrom obj) {
        Object[] cached = {null};
        if (cache.tryGetValue(obj, cached)) {
            return (TTo) cached[0];
        }

        // Entries are never removed, so each distinct key keeps its result for the life of this
        // instance, and a null result is stored like any other.
        TTo result = converter.convert(obj);
        cache.addItem(obj, result);
        return result;
    }
}
