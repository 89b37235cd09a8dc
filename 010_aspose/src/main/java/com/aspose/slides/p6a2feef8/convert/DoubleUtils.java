package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.platform.numbers.convert.DoubleParser;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;

/**
 * Static helpers for double-precision floating-point numbers.
 * 
 */
@ConstantsMarker
public final class DoubleUtils {
    /**
     * A constant holding the smallest positive non-zero value of type Double.
     * 
     */
    public static final double MIN_VALUE = 5e-324;

    /**
     * A constant holding the largest positive finite value of type Double.
     * 
     */
    public static final double MAX_VALUE = 1.7976931348623157E308;

    /**
     * A constant holding the most negative finite value of type Double.
     * 
     */
    public static final double NEGATIVE_MAX_VALUE = -1.7976931348623157E308;

    /**
     * A constant holding a Not-a-Number (NaN) value of type Double.
     * 
     */
    public static final double NAN = 0.0 / 0.0;

    /**
     * A constant holding the negative infinite value of type Double.
     * 
     */
    public static final double NEGATIVE_INFINITY = -1.0 / 0.0;

    /**
     * A constant holding the positive infinite value of type Double.
     * 
     */
    public static final double POSITIVE_INFINITY = 1.0 / 0.0;


    /**
     * Compares two double values and indicates whether the first is less
     * than, equal to, or greater than the second. NaN is ordered below
     * every other value.
     *
     * @param value A value.
     * @param other A value to compare.
     * @return -1 if value is less than other, 0 if they are equal,
     *         1 if value is greater than other.
     */
    public static int compare(double value, double other) {
        // Equal infinities are settled here and return 0.
        if (DoubleUtils.isPositiveInfinity(value) && DoubleUtils.isPositiveInfinity(other)) {
            return 0;
        }
        if (DoubleUtils.isNegativeInfinity(value) && DoubleUtils.isNegativeInfinity(other)) {
            return 0;
        }
        // Any comparison with NaN is false, so NaN needs its own rule before the relational tests.
        // compare(1.0, NaN) is 1, compare(NaN, 1.0) is -1, and compare(NaN, NaN) is 0.
        if (DoubleUtils.isNaN(other)) {
            if (DoubleUtils.isNaN(value)) {
                return 0;
            } else {
                return 1;
            }
        }
        if (DoubleUtils.isNaN(value) && !DoubleUtils.isNaN(other)) {
            return -1;
        }
        // 0.0 and -0.0 are neither greater nor less than each other, so they compare as 0 here.
        if (value > other) {
            return 1;
        } else if (value < other) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Compares a value to a specified Double object and indicates whether
     * the value is less than, equal to, or greater than the object.
     * Throws ArgumentException if obj is not a Double.
     *
     * @param value A value.
     * @param obj A Double object to compare.
     * @return -1 if value is less than obj, 0 if they are equal, 1 if value
     *         is greater than obj or obj is a null reference.
     */
    public static int compareTo(double value, Object obj) {
        // A null obj ranks below every value, including NaN.
        if (obj == null) {
            return 1;
        }
        // The class must be exactly Double. A Float or Integer throws instead of being widened.
        if (obj.getClass() != Double.class) {
            throw new ArgumentException("Value is not a System.Double");
        }
        double other = ObjectConverter.toDouble(obj);
        if (DoubleUtils.isPositiveInfinity(value) && DoubleUtils.isPositiveInfinity(other)) {
            return 0;
        }
        if (DoubleUtils.isNegativeInfinity(value) && DoubleUtils.isNegativeInfinity(other)) {
            return 0;
        }
        if (DoubleUtils.isNaN(other)) {
            if (DoubleUtils.isNaN(value)) {
                return 0;
            } else {
                return 1;
            }
        }
        if (DoubleUtils.isNaN(value) && !DoubleUtils.isNaN(other)) {
            return -1;
        }
        if (value > other) {
            return 1;
        } else if (value < other) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns a value indicating whether two values are equal. Two NaN
     * values are treated as equal.
     *
     * @param other A value to compare to value.
     * @return Value
     */
    public static boolean equals(double value, double other) {
        // NaN != NaN, so two NaNs take this branch and are reported equal. 0.0 and -0.0 pass the
        // != test and count as equal.
        if (other != value) {
            return DoubleUtils.isNaN(other) && DoubleUtils.isNaN(value);
        }
        return true;
    }

    /**
     * Returns a value indicating whether a value is equal to a specified
     * Object instance.
     *
     * @param obj An object to compare to value.
     * @return true if obj is a Double and equals value;
     *         otherwise, false.
     */
    public static boolean equals(double value, Object obj) {
        // A null obj is not a Double, so it yields false before getClass() is called.
        if (obj == null || obj.getClass() != Double.class) {
            return false;
        }
        return equals(value, ObjectConverter.toDouble(obj));
    }

    /**
     * Returns the hash code for a value.
     *
     * @return A 32-bit signed integer hash code.
     */
    public static int hashCode2(double value) {
        // Double.hashCode XORs the high and low 32 bits of doubleToLongBits. That call maps every
        // NaN to one bit pattern, so all NaNs hash alike.
        return new Double(value).hashCode();
    }

    /**
     * Returns the type code for Double.
     *
     * @return The type code.
     */
    public static int getTypeCode() {
        return 14;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * infinity. Returns: true if d evaluates to PositiveInfinity or
     * NegativeInfinity; otherwise, false.
     *
     * @param d A double-precision floating-point number.
     * @return Value
     */
    public static boolean isInfinity(double d) {
        // NaN fails both tests and yields false.
        if (d != Double.POSITIVE_INFINITY) {
            return d == Double.NEGATIVE_INFINITY;
        }
        return true;
    }

    /**
     * Returns a value indicating whether the specified number is NaN.
     * Returns: true if d is NaN; otherwise, false.
     *
     * @param d A double-precision floating-point number.
     * @return return result
     */
    public static boolean isNaN(double d) {
        return Double.isNaN(d);
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * negative infinity. Returns: true if d evaluates to NegativeInfinity;
     * otherwise, false.
     *
     * @param d A double-precision floating-point number.
     * @return Value
     */
    public static boolean isNegativeInfinity(double d) {
        return d == Double.NEGATIVE_INFINITY;
    }

    /**
     * Returns a value indicating whether the specified number evaluates to
     * positive infinity. Returns: true if d evaluates to PositiveInfinity;
     * otherwise, false.
     *
     * @param d A double-precision floating-point number.
     * @return Value
     */
    public static boolean isPositiveInfinity(double d) {
        return d == Double.POSITIVE_INFINITY;
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @param s The string representation of the number to convert.
     * @return The parsed value.
     */
    public static double parseDouble(String s) {
        return DoubleParser.parse(s);
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @return The parsed value.
     */
    public static double parseDouble(String s, int style) {
        return DoubleParser.parse(s, style);
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @return The parsed value.
     */
    public static double parseDouble(String s, FormatProvider provider) {
        return DoubleParser.parse(s, provider);
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @return The parsed value.
     */
    public static double parseDouble(String s, int style, FormatProvider provider) {
        return DoubleParser.parse(s, style, provider);
    }

    /**
     * Converts the numeric value to its equivalent string representation.
     *
     * @return The string representation of value, which is formatted with the
     *         general ("G") standard numeric format specifier and the
     *         invariant NumberFormatInfo.
     */
    public static String toString(double value) {
        // The invariant culture keeps the output independent of the default locale.
        return ByteFormatting.format("G", value, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value to its equivalent string
     * representation using the specified culture-specific format information.
     *
     * @return The string representation of value.
     */
    public static String toString(double value, FormatProvider provider) {
        return ByteFormatting.format(null, value, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Converts the numeric value to its equivalent string
     * representation using the specified format.
     *
     * @return The string representation of value.
     */
    public static String toString(double value, String format) {
        return ByteFormatting.format(format, value, NumberFormatInfo.getInvariantInfo());
    }

    /**
     * Converts the numeric value to its equivalent string
     * representation using the specified format and culture-specific format information.
     *
     * @return The string representation of value.
     */
    public static String toString(double value, String format, FormatProvider provider) {
        return ByteFormatting.format(format, value, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @param result
     *            When this method returns, contains the double-precision floating-point
     *            number equivalent of the s parameter, if the conversion succeeded, 
     *            or zero if the conversion failed.
     * @return true if the s parameter was converted successfully; otherwise, false.
     */
    public static boolean tryParse(String s, double[] result) {
        // The invariant culture keeps parsing independent of the default locale.
        return tryParse(s, 231, NumberFormatInfo.getInvariantInfo(), result);
    }

    /**
     * Converts the string representation of a number to its
     * double-precision floating-point number equivalent.
     *
     * @param result
     *            When this method returns, contains the double-precision floating-point
     *            number equivalent of the s parameter, if the conversion succeeded, 
     *            or zero if the conversion failed.
     * @return true if the s parameter was converted successfully; otherwise, false.
     */
    public static boolean tryParse(String s, int style, FormatProvider provider, double[] result) {
        // result works as an out parameter and needs at least one element. Index 0 is written on
        // both paths. Only Exception subclasses become false with 0.0; an Error still propagates.
        // If result is null or empty, the write in the catch block throws out of this method.
        try {
            result[0] = parseDouble(s, style, provider);
            return true;
        } catch (Exception ignored) {
            result[0] = .0;
            return false;
        }
    }
}
