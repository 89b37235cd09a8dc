package com.aspose.email;

/**
 * CRC-32 with the reflected polynomial 0xEDB88320, started at a given value and xor-ed with a given value at the end
 * (0/0 for the message property checksums, 0xFFFFFFFF/0xFFFFFFFF for the common CRC-32).
 */
final class CrcCalculator {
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

    private final long initial;
    private final long finalXor;

    private CrcCalculator(long initial, long finalXor) {
        this.initial = initial & 0xffffffffL;
        this.finalXor = finalXor & 0xffffffffL;
    }

    static CrcCalculator create(long initial, long finalXor) {
        return new CrcCalculator(initial, finalXor);
    }

    /** The CRC of all bytes, as an unsigned 32 bit value. */
    long compute(byte[] bytes) {
        long crc = initial;
        for (byte b : bytes) {
            crc = TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return (crc ^ finalXor) & 0xffffffffL;
    }
}
