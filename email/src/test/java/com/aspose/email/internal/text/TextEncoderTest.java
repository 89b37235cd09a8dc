/*
 * Checks that the UTF-8 encoder holds back a high surrogate left at the end of one block and joins
 * it with the low surrogate from the next block.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class TextEncoderTest {

    @Test
    void keepsASurrogatePairSplitOverTwoBlocksTogether() {
        TextEncoder encoder = Encodings.getUtf8().getEncoder();
        char[] text = "a\uD834\uDD1E".toCharArray();
        byte[] out = new byte[16];
        // Chars 0 and 1 are 'a' and the high surrogate. Only 'a' is written, and flush false lets
        // the encoder keep the surrogate for the next call.
        int first = encoder.getBytes(text, 0, 2, out, 0, false);
        assertEquals(1, first);
        // The low surrogate completes the pair, giving the four-byte UTF-8 form, and flush true
        // ends the text.
        int second = encoder.getBytes(text, 2, 1, out, first, true);
        byte[] expected = "a\uD834\uDD1E".getBytes(StandardCharsets.UTF_8);
        assertEquals(expected.length, first + second);
        byte[] written = new byte[first + second];
        System.arraycopy(out, 0, written, 0, written.length);
        assertArrayEquals(expected, written);
    }
}
