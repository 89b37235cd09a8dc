/*
 * Checks code-page lookups and the UTF-7 encoding.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class TextEncodingTest {
    @Test
    void codePagesMapToTheirCharsets() {
        // In code page 1252 the euro sign is the single byte 0x80.
        assertArrayEquals(new byte[]{(byte) 0x80}, TextEncoding.forCodePage(1252).getBytes("\u20ac"));
        assertEquals(1252, TextEncoding.forCodePage(1252).getCodePage());
        // The Unicode encoding writes little-endian UTF-16 without a byte-order mark, so A gives
        // 41 00.
        assertArrayEquals(new byte[]{'A', 0}, TextEncoding.getUnicode().getBytes("A"));
        // The name utf-16 resolves to code page 1200.
        assertEquals(1200, TextEncoding.getEncoding("utf-16").getCodePage());
    }

    @Test
    void utf7FollowsRfc2152() {
        TextEncoding utf7 = TextEncoding.getUtf7();
        // The non-ASCII char is written as +, then modified Base64, then -. The - that follows in
        // the text gets its own terminator, so it is not swallowed as the closing marker.
        byte[] encoded = utf7.getBytes("Hi Mom -\u263a-!");
        assertEquals("Hi Mom -+Jjo--!", new String(encoded, StandardCharsets.US_ASCII));
        assertEquals("Hi Mom -\u263a-!", utf7.getString(encoded));
        // A literal + in the text has to survive the round trip.
        assertEquals("1 + 1", utf7.getString(utf7.getBytes("1 + 1")));
    }
}
