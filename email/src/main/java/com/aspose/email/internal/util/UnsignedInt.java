package com.aspose.email.internal.util;

/**
 * An unsigned 32-bit value (0 .. 4294967295), kept in a long. An int is read as its 32 bits without sign.
 * Two values are equal when their numbers are equal, so it can be a dictionary key.
 */
public final class UnsignedInt {
    private final long value;

    private UnsignedInt(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public static UnsignedInt fromInt(int value) {
        return new UnsignedInt(value);
    }

    public static UnsignedInt fromLong(long value) {
        return new UnsignedInt(value);
    }

    public static long toLong(UnsignedInt value) {
        return value.value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnsignedInt && ((UnsignedInt) obj).value == value;
    }

    @Override
    public int hashCode() {
        return (int) value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
