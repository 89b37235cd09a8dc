package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.primitives.ByteHelper;

/**
 * Text of unsigned byte values with a numeric format string ("X2", "D3", ...).
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static String format(byte value, String format) {
        return ByteHelper.format(value, format);
    }

    public static String format(byte value, String format, CultureInfo culture) {
        return ByteHelper.format(value, format);
    }
}
