/*
 * Holds one value and its neighbour links inside a CircularLinkedList ring, whose code reads and
 * rewires next and previous directly. A new node links to itself or is spliced between two
 * neighbours; after unlink it has no links and no owner.
 */
package com.belvovio.parser.internal.c.a.e.i.collections;

public class ListNode<T> {
    private CircularLinkedList<T> owner;
    private T value;


    ListNode<T> next;
    ListNode<T> previous;

    ListNode(CircularLinkedList<T> owner, T value) {
        this.owner = owner;
        this.value = value;
        next = this;
        previous = this;
    }

    ListNode(CircularLinkedList<T> owner, T value, ListNode<T> previous, ListNode<T> next) {
        this.owner = owner;
        this.value = value;
        this.previous = previous;
        this.next = next;
        previous.next = this;
        next.previous = this;
    }

    void unlink() {
        previous.next = next;
        next.previous = previous;
        previous = null;
        next = null;
        owner = null;
    }

    public CircularLinkedList<T> getOwner() {
        return owner;
    }

    /**
     * Returns null at the wrap-around back to head and after unlink, so walking with getNext stops
     * at the last node instead of circling.
     */
    public ListNode<T> getNext() {
        if (owner == null || next == owner.head)
            return null;
        return next;
    }

    public T getValue() {
        return value;
    }
}
