package com.aspose.email.internal.b;

/** Parsing of unsigned 64-bit integers under the name some callers use (see {@link UnsignedLongParser}). */
public final class ULongParser {

    private ULongParser() {
    }

    public static boolean tryParse(String text, long[] result) {
        return UnsignedLongParser.tryParse(text, result);
    }
}
