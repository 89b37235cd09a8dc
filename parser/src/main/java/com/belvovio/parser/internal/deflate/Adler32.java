/*
 * Updates an Adler-32 checksum: s1 sums the bytes and s2 sums the running s1 values, both modulo
 * 65521, and the result packs them as s2 << 16 | s1. Input is taken in chunks of at most nmax
 * bytes with one reduction per chunk, and the inner loop handles 16 bytes per pass.
 */
package com.belvovio.parser.internal.deflate;

final class Adler32 {

    private static final long base = 65521;
    /**
     * Most bytes summed between modulo reductions; 5552 keeps s2 within 32 bits before it is
     * reduced.
     */
    private static final int nmax = 5552;

    public static long updateAdler(long adler, byte[] buf, int index, int len) {
        if (buf == null) {
            // A null buffer returns 1, the starting value, whatever adler was passed in.
            return 1L;
        }

        // From adler 1 with the single byte 'a' (97): s1 = 98, s2 = 98, result 0x00620062.
        long s1 = adler & 0xffff;
        long s2 = (adler >> 16) & 0xffff;

        while (len > 0) {
            int k = len < nmax ? len : nmax;
            len -= k;
            while (k >= 16) {
                // The & 0xff turns signed bytes into values from 0 to 255.
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                s1 += buf[index++] & 0xff;
                s2 += s1;
                k -= 16;
            }
            // Fewer than 16 bytes remain here, and they are added one at a time.
            if (k != 0) {
                do {
                    s1 += buf[index++] & 0xff;
                    s2 += s1;
                } while (--k != 0);
            }
            s1 %= base;
            s2 %= base;
        }

        // With len 0 the loop is skipped and adler is returned masked to 32 bits.
        return (s2 << 16 | s1) & 0xffffffffL;
    }
}
