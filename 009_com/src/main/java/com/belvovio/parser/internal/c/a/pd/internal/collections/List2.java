package com.belvovio.parser.internal.c.a.pd.internal.collections;

/**
 * Declares an index-addressable collection with insert, remove, read and replace by position.
 */
public interface List2<T> extends Collection<T> {

    void insertItem(int index, T item);

    void removeAt(int atIndex);

    T get_Item(int atIndex);

    void set_Item(int atIndex, T value);
}
