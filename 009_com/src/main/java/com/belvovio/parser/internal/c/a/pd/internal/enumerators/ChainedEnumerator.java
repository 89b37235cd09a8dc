/*
 * Walks several enumerators one after another as one sequence, moving on once the current source
 * reports no more items. The source list is held by reference and read in order. current points at
 * the source being read, or is null when the list is empty or every source is exhausted. next only
 * reads from current, so callers call hasNext first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.enumerators;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;

import java.util.Iterator;

public class ChainedEnumerator<E> implements Enumerator<E> {
    private final ItemList<Enumerator<E>> sources;
    private Enumerator<E> current;

    public ChainedEnumerator(ItemList<Enumerator<E>> sources) {
        this.sources = sources;
        // An empty list leaves current null, so hasNext returns false at once.
        this.current = sources.size() > 0 ? sources.get_Item(0) : null;
    }

    /// Releases all resources used by enumerator.
    @Override
    public void dispose() {
        // Every source is disposed; the list iterator itself is disposed in finally if it
        // implements Disposable, even when a source's dispose throws.
        Iterator iterator = this.sources.itemIterator();
        try {
            while (iterator.hasNext()) {
                ((Enumerator<E>) iterator.next()).dispose();
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (null == this.current) {
            return false;
        } else if (this.current.hasNext()) {
            return true;
        }

        // check next source
        int index = this.sources.indexOf(this.current) + 1;
        if (index < this.sources.size()) {
            this.current = this.sources.get_Item(index);
        } else {
            this.current = null;
        }

        return hasNext();
    }

    @Override
    public void reset() {
        Iterator iterator = this.sources.itemIterator();
        try {
            while (iterator.hasNext()) {
                ((Enumerator<E>) iterator.next()).reset();
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /// The current element in the enumerator.
    @Override
    public E next() {
        return this.current.next();
    }

    /// Not supported.
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
