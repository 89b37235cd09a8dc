/*
 * Drives BinaryBase64Decoder.process directly and reads the outcome from CodecProgress: input
 * consumed, output written, and whether decoding completed. The cases cover line breaks and
 * padding, a further call after completion, and an output buffer too small for one 3-byte group.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ByteCodecBase64Test {
    @Test
    void decoderReadsRfc4648SymbolsSkippingLineBreaksAndPadding() {
        // "SGVs" decodes to "Hel" and "bG8=" to "lo". The CRLF is skipped but still counted as
        // consumed, so the input count is all 10 bytes.
        byte[] input = "SGVs\r\nbG8=".getBytes(StandardCharsets.US_ASCII);
        byte[] output = new byte[16];
        CodecProgress progress = new CodecProgress();
        new BinaryBase64Decoder().process(input, 0, input.length, output, 0, output.length, true, progress);
        assertEquals("Hello", new String(output, 0, progress.getOutputCount(), StandardCharsets.US_ASCII));
        assertEquals(input.length, progress.getInputCount());
        assertTrue(progress.isCompleted());
    }

    @Test
    void decoderCompletesWhenInputEndsOnWholeGroups() {
        byte[] input = "SGVsbG8h".getBytes(StandardCharsets.US_ASCII);
        byte[] output = new byte[16];
        CodecProgress progress = new CodecProgress();
        BinaryBase64Decoder decoder = new BinaryBase64Decoder();
        decoder.process(input, 0, input.length, output, 0, output.length, true, progress);
        assertEquals("Hello!", new String(output, 0, progress.getOutputCount(), StandardCharsets.US_ASCII));
        assertTrue(progress.isCompleted());
        // A call with no input after completion writes nothing and still reports completed.
        decoder.process(new byte[0], 0, 0, output, 0, 0, true, progress);
        assertEquals(0, progress.getOutputCount());
        assertTrue(progress.isCompleted());
    }

    @Test
    void decoderHandsOnAGroupSplitOverSmallOutputBuffers() {
        byte[] input = "SGVsbG8h".getBytes(StandardCharsets.US_ASCII);
        // A 2-byte buffer cannot hold a whole 3-byte group, so the decoder must carry the leftover
        // bytes into the next call.
        byte[] output = new byte[2];
        StringBuilder text = new StringBuilder();
        CodecProgress progress = new CodecProgress();
        BinaryBase64Decoder decoder = new BinaryBase64Decoder();
        int offset = 0;
        // The first call always runs. Later calls start where the previous one stopped consuming
        // and end once progress reports completion, with at most 8 calls.
        for (int call = 0; call < 8 && (call == 0 || !progress.isCompleted()); call++) {
            decoder.process(input, offset, input.length - offset, output, 0, output.length, true, progress);
            offset += progress.getInputCount();
            text.append(new String(output, 0, progress.getOutputCount(), StandardCharsets.US_ASCII));
        }
        assertEquals("Hello!", text.toString());
    }
}
