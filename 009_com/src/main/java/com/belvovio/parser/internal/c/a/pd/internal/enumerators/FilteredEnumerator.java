/*
 * Adapts one source enumerable into a mapped, filtered enumerator: items rejected by the predicate
 * are skipped, and accepted ones pass through the mapper when read. The source enumerator comes
 * from a Lazy, so building this object does not call getGenericEnumerator on the source.
 */
package com.belvovio.parser.internal.c.a.pd.internal.enumerators;

import com.belvovio.parser.internal.c.a.pd.internal.functions.Func0;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;

public class FilteredEnumerator<T, E> implements Enumerator<E> {
    private final Func1<T, E> mapper;
    private final Func1<T, Boolean> predicate;
    private Lazy<Enumerator<T>> lazySource;

    public FilteredEnumerator(final Enumerable<T> source, Func1<T, E> mapper, Func1<T, Boolean> predicate) {
        // getGenericEnumerator runs only when a method first calls getValue on this Lazy, from
        // dispose, hasNext, reset or next.
        this.lazySource = new Lazy<Enumerator<T>>(new Func0<Enumerator<T>>() {
            @Override
            public Enumerator<T> invoke() {
                return source.getGenericEnumerator();
            }
        });
        this.mapper = mapper;
        this.predicate = predicate;
    }

    public FilteredEnumerator(Enumerable<T> source, Func1<T, E> mapper) {
        // Default predicate accepts every item.
        this(source, mapper, new Func1<T, Boolean>() {
            @Override
            public Boolean apply(T item) {
                return true;
            }
        });
    }

    /// Releases all resources used by enumerator.
    @Override
    public void dispose() {
        this.lazySource.getValue().dispose();
    }

    @Override
    public boolean hasNext() {
        boolean hasNext = this.lazySource.getValue().hasNext();
        if (hasNext) {
            // The predicate is tested on the source's next(), and next() below reads it again for
            // the mapper, so each accepted item is read from the source twice. A rejected item
            // triggers another hasNext, which asks the source for its following item.
            if (!this.predicate.apply(this.lazySource.getValue().next())) {
                return hasNext();
            }
        }
        return hasNext;
    }

    @Override
    public void reset() {
        this.lazySource.getValue().reset();
    }

    /// The current element in the enumerator.
    @Override
    public E next() {
        return this.mapper.apply(this.lazySource.getValue().next());
    }

    /// Not supported.
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
