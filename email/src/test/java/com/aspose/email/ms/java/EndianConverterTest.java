/*
 * Reads the same four bytes from index 1, little-endian when the flag is false and big-endian when
 * it is true.
 */
package com.aspose.email.ms.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EndianConverterTest {
    @Test
    void readsInEitherByteOrder() {
        byte[] b = {0, 0x01, 0x02, 0x03, 0x04};
        assertEquals(0x04030201, EndianConverter.toInt32(b, 1, false));
        assertEquals(0x01020304, EndianConverter.toInt32(b, 1, true));
    }
}
