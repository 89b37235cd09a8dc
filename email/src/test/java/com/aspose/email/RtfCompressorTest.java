/*
 * Checks RtfCompressor on a known compressed sample and on round trips. A long repetitive RTF body
 * must at least halve when compressed and come back unchanged. A limited decompress returns only
 * the requested prefix. An uncompressed wrapper adds a 16-byte header and decompresses to the same
 * bytes.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class RtfCompressorTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            b[i] = (byte) values[i];
        return b;
    }

    @Test
    void decompressesTheExampleOfTheFormat() {
        byte[] compressed = bytes(0x2d, 0x00, 0x00, 0x00, 0x2b, 0x00, 0x00, 0x00, 0x4c, 0x5a, 0x46, 0x75,
                0xf1, 0xc5, 0xc7, 0xa7, 0x03, 0x00, 0x0a, 0x00, 0x72, 0x63, 0x70, 0x67, 0x31, 0x32, 0x35, 0x42,
                0x32, 0x0a, 0xf3, 0x20, 0x68, 0x65, 0x6c, 0x09, 0x00, 0x20, 0x62, 0x77, 0x05, 0xb0, 0x6c, 0x64,
                0x7d, 0x0a, 0x80, 0x0f, 0xa0);
        // The expected text includes the trailing CRLF, so the decoder must write every byte of
        // the sample, not stop at the closing brace.
        assertEquals("{\\rtf1\\ansi\\ansicpg1252\\pard hello world}\r\n",
                new String(new RtfCompressor().decompress(compressed), StandardCharsets.US_ASCII));
    }

    @Test
    void compressedRtfComesBackAsItWas() {
        StringBuilder text = new StringBuilder("{\\rtf1\\ansi\\mac\\deff0{\\fonttbl;}\r\n");
        for (int i = 0; i < 300; i++)
            text.append("\\par line ").append(i % 7).append(" of the body \\b bold\\b0\r\n");
        text.append('}');
        byte[] rtf = text.toString().getBytes(StandardCharsets.US_ASCII);
        RtfCompressor compressor = new RtfCompressor();
        byte[] compressed = compressor.compress(rtf);
        assertTrue(compressed.length < rtf.length / 2);
        assertArrayEquals(rtf, compressor.decompress(compressed));
        // With a limit of 6, decompress returns just the first six bytes, "{\rtf1".
        assertEquals("{\\rtf1", new String(compressor.decompress(compressed, 6), StandardCharsets.US_ASCII));
    }

    @Test
    void storedRtfIsWrappedAsItIs() {
        byte[] rtf = "{\\rtf1 x}".getBytes(StandardCharsets.US_ASCII);
        byte[] stored = RtfCompressor.wrapUncompressed(rtf);
        assertEquals(16 + rtf.length, stored.length);
        // Byte 8 of the 16-byte header is checked against a fixed value; decompress must accept
        // this form and return the payload as it was.
        assertEquals(0x4d, stored[8]);
        assertArrayEquals(rtf, new RtfCompressor().decompress(stored));
    }
}
