package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom, as {@link Stack} keeps it.
 */
public class ItemStack<T> extends Stack<T> {
    public ItemStack() {
    }

    /** Pushes the items in order, so the last one ends on top. */
    public ItemStack(Iterable<T> collection) {
        super(collection);
    }
}
