/*
 * Keeps a running CRC-32 over byte ranges fed to update, using a 256-entry table that is built
 * once when the class loads from the reflected polynomial 0xEDB88320. The register starts at all
 * ones, and getValue returns its complement. Because the register carries over between calls,
 * splitting data across several update calls gives the same value as one call. getTotalBytes sums
 * the counts passed in.
 */
package com.belvovio.parser.internal.c.a.pd.internal.checksum;

/**
 * A class that implements CRC-32 (32-bit Cyclic Redundancy Check) checksum
 * calculation
 */
public class Crc32 {
    private static long[] crcTable = new long[256];
    private long totalBytes;
    private long crc = 0xFFFFFFFFL;

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getValue() {
        return (int) (~(crc & 0xFFFFFFFFL) & 0xFFFFFFFFL);
    }

    /**
     * Initializes the CRC32 CRC table.
     */
    static {
        long polynomial = 0xEDB88320L;
        long c;
        for (long n = 0; (n & 0xFFFFFFFFL) < 256; n++) {
            c = n;
            for (long k = 8; (k & 0xFFFFFFFFL) > 0; k--) {
                if ((((c & 0xFFFFFFFFL) & 1) & 0xFFFFFFFFL) == 1) {
                    c = ((((c & 0xFFFFFFFFL) >> 1) ^ polynomial) & 0xFFFFFFFFL);
                } else {
                    c = ((((c & 0xFFFFFFFFL) >> 1) & 0xFFFFFFFFL));
                }
            }

            crcTable[(int) n] = c;
        }
    }

    public void update(byte[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ChecksumException("The data buffer must not be null.");
        }

        for (int i = 0; i < count; ++i) {
            int a = buffer[index + i] & 0xFF;
            // Each step XORs the input byte with the register's low byte to pick a table entry,
            // then XORs that entry with the register shifted right by 8.
            int b = (int) (crc & 0xFFFFFFFFL) & 0xFF;
            int c = (b ^ a) & 0xFF;
            long d = crcTable[c];
            long e = (d & 0xFFFFFFFFL);
            long f = e ^ ((crc & 0xFFFFFFFFL) >> 8);
            crc = f & 0xFFFFFFFFL;
        }

        this.totalBytes += count;
    }
}
