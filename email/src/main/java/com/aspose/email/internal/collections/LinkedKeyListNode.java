package com.aspose.email.internal.collections;

/**
 * A node of a {@link LinkedKeyList}: one value and its neighbours.
 */
public final class LinkedKeyListNode<T> {
    private final T value;
    LinkedKeyListNode<T> previous;
    LinkedKeyListNode<T> next;

    LinkedKeyListNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
