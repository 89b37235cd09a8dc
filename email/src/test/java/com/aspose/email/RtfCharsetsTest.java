package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RtfCharsetsTest {

    @Test
    void codePageToRtfCharset() {
        assertEquals(0, RtfCharsets.convert(1252));
        assertEquals(204, RtfCharsets.convert(1251));
        assertEquals(128, RtfCharsets.convert(932));
        assertEquals(1, RtfCharsets.convert(65001));
    }
}
