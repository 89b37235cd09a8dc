package com.aspose.email.system;

import com.aspose.email.system.exceptions.FormatException;

/**
 * <summary>
 * Allows to get string representation of specified flags enum value.
 * </summary>
 */
public final class EnumExtensions
{
    /**
     * <summary>
     * Converts the specified enum flags value to its equivalent string representation.
     * </summary>
     * <param name="enumClass">The Enum class.</param>
     * <param name="value">Specific enum flags value.</param>
     * <returns type="String">
     * String that represents the specified enum value.
     * </returns>
     * <remarks>
     * <b>Algorithm.</b>
     * <ol>
     * <li>If the specified value equals 0 (zero) and there is such
     * enum item in the the enumClass, then appropriate enum
     * constant is returned.</li>
     * <li>If the enumClass contains the specified value,
     * returns corresponding enum constant. This finds any
     * enum constants that are combinations of several values.</li>
     * <li>Collect all constants whose bits are contained in the
     * specified value. Constants are walked in ascending order of
     * their values (result consists of several flagged elements).</li>
     * <li>If non-zero flag value is leaked, it is appended
     * to string representation of flagged elements found above.</li>
     * </ol>
     * </remarks>
     */
    public static String toString(final Class<?> enumClass, final long value) {
        return Enum.getName(enumClass, value);
    }

    /**
     * <summary>
     * Converts the specified value of a specified enumerated type to its equivalent string representation
     * according to a specified format.
     * </summary>
     * <param name="value">A value to convert.</param>
     * <param name="format">A format specification.</param>
     * <returns type="String">A string representation of value.</returns>
     */
    public static String toString(final Class<?> enumClass, final long value, String format) {
        if (format == null || format.length() == 0) {
            format = Strings$EnumExtensions.decode("");
        }
        if (format.equalsIgnoreCase(Strings$EnumExtensions.decode(""))) {
            return toString(enumClass, value);
        } else if (format.equalsIgnoreCase(Strings$EnumExtensions.decode(""))) {
            return Long.toString(value);
        } else if (format.equalsIgnoreCase(Strings$EnumExtensions.decode(""))) {
            return toHexString(enumClass, value);
        } else if (format.equalsIgnoreCase(Strings$EnumExtensions.decode(""))) {
            return toString(enumClass, value);
        }
        throw new FormatException(Strings$EnumExtensions.decode(""));
    }

    private static String toHexString(final Class<?> enumClass, final long value) {
        final Class<? extends Number> underlying = Enum.getUnderlyingType(enumClass);
        final int digits = underlying == Byte.class ? 2 : underlying == Short.class ? 4 : underlying == Long.class ? 16 : 8;
        final String hex = Long.toHexString(value).toUpperCase();
        if (hex.length() >= digits) {
            return hex.substring(hex.length() - digits);
        }
        final StringBuilder padded = new StringBuilder();
        for (int i = hex.length(); i < digits; i++) {
            padded.append('0');
        }
        return padded.append(hex).toString();
    }

    /**
     * Whether two enumeration values are equal: the same enumeration and the same value.
     */
    public static boolean equals(final Class<?> enumClass, final long value, final Class<?> otherClass, final long otherValue) {
        return enumClass == otherClass && value == otherValue;
    }

}
