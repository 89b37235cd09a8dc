package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ChecksumCalculatorTest {
    @Test
    void zeroSeedsGiveTheStorageCrcOfTheUtf16Bytes() {
        String text = "Subject line";
        assertEquals(ChecksumHelper.computeCrc(text.getBytes(StandardCharsets.UTF_16LE)),
                ChecksumCalculator.create(0L, 0L).compute(text));
    }
}
