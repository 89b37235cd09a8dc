package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import org.junit.jupiter.api.Test;

class EncodingStreamReaderTest {

    @Test
    void byteOrderMarkChoosesTheEncodingAndTheTextIsDecoded() {
        byte[] input = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'h', (byte) 0xC3, (byte) 0xA9 };
        Object[] reported = { null };
        EncodingStreamReader reader = new EncodingStreamReader(new MemoryStream(input), false, Encodings.getAscii(), true,
                4096, 0, 4096, (code, data) -> reported[0] = data, null);
        char[][] chars = { null };
        int[] start = { 0 }, current = { 0 }, end = { 0 };
        StringBuilder text = new StringBuilder();
        while (!reader.isDone()) {
            assertTrue(reader.encode(chars, start, current, end) || reader.isDone());
            text.append(chars[0], start[0], end[0] - start[0]);
            reader.skip(end[0] - start[0]);
        }
        assertEquals("h\u00e9", text.toString());
        assertEquals(Encodings.getUtf8(), reported[0]);
    }
}
