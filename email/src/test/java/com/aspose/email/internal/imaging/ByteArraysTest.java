package com.aspose.email.internal.imaging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ByteArraysTest {
    @Test
    void lengthBeyondTheIntRangeIsReducedNotWrapped() {
        // 2^52 wraps to 0 as an int. Reduced by 2, 4, 8, ... it stays above the int range down to
        // 2^31 and is then allocated at 2^24.
        assertEquals(1 << 24, ByteArrays.allocate(1L << 52).length);
    }
}
