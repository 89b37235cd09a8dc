package com.aspose.email.internal.b;

/** Text of double-precision numbers under the name some callers use: DoubleParser's members and the few more they call. */
public class DoubleConverter extends DoubleParser {

    protected DoubleConverter() {
    }

    public static String format(double value, String format) {
        return NumberFormatter.format(value, format);
    }

    public static String convert(double value, Object provider) {
        return NumberFormatter.formatDouble(value);
    }
}
