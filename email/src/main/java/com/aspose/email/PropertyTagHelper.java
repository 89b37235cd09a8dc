package com.aspose.email;

/**
 * Helpers for property tags (property ID in the high 16 bits, property type in the low 16 bits).
 */
final class PropertyTagHelper {
    private PropertyTagHelper() {
    }

    /** True when the tag's property ID is in the range of named properties (0x8000 to 0xFFFE). */
    static boolean isNamedRange(long tag) {
        long id = (tag & 0xffffffffL) >>> 16;
        return id >= 0x8000 && id <= 0xfffe;
    }

    /** The low 32 bits of the value as 4 little-endian bytes. */
    static byte[] uint32ToBytes(long value) {
        return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }
}
