/*
 * Checks Formatter's int tryParse, including the value it leaves on failure, and its split, which
 * treats the separator as literal text.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FormatterTest {
    @Test
    void tryParseReadsIntsAndRefusesOtherText() {
        int[] v = {7};
        assertTrue(Formatter.tryParse(" 42 ", v));
        assertEquals(42, v[0]);
        // On failure the output slot is reset to 0, overwriting the 42 stored before.
        assertFalse(Formatter.tryParse("4x", v));
        assertEquals(0, v[0]);
    }

    @Test
    void splitTakesTheSeparatorLiterally() {
        // The dot is taken as plain text rather than a regex wildcard, and two dots in a row leave
        // an empty piece.
        assertArrayEquals(new String[] {"a", "b", "", "c"}, Formatter.split("a.b..c", "."));
    }
}
