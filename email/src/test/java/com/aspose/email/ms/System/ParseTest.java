/*
 * Checks Parse's hex formatting and hex parsing.
 */
package com.aspose.email.ms.System;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParseTest
{
    @Test
    void hexFormatPadsUpperCase()
    {
        // X4 writes upper-case hex, padded with zeros to four digits.
        assertEquals("00AB", Parse.formatLong(0xab, "X4"));
    }

    @Test
    void hexStyleParsesHexDigits()
    {
        // With style value 515, the text 8001 is read as hex, which is 32769.
        assertEquals(0x8001L, Parse.parseLong("8001", 515));
    }
}
