package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class GuidGeneratorFieldsTest {
    @Test
    void storesTheFieldsLittleEndianThenTheLastEightBytes() {
        GuidGenerator guid = new GuidGenerator(0x04030201, (short) 0x0605, (short) 0x0807,
                new byte[] {9, 10, 11, 12, 13, 14, 15, 16});
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, guid.toByteArray());
    }
}
