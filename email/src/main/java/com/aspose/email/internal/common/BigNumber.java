package com.aspose.email.internal.common;

import com.aspose.email.system.exceptions.FormatException;
import java.math.BigDecimal;

/** A mutable decimal number of any size (zero when new). */
public class BigNumber {
    private BigDecimal value = BigDecimal.ZERO;

    public BigNumber() {
    }

    public static BigNumber valueOf(long value) {
        BigNumber result = new BigNumber();
        result.value = BigDecimal.valueOf(value);
        return result;
    }

    /**
     * Parses a number: white space around it, a leading sign or parentheses for a negative,
     * ',' thousands separators, a '.' decimal point and an exponent are allowed. The styles
     * flags are accepted as given; this parse allows all of the above.
     */
    public static BigNumber parse(String s, int styles) {
        if (s == null) {
            throw new FormatException("Input string was not in a correct format.");
        }
        String t = s.trim();
        boolean negative = false;
        if (t.length() > 1 && t.charAt(0) == '(' && t.charAt(t.length() - 1) == ')') {
            negative = true;
            t = t.substring(1, t.length() - 1).trim();
        }
        t = t.replace(",", "");
        BigDecimal parsed;
        try {
            parsed = new BigDecimal(t);
        } catch (NumberFormatException e) {
            throw new FormatException("Input string was not in a correct format.", e);
        }
        BigNumber result = new BigNumber();
        result.value = negative ? parsed.negate() : parsed;
        return result;
    }

    public BigDecimal getValue() {
        return value;
    }

    /** Puts this number's value into the target. */
    public void copyTo(BigNumber target) {
        target.value = value;
    }
}
