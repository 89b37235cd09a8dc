/*
 * Looks up a name for a numeric value within the given class by passing both to
 * EnumHelper.getName.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

public final class ClassNameHelper {
    public static String getClassName(Class<?> classObject, long value) {
        return EnumHelper.getName(classObject, value);
    }
}
