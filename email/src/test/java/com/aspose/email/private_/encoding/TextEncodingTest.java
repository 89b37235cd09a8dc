/*
 * Checks TextEncoding's UTF-16LE bytes, code page 1252 decoding, the UTF-8 preamble and web names.
 */
package com.aspose.email.private_.encoding;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextEncodingTest {
    @Test
    void codePagesAndPreambles() {
        assertArrayEquals(new byte[]{'A', 0}, TextEncoding.getUtf16Le().getBytes("A"));
        // In code page 1252, the byte 0x80 decodes to the euro sign.
        assertEquals("\u20ac", TextEncoding.forCodePage(1252).getString(new byte[]{(byte) 0x80}));
        assertArrayEquals(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, TextEncoding.getUtf8().getPreamble());
        assertEquals("utf-8", TextEncoding.forName("utf-8").getWebName());
    }
}
