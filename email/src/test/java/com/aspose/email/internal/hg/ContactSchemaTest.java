/*
 * Checks that ContactSchema finds a name's first position by exact match.
 */
package com.aspose.email.internal.hg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ContactSchemaTest {
    @Test
    void lookupGivesFirstPositionOrMinusOne() {
        ContactSchema names = new ContactSchema("a", "B", "a");
        assertEquals(0, names.indexOf("a"));
        assertEquals(1, names.lookup("B"));
        // Matching is case-sensitive and null matches nothing, so both give -1; the duplicate a
        // resolves to its first index, 0.
        assertEquals(-1, names.indexOf("b"));
        assertEquals(-1, names.indexOf(null));
    }
}
