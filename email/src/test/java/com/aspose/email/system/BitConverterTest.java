/*
 * Checks BitConverter's little-endian byte order and its signed and unsigned reads of the same
 * bytes.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BitConverterTest {

    @Test
    void valuesAreLittleEndianAndUnsignedReadsStayPositive() {
        assertArrayEquals(new byte[] {4, 3, 2, 1}, BitConverter.getBytesInt32(0x01020304));
        byte[] ones = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        assertEquals(4294967295L, BitConverter.toUInt32(ones, 0));
        assertEquals(-1, BitConverter.toInt32(ones, 0));
        // Offsets are byte indexes: offset 2 reads the last two 0xFF bytes as 65535, and offset 1
        // reads bytes 1 and 2 as 0x0201.
        assertEquals(65535, BitConverter.toUInt16(ones, 2));
        assertEquals((short) 0x0201, BitConverter.toInt16(new byte[] {0, 1, 2}, 1));
    }
}
