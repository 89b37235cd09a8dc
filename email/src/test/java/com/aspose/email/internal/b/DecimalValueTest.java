package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DecimalValueTest {
    @Test
    void bitsHoldMagnitudeScaleAndSign() {
        // -1.5 = -15 scaled by 1: magnitude 15, scale 1 in bits 16..23, sign in bit 31
        assertArrayEquals(new int[] {15, 0, 0, 0x80010000}, DecimalValue.getBits(DecimalValue.parse("-1.5")));
        // 2^32 lands in the middle int
        assertArrayEquals(new int[] {0, 1, 0, 0}, DecimalValue.getBits(DecimalValue.parse("4294967296")));
    }

    @Test
    void divideKeepsTwentyEightDigitsAndToIntTruncates() {
        assertEquals("0.3333333333333333333333333333",
                DecimalValue.divide(DecimalValue.fromInt(1), DecimalValue.fromInt(3)).toString());
        assertEquals(2, DecimalValue.toInt(DecimalValue.divide(DecimalValue.fromInt(9), new DecimalValue("4"))));
    }
}
