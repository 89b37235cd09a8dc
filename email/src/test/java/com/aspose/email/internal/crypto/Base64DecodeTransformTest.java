/*
 * Checks that Base64DecodeTransform decodes text split across a block call and a final call,
 * skipping white space within the text.
 */
package com.aspose.email.internal.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Base64DecodeTransformTest
{
    @Test
    void decodesAcrossBlocksSkippingWhiteSpace()
    {
        byte[] text = "aGVsbG8g\r\nd29y bGQ=".getBytes(StandardCharsets.US_ASCII);
        Base64DecodeTransform t = new Base64DecodeTransform(0);
        byte[] out = new byte[64];
        // The first 11 bytes end one character into the second group, at d, so the transform must
        // hold that character over into the final block.
        int n = t.transformBlock(text, 0, 11, out, 0);
        byte[] last = t.transformFinalBlock(text, 11, text.length - 11);
        assertEquals("hello world", new String(out, 0, n, StandardCharsets.US_ASCII) + new String(last, StandardCharsets.US_ASCII));
    }
}
