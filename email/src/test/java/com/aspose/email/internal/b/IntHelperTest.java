/*
 * Checks that IntHelper formats integers with .NET-style format strings and parses text under a
 * numeric style, and that tryParse reports bad input by returning false.
 */
package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class IntHelperTest {

    @Test
    void formatsByDotNetFormatStrings() {
        assertEquals("007", IntHelper.format(7, "D3"));
        // The D width counts digits only, so the minus sign goes in front of the two-digit
        // padding: -7 becomes -07.
        assertEquals("-07", IntHelper.format(-7, "D2"));
        assertEquals("1F", IntHelper.format(31, "X"));
        assertEquals("05", IntHelper.padNumber(5, "00"));
        assertEquals("42", IntHelper.format(42, ""));
    }

    @Test
    void parsesHexWithTheHexStyleAndFailsSoftlyInTryParse() {
        assertEquals(255, IntHelper.parse("ff", 515));
        int[] result = new int[1];
        assertFalse(IntHelper.tryParse("x1", result));
        assertEquals(0, result[0]);
    }
}
