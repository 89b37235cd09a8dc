/*
 * Checks that the non-generic SortedList keeps its keys ordered through unsorted inserts, an
 * overwrite and a removal. Order is checked both by index and by enumerating a synchronized
 * wrapper.
 */
package com.aspose.email.system.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SortedListTest
{
    @Test
    void entriesStaySortedByKey()
    {
        SortedList list = new SortedList();
        for (int k : new int[] { 5, 1, 40, 3, 22, 17, 9, 30, 2, 11, 8, 6, 13, 25, 19, 4, 7 })
            list.addItem(Integer.valueOf(k), "v" + k);
        list.set_Item(Integer.valueOf(3), "three");
        list.removeItem(Integer.valueOf(40));
        // Seventeen keys minus 40 leave 16. The smallest key, 1, sits at index 0, and the largest
        // one left, 30, sits at index 15.
        assertEquals(16, list.size());
        assertEquals(Integer.valueOf(1), list.getKey(0));
        assertEquals(Integer.valueOf(30), list.getKey(15));
        assertEquals("three", list.getByIndex(list.indexOfKey(Integer.valueOf(3))));
        IDictionaryEnumerator e = SortedList.sync(list).iterator();
        // Starting below every int, each key must exceed the one before it, so any duplicate or
        // out-of-order key fails.
        int previous = Integer.MIN_VALUE;
        while (e.hasNext())
        {
            int key = ((Integer) e.getKey()).intValue();
            assertTrue(key > previous);
            previous = key;
        }
    }
}
