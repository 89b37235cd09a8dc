package com.aspose.email.internal.b;

/** Text of unsigned 32-bit integers (0..4294967295), held in a long. */
public final class UnsignedIntParser {

    private UnsignedIntParser() {
    }

    public static boolean tryParse(String text, long[] result) {
        try {
            long value = Long.parseLong(text.trim());
            if (value >= 0 && value <= 0xFFFFFFFFL) {
                result[0] = value;
                return true;
            }
        } catch (RuntimeException e) {
            // not a number
        }
        result[0] = 0L;
        return false;
    }
}
