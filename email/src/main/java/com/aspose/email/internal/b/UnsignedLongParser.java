package com.aspose.email.internal.b;

/** Text of unsigned 64-bit integers (0..18446744073709551615), held in a long's bits. */
public final class UnsignedLongParser {

    private UnsignedLongParser() {
    }

    public static boolean tryParse(String text, long[] result) {
        try {
            result[0] = Long.parseUnsignedLong(text.trim());
            return true;
        } catch (RuntimeException e) {
            result[0] = 0L;
            return false;
        }
    }

    public static int getHashCode(long value) {
        return (int) value ^ (int) (value >>> 32);
    }
}
