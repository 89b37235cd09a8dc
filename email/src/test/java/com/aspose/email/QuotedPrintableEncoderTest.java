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
        assertEquals("a=3Db=E9=\r\n", new String(output, 0, progress.getOutputCount(), StandardCharsets.US_ASCII));
        assertEquals(input.length, progress.getInputCount());
        assertTrue(progress.isCompleted());
    }
}
