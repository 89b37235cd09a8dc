/*
 * Checks Hashtable over many keys and around duplicate adds. The 500 inserts grow the table, and
 * the later set, remove and lookups must still see each key's latest value.
 */
package com.aspose.email.system.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.ArgumentException;
import org.junit.jupiter.api.Test;

class HashtableTest
{
    @Test
    void keysMapToTheirLastValueThroughGrowthAndRemoval()
    {
        Hashtable table = new Hashtable();
        for (int i = 0; i < 500; i++)
            table.addItem("k" + i, Integer.valueOf(i));
        // set_Item replaces an existing key's value, unlike addItem, which throws for a key
        // already present.
        table.set_Item("k7", "seven");
        table.removeItem("k8");
        // 500 adds minus one removal leaves 499 entries; overwriting k7 does not change the count.
        assertEquals(499, table.size());
        assertEquals("seven", table.get_Item("k7"));
        assertEquals(Integer.valueOf(499), table.get_Item("k499"));
        // A removed key reads back as null instead of throwing.
        assertNull(table.get_Item("k8"));
        assertFalse(table.containsKey("k8"));
        assertTrue(table.containsValue(Integer.valueOf(250)));
        assertEquals(499, table.keySet().size());
    }

    @Test
    void addingAKeyTwiceThrows()
    {
        Hashtable table = new Hashtable();
        table.addItem("a", "1");
        // The failed second add must leave the first value, "1", in place.
        assertThrows(ArgumentException.class, () -> table.addItem("a", "2"));
        assertEquals("1", table.get("a"));
    }
}
