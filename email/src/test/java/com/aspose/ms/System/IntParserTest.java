package com.aspose.ms.System;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.private_.culture.BoundarySeed;
import org.junit.jupiter.api.Test;

class IntParserTest {
    @Test
    void parsesWithinIntRangeAndRejectsLargerValues() {
        assertEquals(-42, IntParser.parse("-42", BoundarySeed.getInvariant()));
        assertThrows(NumberFormatException.class, () -> IntParser.parse("2147483648", BoundarySeed.getInvariant()));
    }
}
