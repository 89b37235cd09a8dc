/*
 * Checks the non-generic ArrayList: toArray with a target array of exact size and with one too
 * small, and removeAll with a repeated element.
 */
package com.aspose.email.system.collections;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ArrayListTest
{
    @Test
    void toArrayFillsAnArrayOfTheExactSize()
    {
        ArrayList list = new ArrayList();
        list.addItem("a");
        list.addItem("b");
        String[] target = new String[2];
        // When the target holds every element, the same array instance is expected back, filled in
        // order.
        assertSame(target, list.toArray(target));
        assertArrayEquals(new String[] { "a", "b" }, target);
    }

    @Test
    void toArrayKeepsTheComponentTypeOfASmallerArray()
    {
        ArrayList list = new ArrayList();
        list.addItem("a");
        list.addItem("b");
        // A zero-length String array is too small, so a new array is expected; the cast succeeds
        // only if that array is also a String[] rather than an Object[].
        String[] result = (String[]) list.toArray(new String[0]);
        assertArrayEquals(new String[] { "a", "b" }, result);
    }

    @Test
    void removeAllRemovesEveryOccurrence()
    {
        ArrayList list = new ArrayList();
        list.addItem("a");
        list.addItem("b");
        list.addItem("a");
        // Both copies of "a" go, not just the first, so one element, "b", is left at index 0.
        assertTrue(list.removeAll(Arrays.asList("a")));
        assertEquals(1, list.size());
        assertEquals("b", list.get_Item(0));
    }
}
