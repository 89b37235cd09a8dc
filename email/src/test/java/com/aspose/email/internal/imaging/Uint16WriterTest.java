package com.aspose.email.internal.imaging;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class Uint16WriterTest {

    @Test
    void writesLowByteFirst() {
        byte[] buffer = new byte[4];
        Uint16Writer.write(0xBEEF, buffer, 1);
        assertArrayEquals(new byte[]{0, (byte) 0xEF, (byte) 0xBE, 0}, buffer);
    }
}
