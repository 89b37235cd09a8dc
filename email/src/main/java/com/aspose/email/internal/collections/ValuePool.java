package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom, as {@link Stack} keeps it.
 */
public class ValuePool<T> extends Stack<T> {
    public ValuePool() {
    }

    /** Pushes the items in order, so the last one ends on top. */
    public ValuePool(Iterable<T> collection) {
        super(collection);
    }
}
