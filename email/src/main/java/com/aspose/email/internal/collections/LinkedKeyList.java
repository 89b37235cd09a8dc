package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A doubly linked list of values (as System.Collections.Generic.LinkedList): getFirst gives the first node,
 * or null when the list is empty.
 */
public class LinkedKeyList<T> {
    private LinkedKeyListNode<T> first;
    private LinkedKeyListNode<T> last;

    public LinkedKeyListNode<T> getFirst() {
        return first;
    }

    /** Adds the value at the end and gives its node. */
    public LinkedKeyListNode<T> addLast(T value) {
        LinkedKeyListNode<T> node = new LinkedKeyListNode<T>(value);
        node.previous = last;
        if (last == null) {
            first = node;
        } else {
            last.next = node;
        }
        last = node;
        return node;
    }

    /** Removes the first node; throws InvalidOperationException when the list is empty. */
    public void removeFirst() {
        if (first == null) {
            throw new InvalidOperationException("The LinkedList is empty.");
        }
        unlink(first);
    }

    /** Removes the first node holding the value (compared with equals); false when there is none. */
    public boolean removeItem(T value) {
        for (LinkedKeyListNode<T> node = first; node != null; node = node.next) {
            T v = node.getValue();
            if (v == null ? value == null : v.equals(value)) {
                unlink(node);
                return true;
            }
        }
        return false;
    }

    private void unlink(LinkedKeyListNode<T> node) {
        if (node.previous == null) {
            first = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            last = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        node.previous = null;
        node.next = null;
    }
}
