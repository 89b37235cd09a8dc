package com.aspose.email.internal.runtime;

/**
 * Value conversions under the name these callers use.
 */
public final class Base64Util {

    private Base64Util() {
    }

    /**
     * True when value is not zero.
     */
    public static boolean toBoolean(Long value) {
        return value.longValue() != 0L;
    }

    /**
     * The UTF-16 code of ch.
     */
    public static int charCode(Character ch) {
        return ch.charValue();
    }
}
