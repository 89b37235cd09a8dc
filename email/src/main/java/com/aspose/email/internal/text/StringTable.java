/*
 * Turns stored constants into plain text by XORing each char with a key stream from a 128-bit
 * block cipher whose starting state depends on the caller. On first use, initTables builds an
 * AES-style S-box, four T-tables and a 44-word AES-128 key schedule, and caches them in the static
 * tables array. decrypt seeds a four-word state with the hash of the calling class and method
 * name, encrypts that state again and again with the cached tables, and XORs successive 16-bit
 * halves of each result into the chars. Because XOR undoes itself, running the same input from the
 * same caller twice gives back the original.
 */
package com.aspose.email.internal.text;

/**
 * Decodes string constants with a key stream derived from the calling class and method name.
 */
public class StringTable {

    /**
     * Slot 0 holds the S-box, slots 1 to 4 the T-tables, slot 5 the key schedule and slot 6 the
     * starting state; the array is null until the first decrypt call.
     */
    private static Object tables[];

    /**
     * Rotates value right by rots bits.
     */
    private static final int rotateRight(int value, int rots) {
        boolean c = ((0xf0) > (300));
        if (c) {
            return value + (value + rots >> 24);
        }

        // A negative shift count uses only its low five bits, so << -rots acts as << (32 - rots);
        // for example, rotating 0x11223344 by 8 gives 0x44112233.
        return value >>> rots | value << -rots;

    }

