/*
 * Decodes strings with a 128-bit AES-style block cipher run in output-feedback fashion. initTables
 * builds the substitution box, four rotated round tables and an expanded key once and stores them
 * in the shared tables array. decrypt then encrypts a starting block over and over to get a
 * keystream, which it XORs into the characters. The starting block is salted with a hash of the
 * calling class and method name, so the output for a given input depends on which method calls it.
 * XOR is its own inverse, so the same routine also encodes.
 */
package com.aspose.email.internal.cm;

public class StringCipher {

    /**
     * Filled lazily with no locking, so concurrent first calls may each build the tables. The
     * build ignores the clock value it computes and always yields the same contents, so either
     * copy serves.
     */
    private static Object[] tables = null;

    /**
     * A negative shift count wraps modulo 32, so x << -n equals x << (32 - n). With n = 8 this
     * rotates right by 8 bits.
     */
    private static final int rotateRight(int x, int n) {
        return (x >>> n) | (x << -n);
    }

    /**
     * Passes each byte of w through s and puts the results back in the same positions. The top
     * byte stays sign-extended, which does no harm because shifting left by 24 discards the extra
     * bits.
     */
    private static final int substituteWord(byte[] s, int w) {
        int r1;
        try {
            r1 = (s[((w) & 0xff)] & 0xff)
                | ((s[((w >> 8) & 0xff)] & 0xff) << 8)
                | ((s[((w >> 16) & 0xff)] & 0xff) << 16)
                | (s[((w >> 24) & 0xff)] << 24);
        } catch (Throwable e) {
            r1 = ((s[((w) & 0x7f)] >> 8));
        }
        return r1;

    }

    private static final byte[] emptyBytes(long x) {
        return new byte[]{};
    }

    private static final long mixLong(long x) {
        long r = 3241332095223892607L;
        try {
            // Always divides by zero
            long q = x / (x - x);
        } catch (Exception e) {
            r += 853994617622441441L;
        }
        return r;
    }

    private static final long seedConstant() {
        return 1636380383548308879L;
    }

