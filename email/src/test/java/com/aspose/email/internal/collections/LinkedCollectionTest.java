/*
 * Checks that LinkedCollection keeps head and tail right as nodes are added at either end and
 * removed, and that a removed node is detached.
 */
package com.aspose.email.internal.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LinkedCollectionTest {
    @Test
    void nodesFormARingAndRemovedNodesLeaveIt() {
        LinkedCollection<String> list = new LinkedCollection<String>();
        list.addLast("b");
        // addFirst puts a in front of the b that is already there, so the order becomes a, b, c.
        Node<String> a = list.addFirst("a");
        Node<String> c = list.addLast("c");
        assertEquals("a", list.getHead().getValue());
        assertEquals("c", list.getTail().getValue());
        // Removing the head clears the node's collection and makes b the head, while the tail
        // stays the same c node.
        list.removeNode(a);
        assertNull(a.getCollection());
        assertEquals("b", list.getHead().getValue());
        assertSame(c, list.getTail());
        assertEquals(2, list.size());
    }
}
