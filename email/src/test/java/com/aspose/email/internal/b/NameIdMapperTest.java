/*
 * Checks that NameIdMapper reads property ids as hex under a hex style and treats its 64-bit
 * numbers as unsigned.
 */
package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NameIdMapperTest {
    @Test
    void hexStyleReadsHexDigits() {
        // The surrounding spaces are trimmed, and under style 0x0203 the digits are read as hex,
        // so 8005 gives 0x8005.
        assertEquals(0x8005L, NameIdMapper.toPropertyId(" 8005 ", 0x0203));
        long[] v = {1};
        assertFalse(NameIdMapper.tryParse("zz", 512, null, v));
        assertEquals(0L, v[0]);
    }

    @Test
    void numbersAreUnsigned() {
        long[] v = {0};
        // The largest unsigned 64-bit value fits in a long only as -1, so toString must print it
        // back unsigned.
        assertTrue(NameIdMapper.tryParse("18446744073709551615", v));
        assertEquals("18446744073709551615", NameIdMapper.toString(v[0]));
    }
}
