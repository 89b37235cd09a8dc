/*
 * Decodes base64 text split across two calls to Base64Transform, to check that a partial group
 * carries over.
 */
package com.aspose.email.internal.z;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class Base64TransformTest {

    @Test
    void leftoverCharactersCarryToTheNextBlock() {
        Base64Transform t = new Base64Transform(0);
        byte[] out = new byte[16];
        byte[] first = "aGVsb".getBytes(StandardCharsets.US_ASCII);
        // Five characters hold one whole four-character group; n counts its decoded bytes, and the
        // fifth character waits for the next call.
        int n = t.transformBlock(first, 0, first.length, out, 0);
        byte[] last = "G8=\r\n".getBytes(StandardCharsets.US_ASCII);
        byte[] rest = t.transformFinalBlock(last, 0, last.length);
        assertEquals("hello", new String(out, 0, n, StandardCharsets.US_ASCII) + new String(rest, StandardCharsets.US_ASCII));
    }
}
