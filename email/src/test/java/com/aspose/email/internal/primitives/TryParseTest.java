/*
 * Checks the range rules of the primitive tryParse helpers. Each returns success as a boolean and
 * passes the value out through a one-element array.
 */
package com.aspose.email.internal.primitives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TryParseTest
{
    @Test
    void byteIsUnsignedAndRangeChecked()
    {
        byte[] b = {0};
        assertTrue(ByteHelper.tryParse(" 200 ", b));
        // Java bytes are signed, so 200 is stored as -56, and masking with 0xFF reads it back as
        // 200.
        assertEquals(200, b[0] & 0xFF);
        // 256 does not fit in an unsigned byte.
        assertFalse(ByteHelper.tryParse("256", b));
    }

    @Test
    void uint32RejectsNegative()
    {
        long[] v = {0};
        assertTrue(UInt32Helper.tryParse("4294967295", v));
        // The largest unsigned 32-bit value is held in a long.
        assertEquals(4294967295L, v[0]);
        // A minus sign is refused rather than wrapped around.
        assertFalse(UInt32Helper.tryParse("-1", v));
    }

    @Test
    void booleanIgnoresCase()
    {
        boolean[] v = {false};
        assertTrue(BooleanHelper.tryParse("TRUE", v));
        assertTrue(v[0]);
        // Only the true and false words are accepted.
        assertFalse(BooleanHelper.tryParse("yes", v));
    }
}