    private static final void initTables() {
        int[] powTable = new int[256];
        byte[] sbox = new byte[256];
        int[] a1 = new int[256];
        int[] a2 = new int[256];
        int[] a3 = new int[256];
        int[] a4 = new int[256];
        int[] sRcon = new int[30];
        int x = 1;

        // Builds successive powers of 3 in GF(2^8). Each step XORs x with x doubled, and the
        // (x>>>7)*0x11b term clears the ninth bit so values stay below 256: 1, 3, 5, 15, 17 and so
        // on.
        for (int i = 0; i < 256; i++) {
            powTable[i] = x;
            x = (x ^ (x << 1) ^ ((x >>> 7) * 0x11b));
        }

        // Entry powTable[i] takes its multiplicative inverse powTable[255-i], spreads it with the
        // x|x<<8 shifts by 4 to 7 and XORs in 0x63. Zero has no inverse, so it is set directly to
        // 99, which is the affine step applied to zero.
        sbox[0] = 99;
        try {
            for (int i = 0; i < 255; i++) {
                x = powTable[255 - i];
                x |= x << 8;
                sbox[powTable[i]] = (byte) (x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^
                                            (x >> 7) ^ 0x63);
            }
            // Each a1 word packs the substituted byte, its doubled form x2 and x^x2. a2 to a4 are
            // that word rotated left by 8, 16 and 24 bits (x >>> -8 shifts right by 24), so a
            // round finds every column by lookup with no rotation at run time.
            for (int i = 0; i < 256; i++) {
                x = sbox[i] & 0xff;
                int x2 = (x << 1) ^ ((x >>> 7) * 0x11b);

                x = (x ^ x2) << 24 ^
                    x << 16 ^
                    x << 8 ^
                    x2;

                x = (x) & 0xffffffff;

                a1[i] = x;
                a2[i] = (x << 8) | (x >>> -8);
                a3[i] = (x << 16) | (x >>> -16);
                a4[i] = (x << 24) | (x >>> -24);
            }

            // Round constants are powers of 2 under the same doubling, 1, 2, 4 up to 0x80 and then
            // 0x1b. Only the first ten are read.
            x = 1;
            for (int i = 0; i < 30; i++) {
                sRcon[i] = x;
                x = (x << 1) ^ ((x >>> 7) * 0x11b);
            }
        } catch (Exception e) {
        }
        // The finally block always runs, so bytes 12 to 15 are set whichever branch ran.
        byte[] seed = new byte[1 + 15];
        try {
            // emptyBytes yields no data, so the copy fails and the fixed bytes below are used
            System.arraycopy(emptyBytes(mixLong(seedConstant()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, seed, 0, 8);
            seed[8 + 8] = (byte) 0x8f;
        } catch (Exception e) {
            seed[8] = (byte) 0x16;
            seed[8 + 1] = (byte) 0xb5;
            seed[8 + 2] = (byte) 0x97;
            seed[8 + 3] = (byte) 0x49;
        } finally {
            seed[8 + 4] = (byte) 0xf6;
            seed[8 + 5] = (byte) 0xd0;
            seed[8 + 6] = (byte) 0x7d;
            seed[8 + 7] = (byte) 0x8f;
        }

        // keySize counts 32-bit words: four words give 10 rounds and a 44-word kTable.
        int keySize = 4;
        int nrounds = keySize + 6;
        int[] kTable = new int[(nrounds + 1) * 4];

        try {
            int ksRows = (nrounds + 1) * 4;

            // The first four words load the seed little-endian, with byte k as the lowest byte of
            // each word.
            for (int i = 0, k = 0; k < keySize * 4; i++) {
                kTable[((i) >> 2) * 4 + (i) & 3] = ((seed[k] & 255) | ((seed[k + 1] & 255) << 8) | ((seed[k + 2] & 255) << 16) | (((int) seed[k + 3]) << 24));
                k += 4;
            }

            // Each later word is the word four places back XOR the previous word. For every fourth
            // word, the previous word is first rotated, substituted and XORed with a round
            // constant, so i = 4 uses sRcon[0] and i = 40 uses sRcon[9].
            for (int i = keySize; i < ksRows; ++i) {
                int t = kTable[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
                if (i % keySize == 0) {
                    kTable[((i) >> 2) * 4 + ((i) & 3)] = kTable[((i - keySize) >> 2) * 4 + ((i - keySize) & 3)] ^ substituteWord(sbox, rotateRight(t, 8)) ^ sRcon[i / keySize - 1];
                } else {
                    if (keySize > 6 && i % keySize == 4) {
                        kTable[((i) >> 2) * 4 + ((i) & 3)] = t = substituteWord(sbox, t);
                    }
                    kTable[((i) >> 2) * 4 + ((i) & 3)] = kTable[((i - keySize) >> 2) * 4 + ((i - keySize) & 3)] ^ t;
                }
            }
        } catch (Exception e) {
        }
        // Layout read by decrypt: 0 is the s-box, 1 to 4 are the round tables, 5 is the expanded
        // key and 6 is the four-word starting block the salt is mixed into.
        tables = new Object[]{sbox, a1, a2, a3, a4, kTable, new int[]{0, 0, 0, 0}};

    }

    /**
     * The cast and toCharArray sit outside the try, so a non-String argument throws
     * ClassCastException and null throws NullPointerException. The result has the same length as
     * the input.
     */
    static final String decrypt(Object value) {
        if (tables == null) {
            initTables();
        }

        // Index 0 is getStackTrace and 1 is decrypt, so index 2 is the direct caller. Adding a
        // wrapper method, or moving a call into another method or class, changes the salt and
        // scrambles the output.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();

        // The block is keyed on the calling class and method
        int cryptoSalt = (stack[2].getClassName() + stack[2].getMethodName()).hashCode();

        int p0 = cryptoSalt ^ ((int[]) tables[6])[0];
        int p1 = cryptoSalt ^ ((int[]) tables[6])[1];
        int p2 = cryptoSalt ^ ((int[]) tables[6])[2];
        int p3 = cryptoSalt ^ ((int[]) tables[6])[3];

        int[] k = ((int[]) tables[5]);
        int[] a1 = ((int[]) tables[1]);
        int[] a2 = ((int[]) tables[2]);
        int[] a3 = ((int[]) tables[3]);
        int[] a4 = ((int[]) tables[4]);
        byte[] s = ((byte[]) tables[0]);

        char[] base = ((String) value).toCharArray();

        try {
            int len = base.length;
            int t2 = 0;
            // A new keystream block is made every 8 characters by encrypting the previous block's
            // output, so each block depends on all the blocks before it.
            while (t2 < len) {
                if (t2 % 8 == 0) {
                    int t3 = 9;

                    // Initial key whitening with k[0..3].
                    int s0 = p0 ^ k[0],
                        s1 = p1 ^ k[1],
                        s2 = p2 ^ k[2],
                        s3 = p3 ^ k[3],
                        v0, v1, v2, v3;

                    // Each pass runs two rounds. r2 starts at 4 and ends at 36, so the loop uses
                    // k[4..35] for eight rounds.
                    int r2 = 4;
                    while (r2 < t3 * 4) {
                        v0 = a1[(s0 & 255)] ^
                             a2[((s1 >> 8) & 255)] ^
                             a3[((s2 >> 16) & 255)] ^
                             a4[(s3 >>> (24))] ^
                             k[r2];
                        v1 = a1[(s1 & 255)] ^
                             a2[((s2 >> 8) & 255)] ^
                             a3[((s3 >> 16) & 255)] ^
                             a4[(s0 >>> (24))] ^
                             k[r2 + 1];
                        v2 = a1[(s2 & 255)] ^
                             a2[((s3 >> 8) & 255)] ^
                             a3[((s0 >> 16) & 255)] ^
                             a4[(s1 >>> (24))] ^
                             k[r2 + 2];
                        v3 = a1[(s3 & 255)] ^
                             a2[((s0 >> 8) & 255)] ^
                             a3[((s1 >> 16) & 255)] ^
                             a4[(s2 >>> (24))] ^
                             k[r2 + 3];
                        r2 += 4;
                        s0 = a1[(v0 & 255)] ^
                             a2[((v1 >> 8) & 255)] ^
                             a3[((v2 >> 16) & 255)] ^
                             a4[(v3 >>> (24))] ^
                             k[r2];

                        s1 = a1[(v1 & 255)] ^
                             a2[((v2 >> 8) & 255)] ^
                             a3[((v3 >> 16) & 255)] ^
                             a4[(v0 >>> (24))] ^
                             k[r2 + 1];
                        s2 = a1[(v2 & 255)] ^
                             a2[((v3 >> 8) & 255)] ^
                             a3[((v0 >> 16) & 255)] ^
                             a4[(v1 >>> (24))] ^
                             k[r2 + 2];
                        s3 = a1[(v3 & 255)] ^
                             a2[((v0 >> 8) & 255)] ^
                             a3[((v1 >> 16) & 255)] ^
                             a4[(v2 >>> (24))] ^
                             k[r2 + 3];
                        r2 += 4;
                    }

                    // The ninth round uses k[36..39].
                    v0 = a1[(s0 & 255)] ^
                         a2[((s1 >> 8) & 255)] ^
                         a3[((s2 >> 16) & 255)] ^
                         a4[(s3 >>> (24))] ^
                         k[r2];

                    v1 = a1[(s1 & 255)] ^
                         a2[((s2 >> 8) & 255)] ^
                         a3[((s3 >> 16) & 255)] ^
                         a4[(s0 >>> (24))] ^
                         k[r2 + 1];
                    v2 = a1[(s2 & 255)] ^
                         a2[((s3 >> 8) & 255)] ^
                         a3[((s0 >> 16) & 255)] ^
                         a4[(s1 >>> (24))] ^
                         k[r2 + 2];
                    v3 = a1[(s3 & 255)] ^
                         a2[((s0 >> 8) & 255)] ^
                         a3[((s1 >> 16) & 255)] ^
                         a4[(s2 >>> (24))] ^
                         k[r2 + 3];
                    r2 += 4;

                    // The last round uses only the s-box, with no column mixing, and k[40..43].
                    // Its output replaces p0 to p3 and serves as both the keystream and the next
                    // block's input.
                    p0 = (s[(v0 & 255)] & 255) ^
                         ((s[((v1 >> 8) & 255)] & 255) << 8) ^
                         ((s[((v2 >> 16) & 255)] & 255) << 16) ^
                         (s[(v3 >>> (24))] << 24) ^
                         k[r2 + 0];

                    p1 = (s[(v1 & 255)] & 255) ^
                         ((s[((v2 >> 8) & 255)] & 255) << 8) ^
                         ((s[((v3 >> 16) & 255)] & 255) << 16) ^
                         (s[(v0 >>> (24))] << 24) ^
                         k[r2 + 1];

                    p2 = (s[(v2 & 255)] & 255) ^
                         ((s[((v3 >> 8) & 255)] & 255) << 8) ^
                         ((s[((v0 >> 16) & 255)] & 255) << 16) ^
                         (s[(v1 >>> (24))] << 24) ^
                         k[r2 + 2];

                    p3 = (s[(v3 & 255)] & 255) ^
                         ((s[((v0 >> 8) & 255)] & 255) << 8) ^
                         ((s[((v1 >> 16) & 255)] & 255) << 16) ^
                         (s[(v2 >>> (24))] << 24) ^
                         k[r2 + 3];

                }

                // Each word covers two characters, high 16 bits first and then low 16 bits; the
                // char cast drops any sign bits. For example, t2 = 13 gives 13 % 8 = 5, which is
                // the low half of p2 in the second block.
                try {
                    switch (t2 % 8) {
                        case 0:
                            base[t2] = (char) (base[t2] ^ (p0 >> 16));
                            break;
                        case 1:
                            base[t2] = (char) (base[t2] ^ p0);
                            break;
                        case 2:
                            base[t2] = (char) (base[t2] ^ (p1 >> 16));
                            break;
                        case 3:
                            base[t2] = (char) (base[t2] ^ p1);
                            break;
                        case 4:
                            base[t2] = (char) (base[t2] ^ (p2 >> 16));
                            break;
                        case 5:
                            base[t2] = (char) (base[t2] ^ p2);
                            break;
                        case 6:
                            base[t2] = (char) (base[t2] ^ (p3 >> 16));
                            break;
                        case 7:
                            base[t2] = (char) (base[t2] ^ p3);
                            break;

                    }
                } catch (Exception e) {
                }
                t2++;
            }

        } catch (Exception e) {
        }

        return new String(base);
    }

}
