/*
 * Computes an Adler-32 checksum over a byte range, continuing from a previous value so data can be
 * fed in pieces; a null array yields 1, the checksum's starting value. The value is split into s1,
 * the byte sum, and s2, the sum of the successive s1 values, each reduced modulo 65521.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

final class Adler32 {
    public static long update(long adler, byte[] b, int off, int len) {
        if (b == null) {
            return 1L;
        }

        // s1 is the low 16 bits of the previous value and s2 the high 16 bits.
        long s1 = adler & (0xffffffffL) & 0xffffL;
        long s2 = (adler & (0xffffffffL)) >> 16 & 0xffffL;
        int k;

        while (len > 0) {
            // Sums are reduced only after each chunk of at most 5552 bytes, a size for which the
            // unreduced sums stay within 32 bits.
            k = len < 5552 ? len : 5552;
            len -= k;
            // Sixteen bytes per pass, unrolled; the remaining 0 to 15 bytes are handled one at a
            // time below.
            while (k >= 16) {
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                k -= 16;
            }
            if (k != 0) {
                do {
                    s1 = (s1 & (0xffffffffL)) + (b[off++] & 0xff);
                    s2 = (s2 & (0xffffffffL)) + (s1 & (0xffffffffL));
                }
                while (--k != 0);
            }
            // The modulus 65521 is the largest prime below 65536.
            s1 = (s1 & (0xffffffffL)) % 65521L;
            s2 = (s2 & (0xffffffffL)) % 65521L;
        }
        // Example: starting from 1 with the single byte 97, s1 = 98 and s2 = 98, so the result is
        // 98 << 16 | 98.
        return (s2 << 16 & (0xffffffffL)) | (s1 & (0xffffffffL));
    }
}
