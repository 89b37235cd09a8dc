/*
 * Computes Adler-32 as two running sums: s1 starts at the low 16 bits of the previous value and
 * adds each byte, and s2 adds each new s1. Both sums are reduced modulo 65521 and packed as s2 in
 * the high 16 bits with s1 in the low 16 bits. Feeding data in several update calls gives the same
 * result as one call over all of it, because the two sums are carried through the packed value.
 */
package com.aspose.ms.compression.deflate;

/**
 * Computes Adler-32 checksums.
 */
final class Adler32 {
    /**
     * The initial Adler-32 checksum value.
     */
    public static final long INITIAL = 1L;

    private static final long MODULO = 65521L;
    /**
     * The sums are reduced only after chunks of at most 5552 bytes, the largest length for which
     * s2 cannot exceed 32 bits before reduction, the range the masks keep.
     */
    private static final int NMAX = 5552;

    /**
     * Updates an Adler-32 checksum value to include the input data and returns its new value.
     *
     * @param adler  The existing Adler-32 checksum value.
     * @param data   The input data to calculate with.
     * @param offset The offset within the data array to begin computing from.
     * @param length The maximum number of bytes to read.
     * @return The new Adler-32 checksum value.
     */
    public static long update(long adler, byte[] data, int offset, int length) {
        // A null array returns 1, the starting value, whatever adler was passed.
        if (data == null) {
            return INITIAL;
        }

        // Unpacks the previous value; for example, the initial value 1 gives s1 = 1 and s2 = 0.
        long s1 = adler & 0xFFFFFFFFL & 0xFFFF;
        long s2 = ((adler & 0xFFFFFFFFL) >> 16) & 0xFFFF;
        while (length > 0) {
            int k = length < NMAX ? length : NMAX;
            length -= k;
            // Each pass performs the same step as the tail loop sixteen times over.
            while (k >= 16) {
                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);


                k -= 16;
            }

            // This handles the 0 to 15 bytes left over after the unrolled passes within the
            // current chunk.
            if (k != 0) {
                do {
                    s1 = (s1 & 0xFFFFFFFFL) + (data[offset++] & 0xFF);
                    s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL);
                } while (--k != 0);
            }

            // The sums are reduced once per chunk; for example, s1 = 65522 becomes 1.
            s1 = (s1 & 0xFFFFFFFFL) % MODULO;
            s2 = (s2 & 0xFFFFFFFFL) % MODULO;
        }

        // For the single byte 'a' from the initial value, s1 = 1 + 97 = 98 and s2 = 98, giving
        // 0x00620062; with length 0 the two halves are returned repacked and unreduced.
        return ((s2 << 16) & 0xFFFFFFFFL) | (s1 & 0xFFFFFFFFL);
    }
}
