package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SingleByteCodecTest {

    /** ISO-8859-1 text is written as Latin-1 but read as windows-1252, so 0x80 reads as the euro sign. */
    @Test
    void encodesLatin1AndDecodesWindows1252() {
        SingleByteCodec codec = new SingleByteCodec(28591);
        assertArrayEquals(new byte[] { 'a', (byte) 0xE9 }, codec.getBytes("a\u00e9"));
        assertEquals("\u20ac\u00e9", codec.getString(new byte[] { (byte) 0x80, (byte) 0xE9 }, 0, 2));
    }

    /** ByteEncoding turns every byte into the char of the same value. */
    @Test
    void byteEncodingMapsEachByteToOneChar() {
        assertEquals("A\u00ff\u0080", ByteEncoding.INSTANCE.getString(new byte[] { 'A', (byte) 0xFF, (byte) 0x80 }, 0, 3));
    }
}
