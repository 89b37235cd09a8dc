package com.aspose.email.internal.util;

import com.aspose.email.system.Enum;

/**
 * Enum values by name (see {@link Enum#parse(Class, String)}).
 */
public final class EnumResolver {

    private EnumResolver() {
    }

    public static long parse(Class<?> enumClass, String value) {
        return Enum.parse(enumClass, value);
    }
}
