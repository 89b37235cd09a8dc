/*
 * Checks that objects nested in parsed JSON text, whether under a key or inside an array, come
 * back as ContactSourceEntry instances with typed getters.
 */
package com.aspose.email.internal.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ContactSourceEntryTest {
    @Test
    void nestedObjectsReadFromTextAreEntries() {
        ContactSourceEntry e = new ContactSourceEntry("{\"a\":{\"b\":1},\"list\":[{\"c\":\"x\"}]}");
        assertEquals(1, e.getObject("a").getInt("b"));
        ContactSourceEntry item = e.getArray("list").getObject(0);
        assertEquals("x", item.getString("c"));
        // getItem returns the untyped element, so this check shows that array members are
        // themselves ContactSourceEntry objects.
        assertTrue(e.getArray("list").getItem(0) instanceof ContactSourceEntry);
    }
}
