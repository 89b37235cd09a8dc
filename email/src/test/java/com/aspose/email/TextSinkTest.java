package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextSinkTest {
    private static int codePageOf(String... parts) {
        TextSink sink = new TextSink();
        for (String part : parts) {
            sink.write(part);
        }
        return sink.getCodePage();
    }

    @Test
    void narrowestLosslessCodePage() {
        assertEquals(20127, codePageOf("plain ", "text"));
        assertEquals(1252, codePageOf("caf\u00e9 ", "\u20ac"));
        assertEquals(65001, codePageOf("caf\u00e9 ", "\u0416"));
    }
}
