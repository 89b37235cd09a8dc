package com.aspose.email.internal.collections;

/**
 * A node of a {@link LinkedCollection}: one value and its neighbours. The nodes of a collection
 * form a ring (the head's previous is the tail); a removed node belongs to no collection.
 */
public final class Node<T> {
    private LinkedCollection<T> collection;
    private final T value;
    Node<T> next;
    Node<T> previous;

    /** The only node of a collection: its own neighbour on both sides. */
    Node(LinkedCollection<T> collection, T value) {
        this.collection = collection;
        this.value = value;
        this.next = this;
        this.previous = this;
    }

    /** A node linked in between previous and next. */
    Node(LinkedCollection<T> collection, T value, Node<T> previous, Node<T> next) {
        this.collection = collection;
        this.value = value;
        this.previous = previous;
        this.next = next;
        previous.next = this;
        next.previous = this;
    }

    public T getValue() {
        return value;
    }

    public LinkedCollection<T> getCollection() {
        return collection;
    }

    /** Unlinks the node from its neighbours and from its collection. */
    void remove() {
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
        collection = null;
    }
}
