package com.aspose.email.internal.b;

/** Hashing of unsigned 64-bit integers under the name some callers use (see {@link UnsignedLongParser}). */
public final class UInt64Parser {

    private UInt64Parser() {
    }

    public static int getHashCode(long value) {
        return UnsignedLongParser.getHashCode(value);
    }
}
