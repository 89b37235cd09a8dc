package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.IEnumerable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Empty Iterator.
 *
 * @param <T> the type parameter
 */
public class EmptyIterator<T> implements IEnumerable<T>, GenericEnumerator<T> {
    /**
     * Gets a value indicating whether this instance has next element.
     *
     * @return Always {@code false}.
     */
    @Override
    public final boolean hasNext() {
        // Always false, so callers that check first never reach next.
        return false;
    }

    /**
     * Gets next element of the sequence.
     *
     * @return Always throws an exception.
     */
    @Override
    public final T next() {
        // Calling next anyway is an error rather than a null result.
        throw new NoSuchElementException("Cannot get current value from empty iterator.");
    }

    /**
     * Nothing to release.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public void remove(){throw new java.lang.UnsupportedOperationException();}

    @Override
    public Cursor getEnumerable()
    {
        return this.getEnumerator();
    }

    @Override
    public final GenericEnumerator<T> getEnumerator(){
        // The instance is its own enumerator; it holds no state, so iterating again needs no
        // reset.
        return this;
    }

    @Override
    public Iterator iterator(){
        return this.getEnumerator();
    }
}
