/*
 * Wraps another GenericCollection as a read-only view. Queries, indexing, iteration and copying
 * are forwarded to the wrapped collection, while every mutating method throws
 * NotSupportedException2. Only a reference is kept, so changes made later through the wrapped
 * collection show through this view.
 */
package com.belvovio.parser.internal.collections.keyed;

import com.belvovio.parser.internal.core.port.engine.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.core.port.engine.system.collections.generic.GenericIterator;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

/**
 * Decorator for read only generic collection
 */
public class ReadOnlyCollection<T> implements GenericCollection<T> {
    private GenericCollection<T> inner;

    /**
     * Instantiates readonly collection from inner list
     * @param list inner list
     */
    public ReadOnlyCollection(GenericCollection<T> list) {
        // Null is rejected here, and the field is assigned nowhere else, so forwarded calls always
        // have a collection to run on.
        if (list == null) {
            throw new ArgumentNullException2("list");
        }

        inner = list;
    }

    @Override
    public void addItem(T value) {
        // Adding, inserting, removing, clearing and setting all throw the same exception, and
        // isReadOnly reports true to match.
        throw new NotSupportedException2();
    }

    @Override
    public void clear() {
        throw new NotSupportedException2();
    }

    @Override
    public boolean containsItem(T value) {
        return inner.containsItem(value);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        inner.copyToTArray(array, arrayIndex);
    }

    @Override
    public GenericIterator<T> iterator() {
        // The inner collection's iterator is returned directly rather than wrapped.
        return inner.iterator();
    }

    @Override
    public int indexOfItem(T item) {
        return inner.indexOfItem(item);
    }

    @Override
    public void insertItem(int index, T item) {
        throw new NotSupportedException2();
    }

    @Override
    public boolean removeItem(T item) {
        throw new NotSupportedException2();
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException2();
    }

    @Override
    public int size() {
        return inner.size();
    }

    @Override
    public T get_Item(int index) {
        return inner.get_Item(index);
    }

    @Override
    public void set_Item(int index, T value) {
        throw new NotSupportedException2();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
