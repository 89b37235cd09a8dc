package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom, as {@link Stack} keeps it.
 */
public class ItemDeque<T> extends Stack<T> {
    public ItemDeque() {
    }

    /** Pushes the items in order, so the last one ends on top. */
    public ItemDeque(Iterable<T> collection) {
        super(collection);
    }
}
