/*
 * Checks PropertyTagHelper's named-property id range, 0x8000 to 0xFFFE in the high 16 bits, and
 * its uint32 to byte conversion.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PropertyTagHelperTest {
    @Test
    void namedPropertyIdsRunFrom0x8000To0xFFFE() {
        assertTrue(PropertyTagHelper.isNamedRange(0x8000001FL));
        assertTrue(PropertyTagHelper.isNamedRange(0xFFFE0003L));
        assertFalse(PropertyTagHelper.isNamedRange(0x7FFF001FL));
        assertFalse(PropertyTagHelper.isNamedRange(0xFFFF0003L));
        // Only the low 32 bits are kept, little-endian: 0x501020304 drops the 5 and gives 04 03 02
        // 01.
        assertArrayEquals(new byte[] {4, 3, 2, 1}, PropertyTagHelper.uint32ToBytes(0x501020304L));
    }
}
