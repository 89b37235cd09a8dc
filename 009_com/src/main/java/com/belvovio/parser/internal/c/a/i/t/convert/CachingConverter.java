/*
 * Memoizes another converter, keyed by input and compared with the supplied comparer. The first
 * call for a key runs the inner converter and stores its result; later calls with an equal key
 * return the stored value without calling the inner converter again.
 */
package com.belvovio.parser.internal.c.a.i.t.convert;

import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.EqualityComparer;

public class CachingConverter<TFrom, TTo> implements Converter<TFrom, TTo>
{
    private final Dictionary<TFrom, TTo> cache;
    private final Converter<TFrom, TTo> inner;

    public CachingConverter(Converter<TFrom, TTo> inner, EqualityComparer<TFrom> comparer)
    {
        this.cache = new Dictionary<TFrom, TTo>(comparer);
        this.inner = inner;
    }

    @Override
    public final TTo convert(TFrom from)
    {
        TTo to;
        // One-element array that tryGetValue fills as an out slot on a hit.
        Object[] tmp = new Object[] { null };
        {
            if (this.cache.tryGetValue(from, tmp))
                return (TTo) tmp[0];
        }
        // On a miss the result is stored whatever its value, so an equal key later is served from
        // the cache.
        to = this.inner.convert(from);
        this.cache.addItem(from, (TTo) to);
        return to;
    }
}
