package com.belvovio.parser.internal.c.a.b.internal.checksum;

import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.IntCompare;
import com.belvovio.parser.internal.thirdparty.imaging.barcode.internal.util.StringUtil;

/**
 * The calculator of control sum by the Luhn algorithm.
 */
class LuhnChecksum implements ChecksumCalculator {

    private final String value;

    public LuhnChecksum(String value) {
        this.value = value;
    }

    @Override
    public String calculate() {
        if (this.value == null || "".equals(StringUtil.trim(value)))
            return null;
        return this.computeCheck(this.value);
    }

    private String computeCheck(String value) {
        int sum1 = 0;
        int sum2 = 0;

        /* from the rightmost digit, which is the check digit, and moving left, double the value of every second digit */
        char[] digits = StringUtil.toCharArray(value);

        // The array is reversed so that index 0 is the rightmost character. Even indices are
        // doubled, and a doubled value over 9 has 9 subtracted.
        for (int i = 0; i < digits.length / 2; i++) {
            char temp = digits[i];
            digits[i] = digits[digits.length - i - 1];
            digits[digits.length - i - 1] = temp;
        }

        // Non-digits are not rejected. They enter the sum as their char code minus '0'.
        for (int i = 0; i < digits.length; i++) {
            if (i % 2 == 0) {
                int doubleDigit = 2 * (digits[i] - '0');
                if (doubleDigit > 9) {
                    sum1 += doubleDigit - 9;
                } else {
                    sum1 += doubleDigit;
                }
            } else {
                sum2 += digits[i] - '0';
            }
        }

        int sum = sum1 + sum2; // sum of above
        // The complement of the remainder to ten is returned. For "12", doubling 2 gives 4, plus 1
        // makes 5, so the result is "5".
        int modsum = (10 - sum % 10) % 10; // complement of the unit's digit
        String checkCode = IntCompare.format(modsum);

        return checkCode;
    }
}
