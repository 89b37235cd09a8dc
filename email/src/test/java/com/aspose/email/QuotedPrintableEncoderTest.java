/*
 * Drives QuotedPrintableEncoder.process over input and output arrays and reads the counts and
 * completion flag from CodecProgress. One test encodes in a single flushing call. The other splits
 * input over two calls to check bytes held back at the end of a non-final call.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class QuotedPrintableEncoderTest {
    @Test
    void escapesEqualsSignAndHighBytesAsUpperCaseHexAndEndsWithSoftBreak() {
        byte[] input = "a=b\u00e9".getBytes(StandardCharsets.ISO_8859_1);
        byte[] output = new byte[64];
        CodecProgress progress = new CodecProgress();
        new QuotedPrintableEncoder().process(input, 0, input.length, output, 0, output.length, true, progress);
        // "=" becomes =3D and é (0xE9 in ISO-8859-1) becomes =E9; the flush then ends the output
        // with a soft break "=\r\n".
        assertEquals("a=3Db=E9=\r\n", new String(output, 0, progress.getOutputCount(), StandardCharsets.US_ASCII));
        assertEquals(input.length, progress.getInputCount());
        assertTrue(progress.isCompleted());
    }

    @Test
    void aHeldCarriageReturnOrSpaceIsEncodedWhereTheNextCallContinues() {
        // The CR held at the end of the first call meets the LF of the second, so "\r\n" is
        // written as a real line break, not as =0D.
        assertEquals("ab\r\ncd=\r\n", encodeInTwoCalls("ab\r", "\ncd"));
        // A space held at the end is written literally at the flush, followed by a soft break, so
        // the line does not end in bare whitespace.
        assertEquals("ab =\r\n", encodeInTwoCalls("ab ", ""));
    }

    /**
     * Encodes first with flush false, then with flush true up to three times until progress
     * reports completion. Output counts are per call, so written adds each call's count and later
     * calls write after it.
     */
    private static String encodeInTwoCalls(String first, String last) {
        QuotedPrintableEncoder encoder = new QuotedPrintableEncoder();
        byte[] output = new byte[64];
        CodecProgress progress = new CodecProgress();
        byte[] input = first.getBytes(StandardCharsets.US_ASCII);
        encoder.process(input, 0, input.length, output, 0, output.length, false, progress);
        int written = progress.getOutputCount();
        input = last.getBytes(StandardCharsets.US_ASCII);
        int calls = 0;
        do {
            encoder.process(input, 0, input.length, output, written, output.length - written, true, progress);
            written += progress.getOutputCount();
            // Later rounds pass empty input so that a repeated call only drains held bytes and
            // never encodes the second part twice.
            input = new byte[0];
        } while (!progress.isCompleted() && ++calls < 3);
        assertTrue(progress.isCompleted());
        return new String(output, 0, written, StandardCharsets.US_ASCII);
    }
}
