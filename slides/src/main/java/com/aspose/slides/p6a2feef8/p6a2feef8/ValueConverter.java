package com.aspose.slides.p6a2feef8.p6a2feef8;

import java.lang.reflect.Array;

/**
 * Static value conversions of the ported code. The int argument of the numeric conversions is
 * the type code of the source value (as in .NET TypeCode: 9 Int32, 10 UInt32, 11 Int64,
 * 13 Single, 14 Double, ...); the Java value already carries its type, so it only matters for
 * unsigned sources. cast has the meaning of the C# "as" operator: a value of another type gives
 * null.
 */
public final class ValueConverter {
    private static final int UINT32 = 10;

    private ValueConverter() {
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == boolean.class) return Boolean.class;
        return Void.class;
    }

    private static double number(Object value) {
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return ((Number) value).doubleValue();
    }

    private static long integer(Object value) {
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return ((Number) value).longValue();
    }

    // ---- values and casts

    /** Values are passed as they are: primitives and their boxes cannot be shared mutably. */
    public static <T> T cloneValue(T value) {
        return value;
    }

    public static <T> T box(T value) {
        return value;
    }

    public static <T> T cast(Object value, Class<T> type) {
        return boxed(type).isInstance(value) ? (T) value : null;
    }

    public static <T> T asType(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return boxed(type).isInstance(value);
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return isInstanceOf(value, type);
    }

    /** The value as a T; a null value is an error. */
    public static <T> T requireNotNull(Object value, Class<T> type) {
        if (value == null) {
            throw new NullPointerException("a value of " + type.getName() + " is null");
        }
        return (T) boxed(type).cast(value);
    }

    /** The value as a T[] array; null stays null. */
    public static Object coerce(Object value, Class<?> arrayType) {
        return value == null ? null : arrayType.cast(value);
    }

    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    /** An empty array of the element type, to pass to Collection.toArray. */
    public static <T> T[] typeOf(Class<T> type) {
        return (T[]) Array.newInstance(type, 0);
    }

    public static <T> T[] createArray(Class<T> type) {
        return typeOf(type);
    }

    // ---- numeric conversions (value, type code of the value)

    public static float toFloat(double value, int typeCode) {
        return (float) value;
    }

    public static float toFloat(Object value, int typeCode) {
        return (float) number(value);
    }

    public static double toDouble(double value, int typeCode) {
        return value;
    }

    public static double toDouble(Object value, int typeCode) {
        return number(value);
    }

    public static float cloneSingle(Object value, int typeCode) {
        return (float) number(value);
    }

    public static int toInt(double value, int typeCode) {
        return (int) value;
    }

    public static int toInt(long value, int typeCode) {
        return (int) value;
    }

    public static int toInt(Object value, int typeCode) {
        return (int) integer(value);
    }

    public static int castInt(int value, int typeCode) {
        return value;
    }

    public static long toLong(double value, int typeCode) {
        return (long) value;
    }

    public static long toLong(long value, int typeCode) {
        return typeCode == UINT32 ? value & 0xFFFFFFFFL : value;
    }

    public static long toLong(Object value, int typeCode) {
        return toLong(integer(value), typeCode);
    }

    public static long toLongValue(long value, int typeCode) {
        return toLong(value, typeCode);
    }

    public static short toShort(long value, int typeCode) {
        return (short) value;
    }

    public static short toShort(Object value, int typeCode) {
        return (short) integer(value);
    }

    public static byte toByte(double value, int typeCode) {
        return (byte) value;
    }

    public static byte toByte(Object value, int typeCode) {
        return (byte) integer(value);
    }

    public static char toChar(long value, int typeCode) {
        return (char) value;
    }

    public static char toChar(Object value, int typeCode) {
        return (char) integer(value);
    }

    public static char char_(long value, int typeCode) {
        return (char) value;
    }

    /** A 32-bit unsigned value, held in a long. */
    public static long toUnsignedInt(long value, int typeCode) {
        return value & 0xFFFFFFFFL;
    }

    public static long toUnsignedInt(Object value, int typeCode) {
        return integer(value) & 0xFFFFFFFFL;
    }

    /** A 16-bit unsigned value, held in an int. */
    public static int toUnsigned16(long value, int typeCode) {
        return (int) (value & 0xFFFF);
    }

    public static int toUnsigned16(Object value, int typeCode) {
        return (int) (integer(value) & 0xFFFF);
    }
}
