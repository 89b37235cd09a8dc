/*
 * Checks that a CacheMap of capacity 2 evicts its least recently used key when a third is added.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CacheMapTest {
    @Test
    void dropsTheLeastRecentlyUsedEntryWhenFull() {
        CacheMap<Long, String> cache = new CacheMap<>(2);
        cache.put(1L, "a");
        cache.put(2L, "b");
        // Reading key 1 makes it the most recent, so adding key 3 evicts key 2 instead.
        assertEquals("a", cache.get(1L));
        cache.put(3L, "c");
        assertNull(cache.get(2L));
        assertEquals("a", cache.get(1L));
        assertEquals("c", cache.get(3L));
    }
}
