/*
 * Pins ChecksumHelper.computeCrc to a CRC-32 with a zero initial value and no final inversion, so
 * zero bytes give zero.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ChecksumHelperTest {
    @Test
    void crc32StartsAtZeroAndIsNotInverted() {
        assertEquals(0x2DFD2D88L, ChecksumHelper.computeCrc("123456789".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0L, ChecksumHelper.computeCrc(new byte[8]));
    }
}
