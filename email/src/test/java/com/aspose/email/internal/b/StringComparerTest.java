/*
 * Checks that the case-ignoring StringComparer gives the same hash to any two keys it calls equal.
 */
package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringComparerTest {

    @Test
    void ignoreCaseGivesKeysItCallsEqualTheSameHash() {
        StringComparer comparer = StringComparer.ignoreCase();
        // With case ignored, the dotted capital I (U+0130) matches a plain i, so its hash must
        // match too, or hashed maps would miss the key.
        assertTrue(comparer.equals("F\u0130LE", "file"));
        assertEquals(comparer.hashCode("file"), comparer.hashCode("F\u0130LE"));
        assertEquals(comparer.hashCode("aB"), comparer.hashCode("Ab"));
    }
}
