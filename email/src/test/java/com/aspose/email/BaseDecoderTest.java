/*
 * Tests BaseDecoder's stream loop with a small subclass that caps each block's output and drops
 * dashes, then runs two content decoders over whole bodies. The first test passes only if decode
 * keeps calling decodeBuffer until every input byte is consumed. Each call reports back through
 * Range2: how much input was used, how much output was written, and whether the block was closed.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class BaseDecoderTest {

    /** Hands out at most three bytes per block and drops '-' characters. */
    static final class DashDropper extends BaseDecoder {
        BaseDecoder copy() { return new DashDropper(); }
        void reset() { }
        /**
         * Copies input until the input ends or three bytes have been written. A dash uses up input
         * but writes nothing, so the consumed count can be larger than the written count.
         */
        void decodeBuffer(byte[] in, int inOff, int inCount, byte[] out, int outOff, int outCount, boolean flush, Range2 range) {
            int i = inOff, o = outOff;
            while (i < inOff + inCount && o < outOff + Math.min(outCount, 3)) {
                if (in[i] != '-') out[o++] = in[i];
                i++;
            }
            // The offset is the input consumed, the length is the output produced, and closed is
            // set only when the whole input was used.
            range.setOffset(i - inOff);
            range.setLength(o - outOff);
            range.setClosed(i == inOff + inCount);
        }
    }

    @Test
    void decodeRunsEveryInputByteThroughTheBlocks() {
        byte[] input = new byte[10000];
        // Every seventh byte is a dash, starting at index 0, and the rest cycle through the
        // letters. That gives 1429 dashes in 10000 bytes, so 8571 bytes are expected.
        for (int i = 0; i < input.length; i++) input[i] = (byte) (i % 7 == 0 ? '-' : 'a' + i % 26);
        MemoryStream out = new MemoryStream();
        new DashDropper().decode(new MemoryStream(input), out);
        java.io.ByteArrayOutputStream expected = new java.io.ByteArrayOutputStream();
        for (byte b : input) if (b != '-') expected.write(b);
        assertArrayEquals(expected.toByteArray(), out.toArray());
    }

    @Test
    void contentDecodersDecodeWholeBase64AndQuotedPrintableBodies() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3000; i++) text.append((char) ('a' + i % 26));
        byte[] plain = text.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        // The 3000 letters encode to 4000 Base64 characters, and the whole body must decode back
        // to the same bytes.
        String b64 = com.aspose.email.Base64Stream2.encode(text.toString(), com.aspose.email.internal.text.TextEncoding.getUtf8(), 76);
        MemoryStream out = new MemoryStream();
        new Base64ContentDecoder().decode(new MemoryStream(b64.getBytes(java.nio.charset.StandardCharsets.US_ASCII)), out);
        assertArrayEquals(plain, out.toArray());

        MemoryStream qp = new MemoryStream();
        // =C3=A9 is the UTF-8 pair for é, and '=' before CRLF is a soft line break, so joining the
        // lines adds no bytes.
        new QuotedPrintableContentDecoder().decode(new MemoryStream("caf=C3=A9 =\r\nau lait".getBytes(java.nio.charset.StandardCharsets.US_ASCII)), qp);
        assertArrayEquals("caf\u00e9 au lait".getBytes(java.nio.charset.StandardCharsets.UTF_8), qp.toArray());
    }
}
