package com.aspose.email.internal.helpers;

import java.math.BigDecimal;

/**
 * Culture-invariant text of single-precision numbers: '.' as the decimal separator,
 * whole numbers without a fraction ("5", not "5.0").
 */
public final class FloatUtil {

    private FloatUtil() {
    }

    /** The shortest text that reads back as the value; plain notation between 1E-5 and 1E15. */
    public static String toString(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return Float.toString(value);
        }
        if (value == 0f) {
            return "0";
        }
        float abs = Math.abs(value);
        if (abs >= 1e-5f && abs < 1e15f) {
            return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
        }
        return Float.toString(value);
    }

    /**
     * Reads a decimal number (optional sign, digits, '.', exponent; blanks around it are allowed) into result[0].
     * Gives false and leaves 0 in result[0] when the text is no such number.
     */
    public static boolean tryParse(String text, float[] result) {
        result[0] = 0f;
        if (text == null) {
            return false;
        }
        String s = text.trim();
        if (!s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
            return false;
        }
        result[0] = Float.parseFloat(s);
        return true;
    }
}
