/*
 * Checks that FloatUtil prints and parses floats in an invariant, culture-free form.
 */
package com.aspose.email.internal.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FloatUtilTest {

    @Test
    void textIsInvariantAndReadsBack() {
        assertEquals("37.386013", FloatUtil.toString(37.386013f));
        // Whole values print with no decimal part.
        assertEquals("-122", FloatUtil.toString(-122f));
        float[] value = new float[1];
        assertTrue(FloatUtil.tryParse(" -122.08 ", value));
        assertEquals(-122.08f, value[0]);
        // A comma is not a decimal separator here, and a failed parse stores 0 in the output slot.
        assertFalse(FloatUtil.tryParse("1,5", value));
        assertEquals(0f, value[0]);
    }
}
