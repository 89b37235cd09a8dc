/*
 * Checks StringHelper's comparison, composite formatting, substring, split and trim helpers on
 * small literal inputs.
 */
package com.aspose.ms.System;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringHelperTest {

    @Test
    void oddComparisonModesIgnoreCase() {
        // Comparison modes are passed as short codes: the test expects 5 to ignore case and 4 to
        // respect it, while equalsComparison takes the named constant instead.
        assertTrue(StringHelper.equals("Inbox", "INBOX", (short) 5));
        assertFalse(StringHelper.equals("Inbox", "INBOX", (short) 4));
        assertTrue(StringHelper.startsWith("Content-Type", "content-", (short) 5));
        assertTrue(StringHelper.equalsComparison("Inbox", "INBOX", StringComparison.ORDINAL_IGNORE_CASE));
    }

    @Test
    void compositeFormatReplacesNumberedItems() {
        // {1:X2} prints 15 as two-digit upper-case hex, 0F, and doubled braces stand for literal
        // braces.
        assertEquals("a=1, b=0x0F, {c}", StringHelper.format("a={0}, b=0x{1:X2}, {{c}}", 1, 15));
        // {0,3} right-aligns the value in a width of 3, which puts two spaces before 7.
        assertEquals("  7|", StringHelper.format("{0,3}|", 7));
    }

    @Test
    void substringTakesStartAndLength() {
        // The third argument is a length, not an end index: starting at index 2, two characters
        // give "cd".
        assertEquals("cd", StringHelper.substring("abcdef", 2, 2));
    }

    @Test
    void splitOptionOneDropsEmptyParts() {
        // Option 1 drops the empty part between the two commas, while option 0 keeps it.
        assertArrayEquals(new String[] {"a", "b"}, StringHelper.split("a,,b", new char[] {','}, (short) 1));
        assertArrayEquals(new String[] {"a", "", "b"}, StringHelper.split("a,,b", new char[] {','}, (short) 0));
    }

    @Test
    void trimWithCharArrayTrimsTheGivenCharsOrWhiteSpaceWhenEmpty() {
        // Only the listed characters are trimmed from the ends, and the inner dot stays. An empty
        // array trims white space instead.
        assertEquals("a.b", StringHelper.trim("..a.b,", new char[] {'.', ','}));
        assertEquals("a.", StringHelper.trimStart("..a.", new char[] {'.'}));
        assertEquals("..a", StringHelper.trimEnd("..a.", new char[] {'.'}));
        assertEquals("a", StringHelper.trim(" a\t", new char[] {}));
    }
}
