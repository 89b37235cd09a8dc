/*
 * Decodes strings by XORing each character with a keystream from AES-128 in T-table form, keyed by
 * a key schedule built once and seeded by the caller's class and method names. initTables builds
 * the S-box, four round tables, round constants and the expanded key, and stores them in the
 * shared tables array. decrypt reads them back by position, encrypts a 128-bit block once per
 * eight characters, and uses its four words as sixteen 16-bit masks. Because the result is an XOR,
 * running decrypt again from the same caller on its output gives back the input.
 */
package com.aspose.email.internal.buffer;

public class StringCipher {

    /**
     * Set on the first decrypt call. Holds, in order, the S-box, t0 to t3, the expanded key and
     * the four seed-mask words. decrypt casts each slot by index, so the order must not change.
     */
    private static Object[] tables;

    private static final int rotateRight(int value, int shift) {
        // A negative shift count is masked to five bits, so -shift acts as 32 - shift. For
        // example, 0x11223344 rotated by 8 gives 0x44112233.
        return value >>> shift | value << -shift;
    }

    private static final int substituteWord(byte[] s, int v) {
        int fallback = s[10] << 16;
        try {
            // Applies the S-box to each byte of the word. The top byte is not masked because
            // shifting it left by 24 drops its sign-extension bits.
            return s[v & 0xff] & 0xff | (s[(v >> 8) & 0xff] & 0xff) << 8 | (s[(v >> 16) & 0xff] & 0xff) << 16
                    | s[(v >> 24) & 0xff] << 24;
        } catch (Throwable ex) {
            try {
                return s[v & 0x7f] >> 8;
            } catch (Throwable ex2) {
                return fallback;
            }
        }
    }

    private static final byte[] emptyBytes(long value) {
        return new byte[] {};
    }

    private static final long mixLong(long z) {
        long result = 4945714450239893095L;
        try {
            // division by zero always takes the catch branch
            long quotient = z / (z - z);
        } catch (Exception ex) {
            result += 321913433978927735L;
        }
        return result;
    }

    private static final long seedValue() {
        return 4673453837733076123L;
    }

    private static final void initTables() {
        int[] ref = new int[256];
        byte[] s = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];

        int i = 1;
        for (int j = 0; j < 256; j++) {
            ref[j] = i;
            // Operator precedence makes this i ^ (i << 1) ^ reduction, which is i times 3 in
            // GF(2^8) modulo 0x11b. So ref[j] is 3^j, for example 1, 3, 5, 15, 17.
            i ^= i << 1 ^ (i >>> 7) * 0x11b;
        }
        // Zero has no multiplicative inverse, so its entry is the affine constant alone.
        s[0] = (byte) 0x63;
        for (int j = 0; j < 255; j++) {
            // ref[255 - j] is the inverse of ref[j]. Doubling the byte into the upper half makes
            // the right shifts by 4 to 7 act as byte rotations, and together they form the AES
            // affine transform.
            int v = ref[255 - j];
            v |= v << 8;
            s[ref[j]] = (byte) (v ^ (v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 0x63);
        }
        for (int j = 0; j < 256; j++) {
            int x = s[j] & 0xff;
            int x2 = x << 1;
            x2 ^= (x >>> 7) * 0x11b;
            // Packs one MixColumns column with the lowest byte first: 2x, x, x, 3x. t1 to t3 are
            // the same word rotated left by 8, 16 and 24 bits, one for each row position.
            t0[j] = (x2 ^ x) << 24 | x << 16 | x << 8 | x2;
            t0[j] &= 0xffffffff;
            t1[j] = (t0[j] << 8) | (t0[j] >>> (32 - 8));
            t2[j] = (t0[j] << 16) | (t0[j] >>> (32 - 16));
            t3[j] = (t0[j] << 24) | (t0[j] >>> (32 - 24));
        }
        i = 1;
        for (int j = 0; j < rcon.length; j++) {
            rcon[j] = i;
            // Doubles in GF(2^8), giving 1, 2, 4, ... 0x80, 0x1b. Key expansion reads only indices
            // 0 to 9.
            i = (i << 1) ^ ((i >>> 7) * 0x11b);
        }

        byte[] key = new byte[16];
        try {
            try {
                // emptyBytes yields no bytes, so this copy always fails
                System.arraycopy(emptyBytes(mixLong(seedValue())
                        ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L)), 0, key, 0, 8);
                key[16] = 0;
            } catch (Exception ex) {
                key[8] = 0;
                key[9] = 0;
                key[10] = 0;
                key[11] = 0;
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }

        // A four-word key gives 10 rounds and 44 schedule words, four for each of the 11 round
        // keys.
        int n = 4;
        int rounds = n + 6;
        int[] w = new int[(rounds + 1) * 4];
        for (int word = 0, d = 0; d < 16; word++, d += 4) {
            w[(word >> 2) * 4 + word & 3] = key[d] & 0xff | (key[d + 1] & 0xff) << 8
                    | (key[d + 2] & 0xff) << 16 | key[d + 3] << 24;
        }
        int words = rounds + 1 << 2;
        for (int word = n; word < words; word++) {
            int tmp = w[((word - 1) >> 2) * 4 + ((word - 1) & 3)];
            if (word % n == 0) {
                // Every fourth word gets RotWord, SubWord and a round constant. The rotation is
                // rightward because bytes are stored lowest first.
                tmp = substituteWord(s, rotateRight(tmp, 8)) ^ rcon[word / n - 1];
            } else if (n > 6 && word % n == 4) {
                tmp = substituteWord(s, tmp);
            }
            // For every index used here, (word >> 2) * 4 + (word & 3) is just word, so this reads
            // w[word - 4].
            w[(word >> 2) * 4 + (word & 3)] = w[((word - n) >> 2) * 4 + ((word - n) & 3)] ^ tmp;
        }

        int[] ciphOut = new int[4];
        ciphOut[0] = 0;
        ciphOut[1] = 0;
        ciphOut[2] = 0;
        ciphOut[3] = 0;

        tables = new Object[] {s, t0, t1, t2, t3, w, ciphOut};
    }

