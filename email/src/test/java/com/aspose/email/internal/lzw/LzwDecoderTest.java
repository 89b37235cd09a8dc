/*
 * Feeds GIF-style LZW data through a DataStream over an in-memory stream, then checks the decoded
 * indices and the count in DecodeResult. One case decodes a short stream whose codes widen as the
 * table grows. The other runs a long stream with no clear code and expects success with nothing
 * written.
 */
package com.aspose.email.internal.lzw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.imaging2.DecodeResult;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class LzwDecoderTest {
    @Test
    void decodesGifSubBlocksAcrossCodeSizeGrowth() {
        // GIF image data, minimum code size 2: one 13-byte sub-block, then the terminator.
        byte[] gif = {13, -116, 45, -103, -121, 42, 0, -63, -104, 65, 12, 80, 71, 1, 0};
        byte[] expected = {1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 0, 0, 0, 0, 3, 3, 3, 1, 2, 3, 0, 1, 2, 3};
        // The 2 is the minimum code size that the data comment above gives.
        LzwDecoder decoder = new LzwDecoder(new DataStream(new MemoryStream(gif)), 2);
        byte[] out = new byte[expected.length];
        // The decoder is asked for exactly the expected number of indices, and result.value
        // reports how many it wrote.
        DecodeResult result = decoder.decode(out, out.length);
        assertTrue(result.success);
        assertEquals(expected.length, result.value);
        assertArrayEquals(expected, out);
    }

    @Test
    void seeksPastLongDataWithoutClearCode() {
        // 200 sub-blocks of 255 zero bytes, then the terminator; no clear code anywhere.
        byte[] gif = new byte[200 * 256 + 1];
        for (int i = 0; i < 200; i++) {
            gif[i * 256] = (byte) 255;
        }
        LzwDecoder decoder = new LzwDecoder(new DataStream(new MemoryStream(gif)), 2);
        // The decoder has to get through all 200 sub-blocks and report success with zero indices
        // written.
        DecodeResult result = decoder.decode(new byte[16], 16);
        assertTrue(result.success);
        assertEquals(0, result.value);
    }
}
