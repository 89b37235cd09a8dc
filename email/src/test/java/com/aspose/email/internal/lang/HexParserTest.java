/*
 * Checks that decode reads Base64 text, skipping the CRLF between groups and handling the ==
 * padding.
 */
package com.aspose.email.internal.lang;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class HexParserTest {

    @Test
    void decodeReadsBase64TextAcrossLineBreaks() {
        assertArrayEquals(new byte[] { 1, 2, 3, (byte) 0xFF }, HexParser.decode("AQID\r\n/w=="));
    }
}
