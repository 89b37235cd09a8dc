/*
 * Checks that byte parsing accepts 0 to 255, for decimal text and, under style 512, for hex text.
 */
package com.aspose.email.internal.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NumberHelperTest {

    @Test
    void parsesUnsignedByteDecimalAndHex() {
        // 255 fits as an unsigned value and is held in Java's signed byte as -1.
        assertEquals((byte) 255, NumberHelper.parseByte("255"));
        assertEquals((byte) 0xF0, NumberHelper.parseByteWithStyles("f0", 512));
        assertThrows(NumberFormatException.class, () -> NumberHelper.parseByte("256"));
        // Values outside 0 to 255, negative ones included, throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> NumberHelper.parseByte("-1"));
    }
}
