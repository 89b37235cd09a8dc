/*
 * Checks that UnsignedInt keeps the 32 bits of -1 and reads them as 4294967295, and that fromLong
 * inverts toLong.
 */
package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UnsignedIntTest {
    @Test
    void negativeIntReadsAsUnsigned() {
        assertEquals(4294967295L, UnsignedInt.toLong(UnsignedInt.fromInt(-1)));
        assertEquals(UnsignedInt.fromInt(-1), UnsignedInt.fromLong(4294967295L));
    }
}
