package com.belvovio.parser.internal.c.a.pd.internal.checksum;

/**
 * Calculates the Adler32 checksum.
 */
public class Adler32 {
    /**
     * This is the largest prime below 65536, and both sums are reduced by it.
     */
    private static int modulus = 65521;

    /**
     * This is the largest byte count after which sums that start below modulus still fit in 32
     * unsigned bits, so one reduction per chunk is enough.
     */
    private static int maxChunk = 5552;

    /**
     * Updates a specified checksum with the specified data.
     *
     * @param adler  The checksum value.
     * @param data   A buffer containing the data to update the checksum value against.
     *               If it is null, 1 is returned.
     * @param offset The offset at which to begin processing data from the buffer.
     * @param count  The number of bytes to read from the buffer.
     * @return The new checksum value.
     */
    public static long update(long adler, byte[] data, int offset, int count) {
        // A null buffer returns the starting value 1 whatever adler was.
        if (data == null) {
            return 1;
        }

        // The low 16 bits hold the byte sum and the next 16 the sum of sums. Higher bits of adler
        // are dropped.
        long s1 = (adler & 0xffff);
        long s2 = ((adler >> 16) & 0xffff);

        while (count > 0) {
            int n = count < maxChunk ? count : maxChunk;
            count -= n;

            // The loop is unrolled by 16, and the loop below handles the remaining bytes one at a
            // time.
            while (n >= 16) {
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;
                s1 += ((data[offset++] & 0xFF) & 0xff);
                s2 += s1;

                n -= 16;
            }

            if (n != 0) {
                do {
                    s1 += ((data[offset++] & 0xFF) & 0xff);
                    s2 += s1;
                } while (--n != 0);
            }

            s1 %= modulus;
            s2 %= modulus;
        }

        // Starting from 1, the byte 'a' (97) gives s1 = 98 and s2 = 98, so 0x00620062. With count
        // <= 0 the input is only repacked.
        return ((s2 << 16) | s1);
    }
}
