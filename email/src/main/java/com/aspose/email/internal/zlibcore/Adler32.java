/*
 * Updates an Adler-32 checksum over a byte range. The running value splits into a low half s1, the
 * sum of the bytes, and a high half s2, the sum of the successive s1 values, with both kept modulo
 * 65521. Input is processed in chunks so that the modulo is taken only once per chunk, and the two
 * halves are recombined as s2 << 16 | s1. Callers start from 1 and pass each result back in to
 * continue over further data, as InflateDecoder does.
 */
package com.aspose.email.internal.zlibcore;

/**
 * Calculates Adler32 checksum for a byte sequence.
 */
public class Adler32 {
    /**
     * A null buffer returns 1, the initial Adler-32 value, and ignores adler entirely; a length of
     * zero returns the low 32 bits of adler unchanged.
     */
    public static long updateAdler32(long adler, byte[] buffer, int offset, int length) {
        if (buffer == null) {
            return 1;
        }

        long s1 = adler & 0xFFFFFFFFL & 65535 & 0xFFFFFFFFL;
        long s2 = ((adler & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL & 65535 & 0xFFFFFFFFL;

        while (length > 0) {
            int n;
            // 5552 is the largest number of bytes whose running sums cannot exceed 32 bits before
            // the reduction modulo 65521, so each chunk is reduced just once, at its end.
            if (length < 5552) {
                n = length;
            } else {
                n = 5552;
            }
            length -= n;
            // Processes sixteen bytes per pass, unrolled; the chunk's remaining 0 to 15 bytes are
            // handled by the loop below.
            while (n >= 16) {
                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;

                n -= 16;
            }

            if (n != 0) {
                do {
                    s1 = (s1 & 0xFFFFFFFFL) + (buffer[offset++] & 0xFF) & 0xFFFFFFFFL;
                    s2 = (s2 & 0xFFFFFFFFL) + (s1 & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                } while (--n != 0);
            }

            s1 = (s1 & 0xFFFFFFFFL) % 65521 & 0xFFFFFFFFL;
            s2 = (s2 & 0xFFFFFFFFL) % 65521 & 0xFFFFFFFFL;
        }

        // Example: starting from adler 1 and the single byte 97 gives s1 = 98 and s2 = 98, so the
        // result is 98 * 65536 + 98 = 6422626.
        return ((s2 & 0xFFFFFFFFL) << 16 | s1) & 0xFFFFFFFFL & 0xFFFFFFFFL;
    }
}
