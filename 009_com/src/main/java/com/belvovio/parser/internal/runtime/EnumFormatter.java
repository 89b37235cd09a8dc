/*
 * Static helpers that name an enum value through the EnumHelper registry and convert a byte with
 * ByteUtil.
 */
package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.c.a.i.t.util2.ByteUtil;

public final class EnumFormatter {
    public static String toString(Class<?> enumType, long value) {
        // Falls back to the number's text when no constant matches, and throws
        // IllegalStateException for an unregistered class.
        return EnumHelper.toString(enumType, value);
    }

    public static int toInt(byte value) {
        return ByteUtil.toUnsignedInt(value);
    }
}
