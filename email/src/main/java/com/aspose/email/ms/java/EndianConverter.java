package com.aspose.email.ms.java;

/** Reads numbers from bytes in a chosen byte order. */
public final class EndianConverter {
    private EndianConverter() {
    }

    /** The 4 bytes at the offset as an int, big-endian when asked, else little-endian. */
    public static int toInt32(byte[] bytes, int offset, boolean bigEndian) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;
        int b2 = bytes[offset + 2] & 0xFF;
        int b3 = bytes[offset + 3] & 0xFF;
        if (bigEndian) {
            return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
        }
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }
}
