/*
 * Checks that style 515 reads hex text with spaces trimmed and leading zeros allowed, and that
 * eight F digits give the int -1.
 */
package com.aspose.email.internal.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberStyleParserTest {

    @Test
    void hexStyleReadsBitsAndSkipsWhiteSpace() {
        assertEquals(0x20, NumberStyleParser.parse(" 0020 ", 515));
        assertEquals(-1, NumberStyleParser.parse("FFFFFFFF", 515));
    }
}
