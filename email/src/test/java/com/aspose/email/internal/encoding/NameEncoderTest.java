package com.aspose.email.internal.encoding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NameEncoderTest {
    @Test
    void escapesTheFiveXmlCharacters() {
        assertEquals("a&lt;b&gt;&amp;&quot;&apos;c", NameEncoder.encode("a<b>&\"'c"));
    }
}