    static final String decrypt(Object data) {
        if (tables == null) {
            initTables();
        }
        // the caller's class and method names are mixed into the key
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // getStackTrace places its own frame at index 0 and decrypt at index 1, so index 2
        // normally names the calling method. The same data decodes differently from a different
        // caller.
        int n = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] mask = (int[]) tables[6];
        int z0 = n ^ mask[0];
        int z1 = n ^ mask[1];
        int z2 = n ^ mask[2];
        int z3 = n ^ mask[3];
        int[] w = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] s = (byte[]) tables[0];
        // A non-String argument fails with a ClassCastException.
        char[] cipherString = ((String) data).toCharArray();

        for (int k = 0; k < cipherString.length; k++) {
            // every 8 characters the running block is encrypted again
            if ((k % 8) == 0) {
                int r0, r1, r2, r3;

                // XOR input with the initial key
                int x0 = z0 ^ w[0];
                int x1 = z1 ^ w[1];
                int x2 = z2 ^ w[2];
                int x3 = z3 ^ w[3];

                int r = 4;
                // Each pass applies two rounds and consumes eight schedule words. Going from r = 4
                // to 36 gives rounds 1 to 8.
                while (r < 36) {
                    r0 = t0[x0 & 0xff] ^ t1[(x1 >> 8) & 0xff]
                            ^ t2[(x2 >> 16) & 0xff] ^ t3[(x3 >>> 24)] ^ w[r++];
                    r1 = t0[x1 & 0xff] ^ t1[(x2 >> 8) & 0xff]
                            ^ t2[(x3 >> 16) & 0xff] ^ t3[(x0 >>> 24)] ^ w[r++];
                    r2 = t0[x2 & 0xff] ^ t1[(x3 >> 8) & 0xff]
                            ^ t2[(x0 >> 16) & 0xff] ^ t3[(x1 >>> 24)] ^ w[r++];
                    r3 = t0[x3 & 0xff] ^ t1[(x0 >> 8) & 0xff]
                            ^ t2[(x1 >> 16) & 0xff] ^ t3[(x2 >>> 24)] ^ w[r++];

                    x0 = t0[r0 & 0xff] ^ t1[(r1 >> 8) & 0xff]
                            ^ t2[(r2 >> 16) & 0xff] ^ t3[(r3 >>> 24)] ^ w[r++];
                    x1 = t0[r1 & 0xff] ^ t1[(r2 >> 8) & 0xff]
                            ^ t2[(r3 >> 16) & 0xff] ^ t3[(r0 >>> 24)] ^ w[r++];
                    x2 = t0[r2 & 0xff] ^ t1[(r3 >> 8) & 0xff]
                            ^ t2[(r0 >> 16) & 0xff] ^ t3[(r1 >>> 24)] ^ w[r++];
                    x3 = t0[r3 & 0xff] ^ t1[(r0 >> 8) & 0xff]
                            ^ t2[(r1 >> 16) & 0xff] ^ t3[(r2 >>> 24)] ^ w[r++];
                }

                // Round 9 uses schedule words 36 to 39.
                r0 = t0[x0 & 0xff] ^ t1[(x1 >> 8) & 0xff]
                        ^ t2[(x2 >> 16) & 0xff] ^ t3[(x3 >>> 24)] ^ w[r++];
                r1 = t0[x1 & 0xff] ^ t1[(x2 >> 8) & 0xff]
                        ^ t2[(x3 >> 16) & 0xff] ^ t3[(x0 >>> 24)] ^ w[r++];
                r2 = t0[x2 & 0xff] ^ t1[(x3 >> 8) & 0xff]
                        ^ t2[(x0 >> 16) & 0xff] ^ t3[(x1 >>> 24)] ^ w[r++];
                r3 = t0[x3 & 0xff] ^ t1[(x0 >> 8) & 0xff]
                        ^ t2[(x1 >> 16) & 0xff] ^ t3[(x2 >>> 24)] ^ w[r++];

                // last round is special
                z0 = (s[r0 & 0xff] & 0xff) ^ (s[(r1 >> 8) & 0xff] & 0xff)
                        << 8 ^ (s[(r2 >> 16) & 0xff] & 0xff) << 16
                        ^ (s[(r3 >>> 24)] << 24) ^ w[r++];
                // The final round uses only the S-box, with no MixColumns, and words 40 to 43,
                // leaving r at 44, the length of w.
                z1 = (s[r1 & 0xff] & 0xff) ^ (s[(r2 >> 8) & 0xff] & 0xff)
                        << 8 ^ (s[(r3 >> 16) & 0xff] & 0xff) << 16
                        ^ (s[(r0 >>> 24)] << 24) ^ w[r++];
                z2 = (s[r2 & 0xff] & 0xff) ^ (s[(r3 >> 8) & 0xff] & 0xff)
                        << 8 ^ (s[(r0 >> 16) & 0xff] & 0xff) << 16
                        ^ (s[(r1 >>> 24)] << 24) ^ w[r++];
                z3 = (s[r3 & 0xff] & 0xff) ^ (s[(r0 >> 8) & 0xff] & 0xff)
                        << 8 ^ (s[(r1 >> 16) & 0xff] & 0xff) << 16
                        ^ (s[(r2 >>> 24)] << 24) ^ w[r++];
            }

            // Even positions take the high 16 bits of a word and odd positions the low 16. For
            // example, k = 9 uses the low half of z0 from the second block. The char cast drops
            // the other bits.
            switch (k % 8) {
                case 0:
                    cipherString[k] = (char) (z0 >> 16 ^ cipherString[k]);
                    break;
                case 1:
                    cipherString[k] = (char) (z0 ^ cipherString[k]);
                    break;
                case 2:
                    cipherString[k] = (char) (z1 >> 16 ^ cipherString[k]);
                    break;
                case 3:
                    cipherString[k] = (char) (z1 ^ cipherString[k]);
                    break;
                case 4:
                    cipherString[k] = (char) (z2 >> 16 ^ cipherString[k]);
                    break;
                case 5:
                    cipherString[k] = (char) (z2 ^ cipherString[k]);
                    break;
                case 6:
                    cipherString[k] = (char) (z3 >> 16 ^ cipherString[k]);
                    break;
                case 7:
                    cipherString[k] = (char) (z3 ^ cipherString[k]);
                    break;
                default:
                    break;
            }
        }
        return new String(cipherString);
    }
}
