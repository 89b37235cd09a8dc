/*
 * Declares a sized, enumerable container with add, clear, remove and copy-to-array operations.
 */
package com.belvovio.parser.internal.c.a.pd.internal.collections;

public interface Collection<T> extends Enumerable<T> {

    int size();

    void addItem(T item);

    void clear();

    void copyToTArray(T[] array, int arrayIndex);

    boolean removeItem(T item);
}
