/*
 * CrcCalculator with all-ones initial value and final XOR gives the standard CRC-32 check value;
 * with zeros it matches ChecksumHelper.computeCrc.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class CrcCalculatorTest {
    @Test
    void standardCrc32CheckValue() {
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0xCBF43926L, CrcCalculator.create(0xFFFFFFFFL, 0xFFFFFFFFL).compute(data));
        assertEquals(ChecksumHelper.computeCrc(data), CrcCalculator.create(0L, 0L).compute(data));
    }
}
