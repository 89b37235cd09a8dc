/*
 * Computes a single check character from a weighted sum of the value's character codes, taken
 * modulo 103 and returned as a one-character string.
 */
package com.belvovio.parser.internal.c.a.b.internal.checksum;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.CharUtil;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.StringUtil;

/**
 * The calculator of control sum for code128 format
 */
class Code128Checksum implements ChecksumCalculator {

    private final String value;

    public Code128Checksum(String value) {
        this.value = value;
    }

    @Override
    public String calculate() {
        if (this.value == null || "".equals(StringUtil.trim(value)))
            return null;
        return this.computeCheck(this.value);
    }

    /**
     * The weights are 1 for the first two characters and equal the index after that. For "AB" the
     * sum is 65*1 + 66*1 = 131, and 131 % 103 = 28, which is returned as the character with code
     * 28.
     */
    private String computeCheck(String value) {
        int[] positionMultipliers = new int[value.length()];
        for (int i = 0; i < positionMultipliers.length; ++i)
            positionMultipliers[i] = (0 == i) ? (i + 1) : (i);

        // Check value
        int sum = 0;
        for (int i = 0; i < positionMultipliers.length; ++i)
            sum += value.charAt(i) * positionMultipliers[i];

        String checkCode = CharUtil.valueOf((char) (sum % 103));
        return checkCode;
    }
}
