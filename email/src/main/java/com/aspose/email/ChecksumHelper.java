package com.aspose.email;

/**
 * The CRC of the personal storage file format: CRC-32 with the reflected polynomial 0xEDB88320,
 * started at 0 and not inverted at the end.
 */
final class ChecksumHelper {
    private static final long[] TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xEDB88320L : c >>> 1;
            }
            TABLE[i] = c;
        }
    }

    private ChecksumHelper() {
    }

    /** The CRC of all bytes, as an unsigned 32 bit value. */
    static long computeCrc(byte[] bytes) {
        long crc = 0;
        for (byte b : bytes) {
            crc = TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return crc & 0xffffffffL;
    }
}
