/*
 * Static helpers over EnumBase: toString forwards to EnumBase, and areEqualEnums compares two
 * class-and-value pairs.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.compat.ported.dotnet.helpers.numeric.NumericConverter;

public final class EnumHelper
{

    public static String toString(final Class<?> enumClass, final long value)
    {
        return EnumBase.toString(enumClass, value);
    }

    /**
     * True only when both classes are non-null and equal, NumericConverter recognises the class as
     * an enum type, and the two values match.
     */
    public static boolean areEqualEnums(
        final Class<?> enum1, final long value1,
        final Class<?> enum2, final long value2)
    {
        if ((enum1 == null) || (enum2 == null)) {
            return false;
        }
        if (!enum1.equals(enum2)) {
            return false;
        }
        if (!NumericConverter.toRuntimeType(enum1).isEnumType()) {
            return false;
        }
        return value1 == value2;
    }
}
