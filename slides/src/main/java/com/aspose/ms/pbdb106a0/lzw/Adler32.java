/*
 * Computes the Adler-32 checksum incrementally: update takes the running value, starting from
 * initialValue 1, folds in a byte range and returns the new value, which can be fed to the next
 * call.
 */
package com.aspose.ms.pbdb106a0.lzw;

final class Adler32
{
    public static final long initialValue = 1;
    
    private static final long modulus = 65521L;
    private static final int maxChunk = 5552;

    public static long update(long adler, byte[] buffer, int off, int length)
    {
        // A null buffer returns the starting value 1 rather than the checksum passed in.
        if (buffer == null)
            return initialValue;

        // The low 16 bits hold the byte sum and the high 16 bits hold the sum of those sums; bits
        // of adler above 32 are ignored.
        long v1 = adler & 0xffffffffL;
        v1 = v1 & 0xffffL;
        long v2 = (adler & 0xffffffffL) >> 16;
        v2 = v2 & 0xffffL;
        while (length > 0)
        {
            // Reducing modulo 65521 only once per block of at most 5552 bytes keeps both sums
            // within 32 bits until the reduction.
            int n = length < maxChunk ? length : maxChunk;
            length -= n;
            // Handles sixteen bytes per pass, unrolled; the do-while below handles the remaining 0
            // to 15.
            while (n >= 16)
            {
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);

                n -= 16;
            }
            if (n != 0)
            {
                do
                {
                    v1 = (v1 & 0xffffffffL) + (buffer[off++] & 0xff);
                    v2 = (v2 & 0xffffffffL) + (v1 & 0xffffffffL);
                } while (--n != 0);
            }
            v1 = (v1 & 0xffffffffL) % modulus;
            v2 = (v2 & 0xffffffffL) % modulus;
        }
        // Example: starting from 1 and adding the single byte 97 gives sums of 98 and 98, so the
        // result is 0x00620062; a length of 0 returns the input recombined.
        return ((v2 << 16) & 0xffffffffL) | (v1 & 0xffffffffL);
    }
}
