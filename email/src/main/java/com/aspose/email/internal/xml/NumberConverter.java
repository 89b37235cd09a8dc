package com.aspose.email.internal.xml;

/** Conversion of values to double, culture-independent ('.' as decimal point). */
public final class NumberConverter {
    private NumberConverter() {
    }

    /** A number's double value, or the double that the (trimmed) text spells; null gives 0. */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0d;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(value.toString().trim());
    }
}