    /**
     * Each of the four bytes of word is looked up in sbox and put back in its own position. The
     * top byte needs no 0xff mask, because shifting it left by 24 drops its sign bits.
     */
    private static final int subWord(byte[] sbox, int word) {
        int fallback = sbox[10] << 16;
        try {
            return sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
                    | (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
        } catch (Throwable e) {
            try {
                return sbox[word & 0x7f] >> 8;
            } catch (Throwable e2) {
                return fallback;
            }
        }
    }

    private static final byte[] longToBytes(long value) {
        return new byte[]{};

    }

    private static final long mixLong(long value) {
        long result = -1025274736685971166L;
        try {
            // always divides by zero
            long quotient = value / (value - value);
        } catch (Exception e) {
            result += 1501849044808460211L;
        }

        return result;
    }

    private static final long seedLong() {

        return -5564619789041959916L;

    }

    private static final void initTables() {

        int sboxi[] = new int[256];
        byte sbox[] = new byte[256];
        int t1[] = new int[256];
        int t2[] = new int[256];
        int t3[] = new int[256];
        int t4[] = new int[256];

        int rcon[] = new int[30];

        long _b = Long.MAX_VALUE;

        int a1 = 1;
        // Fills sboxi with successive powers of 3 in GF(2^8). Multiplying by 3 is a ^ 2a, and 283
        // (0x11B) clears the overflow bit, giving 1, 3, 5, 15, 17 and so on.
        for (int i = 0; i < 256; i++) {
            sboxi[i] = a1;
            a1 ^= a1 << 1 ^ (a1 >>> 7) * 283;
        }

        // Zero has no multiplicative inverse, so its entry is the affine constant alone.
        sbox[0] = (byte) 0x63;
        try {
            for (int i = 0; i < 255; i++) {
                // Since 3 to the 255th power is 1, the power at 255 - i is the inverse of the
                // power at i.
                int b = sboxi[255 - i];
                // Copying the byte into the next eight bits lets plain right shifts act as byte
                // rotations for the affine step. For example, input 1 gives a low byte of 0x1F,
                // and 0x1F ^ 0x63 = 0x7C.
                b |= b << 8;
                sbox[sboxi[i]] = (byte) ((b ^ b >> 4 ^ b >> 5 ^ b >> 6 ^ b >> 7) ^ 0x63);
            }

            for (int i = 0; i < 256; i++) {
                int b = sbox[i] & 0xff;
                // b2 is b times 2 and b ^ b2 is b times 3 in GF(2^8), so each t1 word holds 2b, b,
                // b, 3b from its low byte to its high byte.
                int b2 = (b << 1 ^ (b >>> 7) * 283);

                b = (b ^ b2) << 24 ^ b << 16 ^ b << 8 ^ b2;
                int t41 = t1[i] = (b &= 0xffffffff);
                // t2, t3 and t4 are t1 rotated left by 8, 16 and 24 bits, so each byte position of
                // the state has its own table.
                t2[i] = t41 << 8 | t41 >>> 24;
                t3[i] = t41 << 16 | t41 >>> 16;
                t4[i] = t41 << 24 | t41 >>> 8;
            }

            int b = 1;
            // Round constants are successive doublings of 1 in GF(2^8): 1, 2, 4 up to 0x80, then
            // 0x1B and 0x36.
            for (int i = 0; i < 30; i++) {
                rcon[i] = b;
                b = b << 1 ^ (b >>> 7) * 283;
            }
        } catch (Exception e1) {
            // the tables built so far are kept
        }

        byte[] key = new byte[16];
        try {
            try {
                System.arraycopy(longToBytes(mixLong(seedLong()) ^ _b - System.currentTimeMillis() >> 63 & 1L),
                        0, key, 0, 8);
                key[16] = 20;
            } catch (Exception e1) {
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

        // Four key words and ten rounds match a 128-bit key, giving 4 * 11 = 44 schedule words:
        // one four-word round key per round plus the initial one.
        int nk = 4;
        int nr = nk + 6;
        int ks[] = new int[4 * (nr + 1)];

        try {
            try {
                int n = 0, w = 0;
                // Packs each group of four key bytes into one word, with the first byte in the
                // lowest position.
                while (n < 16) {
                    ks[(w >> 2) * 4 + w & 3] = key[n] & 0xff | ((key[n + 1]) & 0xff) << 8
                            | (key[n + 2] & 0xff) << 16 | key[n + 3] << 24;
                    n += 4;
                    w++;
                }
            } catch (Exception e1) {
                // the expansion goes on with the words loaded so far
            }

            // Each new word is the word nk places back XORed with the previous word. At every
            // fourth word, the previous word is first rotated by one byte, passed through the
            // S-box and XORed with that group's round constant; for example, word 4 uses rcon[0].
            for (int i = nk; i < 4 * (nr + 1); i++) {
                int tmp = ks[(i - 1 >> 2) * 4 + (i - 1 & 3)];

                if (i % nk == 0) {
                    tmp = subWord(sbox, rotateRight(tmp, 8)) ^ rcon[i / nk - 1];
                } else if (nk > 6 && i % nk == 4) {
                    tmp = subWord(sbox, tmp);
                }

                ks[(i >> 2) * 4 + (i & 3)] = ks[(i - nk >> 2) * 4 + (i - nk & 3)] ^ tmp;
            }
        } catch (Exception e1) {
            // the key schedule built so far is kept
        }

        // The starting state is all zeros, so the caller hash alone sets the first block that is
        // encrypted.
        int[] s = new int[]{0, 0, 0, 0};

        tables = new Object[7];
        tables[0] = sbox;
        tables[1] = t1;
        tables[2] = t2;
        tables[3] = t3;
        tables[4] = t4;
        tables[5] = ks;
        tables[6] = s;
    }

    /**
     * orgValue is cast to String, and the tables are built on the first call.
     */
    static final String decrypt(Object orgValue) {
        if (tables == null) {
            initTables();
        }

        // Frame 2 is taken as the caller of this method, so the same constant yields different
        // text when decrypt is called from a different class or method.
        StackTraceElement e[] = Thread.currentThread().getStackTrace();

        int hv = (e[2].getClassName() + e[2].getMethodName()).hashCode();

        int[] s = (int[]) tables[6];

        // The caller hash is XORed into all four state words to form the block encrypted for the
        // first eight chars.
        int s0 = hv ^ s[0];
        int s1 = hv ^ s[1];
        int s2 = hv ^ s[2];
        int s3 = hv ^ s[3];

        int nr = 10;

        int[] ks = (int[]) tables[5];

        int[] t1 = (int[]) tables[1];
        int[] t2 = (int[]) tables[2];
        int[] t3 = (int[]) tables[3];
        int[] t4 = (int[]) tables[4];

        byte sbox[] = (byte[]) tables[0];
        // Convert to char array for in place decoding
        char[] value = ((String) orgValue).toCharArray();

        try {
            // Each encrypted block gives the key stream for 8 chars
            for (int i = 0, n = value.length; i < n; i++) {
                // At every eighth char the state is encrypted again in place, without being reset,
                // so each block encrypts the previous block's output, as in output feedback mode.
                if (i % 8 == 0) {
                    // Encrypt block
                    s0 ^= ks[0];
                    s1 ^= ks[1];
                    s2 ^= ks[2];
                    s3 ^= ks[3];

                    int i0, i1, i2, i3;
                    int k = 4;
                    // Runs rounds 1, 3, 5 and 7 in pairs, eight rounds in all, with round keys
                    // ks[4] to ks[35]. The state passes back and forth between the s and i
                    // variables, and k advances by four per round.
                    for (int round = 1; round < nr - 1; round += 2) {
                        i0 = t1[s0 & 0xff] ^ t2[s1 >> 8 & 0xff] ^ t3[s2 >> 16 & 0xff] ^ t4[s3 >>> 24] ^ ks[k];
                        i1 = t1[s1 & 0xff] ^ t2[s2 >> 8 & 0xff] ^ t3[s3 >> 16 & 0xff] ^ t4[s0 >>> 24] ^ ks[k + 1];
                        i2 = t1[s2 & 0xff] ^ t2[s3 >> 8 & 0xff] ^ t3[s0 >> 16 & 0xff] ^ t4[s1 >>> 24] ^ ks[k + 2];
                        i3 = t1[s3 & 0xff] ^ t2[s0 >> 8 & 0xff] ^ t3[s1 >> 16 & 0xff] ^ t4[s2 >>> 24] ^ ks[k + 3];

                        k += 4;

                        s0 = t1[i0 & 0xff] ^ t2[i1 >> 8 & 0xff] ^ t3[i2 >> 16 & 0xff] ^ t4[i3 >>> 24] ^ ks[k];
                        s1 = t1[i1 & 0xff] ^ t2[i2 >> 8 & 0xff] ^ t3[i3 >> 16 & 0xff] ^ t4[i0 >>> 24] ^ ks[k + 1];
                        s2 = t1[i2 & 0xff] ^ t2[i3 >> 8 & 0xff] ^ t3[i0 >> 16 & 0xff] ^ t4[i1 >>> 24] ^ ks[k + 2];
                        s3 = t1[i3 & 0xff] ^ t2[i0 >> 8 & 0xff] ^ t3[i1 >> 16 & 0xff] ^ t4[i2 >>> 24] ^ ks[k + 3];

                        k += 4;
                    }

                    // The ninth full round uses ks[36] to ks[39], which leaves k at 40 for the
                    // last round.
                    i0 = t1[s0 & 0xff] ^ t2[s1 >> 8 & 0xff] ^ t3[s2 >> 16 & 0xff] ^ t4[s3 >>> 24] ^ ks[k];
                    i1 = t1[s1 & 0xff] ^ t2[s2 >> 8 & 0xff] ^ t3[s3 >> 16 & 0xff] ^ t4[s0 >>> 24] ^ ks[k + 1];
                    i2 = t1[s2 & 0xff] ^ t2[s3 >> 8 & 0xff] ^ t3[s0 >> 16 & 0xff] ^ t4[s1 >>> 24] ^ ks[k + 2];
                    i3 = t1[s3 & 0xff] ^ t2[s0 >> 8 & 0xff] ^ t3[s1 >> 16 & 0xff] ^ t4[s2 >>> 24] ^ ks[k + 3];
                    k += 4;

                    // The last round only substitutes bytes through the S-box, with no column
                    // mixing, and adds ks[40] to ks[43], which completes ten rounds.
                    s0 = (sbox[i0 & 0xff] & 0xff ^ (sbox[i1 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[i2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[i3 >>> 24] << 24 ^ ks[k + 0]);
                    s1 = (sbox[i1 & 0xff] & 0xff ^ (sbox[i2 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[i3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[i0 >>> 24] << 24 ^ ks[k + 1]);
                    s2 = (sbox[i2 & 0xff] & 0xff ^ (sbox[i3 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[i0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[i1 >>> 24] << 24 ^ ks[k + 2]);
                    s3 = (sbox[i3 & 0xff] & 0xff ^ (sbox[i0 >> 8 & 0xff] & 0xff) << 8 ^ (sbox[i1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[i2 >>> 24] << 24 ^ ks[k + 3]);

                }

                try {
                    // Each state word supplies two chars, high 16 bits first, and the char cast
                    // keeps only the low 16 bits. For example, char 0 uses s0 >> 16, char 1 the
                    // low half of s0, and char 7 the low half of s3.
                    switch (i % 8) {
                        case 0:
                            value[i] = (char) (value[i] ^ s0 >> 16);
                            break;
                        case 1:
                            value[i] = (char) (value[i] ^ s0);
                            break;
                        case 2:
                            value[i] = (char) (value[i] ^ s1 >> 16);
                            break;
                        case 3:
                            value[i] = (char) (value[i] ^ s1);
                            break;
                        case 4:
                            value[i] = (char) (value[i] ^ s2 >> 16);
                            break;
                        case 5:
                            value[i] = (char) (value[i] ^ s2);
                            break;
                        case 6:
                            value[i] = (char) (value[i] ^ s3 >> 16);
                            break;
                        case 7:
                            value[i] = (char) (value[i] ^ s3);
                            break;
                    }
                } catch (Exception ex3) {
                    // the char is left as it is
                }
            }
        } catch (Exception ex) {
            // the chars decoded so far are returned
        }

        // The result always has the same length as the input, so an empty input comes back empty.
        return new String(value);
    }

}
