/*
 * Collects several sources, each mapped to the element type E and optionally filtered, and
 * iterates them as one sequence. Each source is wrapped in a FilteredEnumerator when added. Every
 * enumerator handed out is a ChainedEnumerator over that same list of wrappers, so enumerators
 * obtained from one instance share the wrappers' positions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.enumerators;

import com.belvovio.parser.internal.c.a.pd.internal.collections.FieldEnumerator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;

import java.util.Iterator;

public class CompositeEnumerable<E> implements Enumerable<E> {
    private final ItemList<Enumerator<E>> sources = new ItemList<Enumerator<E>>();

    public CompositeEnumerable() {
    }

    public CompositeEnumerable(Enumerable<E> source, Func1<E, Boolean> predicate) {
        this();
        // Identity mapper: the single source already yields E, so only the predicate has any
        // effect.
        addSource(source, new Func1<E, E>() {
            @Override
            public E apply(E item) {
                return item;
            }
        }, predicate);
    }

    public <T> void addSource(Enumerable<T> source, Func1<T, E> mapper) {
        addSource(source, mapper, null);
    }

    public <T> void addSource(Enumerable<T> source, Func1<T, E> mapper, Func1<T, Boolean> predicate) {
        // Without a predicate, the two-argument FilteredEnumerator is used, which accepts every
        // item.
        FilteredEnumerator filtered = null == predicate ? new FilteredEnumerator(source, mapper) : new FilteredEnumerator(source, mapper, predicate);
        this.sources.addItem(filtered);
    }

    @Override
    public Enumerator<E> getGenericEnumerator() {
        return new ChainedEnumerator<E>(this.sources);
    }

    @Override
    /// Returns an enumerator that iterates through a collection.
    public FieldEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    @Override
    /// Returns an enumerator that iterates through a collection.
    public Iterator iterator() {
        return getGenericEnumerator();
    }
}
