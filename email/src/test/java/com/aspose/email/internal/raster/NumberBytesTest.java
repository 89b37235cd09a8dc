/*
 * Checks that NumberBytes reads little-endian by default, offers a big-endian short reader, and
 * round-trips a double.
 */
package com.aspose.email.internal.raster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberBytesTest {
    @Test
    void littleEndianExceptBigEndianShort() {
        byte[] data = {0x01, (byte) 0xFF, 0, 0};
        // Bytes 01 FF read low byte first give 0xFF01, while the big-endian read below gives
        // 0x01FF.
        assertEquals(0xFF01, NumberBytes.toUInt16(data, 0));
        assertEquals(0x01FF, NumberBytes.readBigEndianShort(data, 0));
        byte[] out = new byte[8];
        NumberBytes.writeDouble(-2.5, out, 0);
        assertEquals(-2.5, NumberBytes.toDouble(out, 0));
    }
}
