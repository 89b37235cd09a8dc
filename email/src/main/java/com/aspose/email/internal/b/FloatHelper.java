package com.aspose.email.internal.b;

import java.math.BigDecimal;

/** Text of single-precision numbers (invariant culture) under the name some callers use; NumberFormatter's members too. */
public class FloatHelper extends NumberFormatter {

    protected FloatHelper() {
    }

    /** The shortest text that reads back as value, without exponent or trailing zeros. */
    public static String toString(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return Float.toString(value);
        }
        String text = new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    public static String toString(float value, Object provider) {
        return toString(value);
    }

    public static String format(float value) {
        return toString(value);
    }

    public static boolean tryParse(String text, float[] result) {
        try {
            result[0] = Float.parseFloat(text.trim());
            return true;
        } catch (RuntimeException e) {
            result[0] = 0f;
            return false;
        }
    }

    /** Parses with the invariant culture; the number styles are not checked. */
    public static boolean tryParse(String text, int styles, Object provider, float[] result) {
        return tryParse(text == null ? null : text.replace(",", ""), result);
    }
}
