package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class SegmentConverterTest {

    @Test
    void binarySegmentBecomesHexDigits() {
        byte[] rtf = { '{', '\\', 'b', 'i', 'n', '3', ' ', (byte) 0xff, 0x00, 0x1a, '}' };
        assertEquals("ff001a", new String(SegmentConverter.convert(rtf, 1, 10), StandardCharsets.US_ASCII));
    }
}
