/*
 * Turns a string into another of the same length by XORing it with an AES-128 keystream in
 * output-feedback mode. The S-box, the T tables and a 44-word key schedule are computed once, on
 * the first decode call, and stored together in cipherTables. The starting block mixes fixed seed
 * words with a hash of the calling class and method name. Every encryption of the block yields
 * sixteen bytes, which are spent on eight characters. XOR makes the operation its own inverse for
 * a given caller.
 */
package com.aspose.email.system.collections;

public class SortedList$ArrayList$AesStringKeyDecoder {
    /**
     * Rotating right by 8 lowers every byte by one position when byte 0 sits in the low bits; for
     * example, 0x44332211 turns into 0x11443322.
     */
    private static final int rotateRight(int x, int n) {
        return (x >>> n) | (x << (32 - n));
    }
    /**
     * Applies sbox to each byte of w without moving it; the top byte is left unmasked because the
     * 24-bit left shift drops its sign bits.
     */
    private static final int substituteWord(byte[] sbox, int w) {
        int a = (sbox[w & 0xFF] & 0xFF)
                | ((sbox[(w >> 8) & 0xFF] & 0xFF) << 8)
                | ((sbox[(w >> 16) & 0xFF] & 0xFF) << 16)
                | (sbox[(w >> 24) & 0xFF] << 24);
        return a;
    }
    private static final byte[] emptyBytes(long a) {
        return new byte[0];
    }
    /**
     * x - x is zero, so the division always throws ArithmeticException and the result is the two
     * constants added together, independent of x.
     */
    private static final long mixLong(long x) {
        long a = -5108232364431719172L;
        try {
            // always divides by zero
            long quotient = x / (x - x);
        } catch (Exception $ex) {
            a += 7278648675316310212L;
        }

        return a;
    }
    private static final long getSeed() {
        long a = -4980740110979148977L;
        return a;
    }
    /**
     * Builds every table first and assigns cipherTables only at the end, with the slots decode
     * expects: 0 sbox, 1 to 4 the T tables, 5 the round keys, 6 the seed words.
     */
    private static final void initTables() {
        final int RCON_LENGTH = 30;
        final int KEY_LENGTH = 16;
        int[] pow = new int[256];
        byte[] sbox = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] rcon = new int[RCON_LENGTH];
        int[] seed = new int[]{-899963909, -850880533, -1743198872, -1786582453};
        byte[] key = new byte[KEY_LENGTH];

        // Generate powers of 3 in GF(2^8).
        int x = 1;

        for (int i = 0; i < 256; i++) {
            pow[i] = x;
            // Each step multiplies by 3 in GF(2^8), computed as x ^ 2x with 0x11b removed on
            // carry, giving 1, 3, 5, 15 and so on, every value below 256.
            x ^= (x << 1) ^ (x >>> 7) * 0x11b;
        }

        // Generate S-boxes
        sbox[0] = 0x63;

        for (int i = 0; i < 255; i++) {
            // Exponents 255 - i and i add up to 255, so this is the inverse of pow[i]; zero has
            // none and keeps the fixed 0x63.
            int s = pow[255 - i];
            int ss = (s | (s << 8));

            // XORing the byte with its rotations left by 1 to 4 bits, then 0x63, is the AES affine
            // transform. Starting from s = 1: 1 ^ 0x10 ^ 8 ^ 4 ^ 2 = 0x1F, then ^ 0x63 = 0x7C,
            // which is stored at sbox[1].
            s = s ^ ((ss >> 4) ^ (ss >> 5) ^ (ss >> 6) ^ (ss >> 7)) ^ 0x63;
            sbox[pow[i]] = (byte) s;
        }

        // T tables.
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xFF;
            int s2 = s << 1 ^ (s >>> 7) * 0x11b;
            int s3 = s ^ s2;

            // Holds the column 2s, s, s, 3s from the low byte upward; the rotated copies let a
            // byte in any row index its own table.
            int ti = (s3 << 24) ^ (s << 16) ^ (s << 8) ^ s2;

            T0[i] = ti;
            T1[i] = (ti << 8) | (ti >>> (Integer.SIZE - 8));
            T2[i] = (ti << 16) | (ti >>> (Integer.SIZE - 16));
            T3[i] = (ti << 24) | (ti >>> (Integer.SIZE - 24));
        }

        // Generate rcon.
        x = 1;
        for (int i = 0; i < RCON_LENGTH; i++) {
            rcon[i] = x;
            x = x << 1 ^ (x >>> 7) * 0x11b;
        }

        // The copy of the first eight key bytes fails on the empty source, so they stay zero
        // and the fixed bytes below are used.
        try {
            System.arraycopy(emptyBytes(mixLong(getSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
            key[16] = 79;
        } catch (Exception $ex) {
            key[8] = -70;
            key[9] = -32;
            key[10] = -37;
            key[11] = 66;
        } finally {
            key[12] = 22;
            key[13] = -116;
            key[14] = 83;
            key[15] = 79;
        }

        int rkLeftScale = 4; // Key length in words.
        int roundKeysLen = 4 + 6; // Number of rounds.
        int[] roundKeys = new int[(roundKeysLen + 1) << 2]; // Final round keys.
        int temp;
        int scaleR;
        int scaleL;

        int i = 0;
        int i1 = 0;

        // Expansion functions.
        while (i1 < KEY_LENGTH) {
            try {
                int r0 = key[i1] & 0xFF;
                int r1 = (key[i1 + 1] & 0xFF) << 8;
                int r2 = (key[i1 + 2] & 0xFF) << 16;
                int r3 = key[i1 + 3] << 24;

                roundKeys[i++] = r0 | r1 | r2 | r3;
            } finally {
                // Stepping in finally still advances i1 by four per pass, so exactly four words
                // fill roundKeys[0..3].
                i1 += 4;
            }
        }

        for (i = rkLeftScale; i < (roundKeysLen + 1) << 2; i++) {
            // The index expression reduces to n for non-negative n, so this reads word i - 1, and
            // the store sets word i from word i - 4.
            temp = roundKeys[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
            scaleR = i / rkLeftScale;
            scaleL = i % rkLeftScale;

            // Only when i is a multiple of four, up to 40, does temp get rotated, substituted and
            // XORed with rcon[i / 4 - 1].
            if (scaleL == 0) {
                temp = substituteWord(sbox, rotateRight(temp, 8)) ^ rcon[scaleR - 1];
            } else if (rkLeftScale > 6 && scaleL == 4) {
                temp = substituteWord(sbox, temp);
            }

            roundKeys[((i) >> 2) * 4 + (i & 3)] = roundKeys[(((i) - rkLeftScale) >> 2) * 4 + ((i - rkLeftScale) & 3)] ^ temp;
        }

        cipherTables = new Object[]{sbox, T0, T1, T2, T3, roundKeys, seed};

    }
    private static Object[] cipherTables;

    static final String decode(Object data) {
        if (cipherTables == null) {
            initTables();
        }

        // The keystream is seeded with the calling class and method.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 2 is treated as decode's caller; a change in that class or method name changes the
        // hash and hence the whole keystream.
        String methodSig = stackTrace[2].getClassName() + stackTrace[2].getMethodName();
        int parameters = methodSig.hashCode();

        // The four seed words XORed with one hash form the first 128-bit block.
        int[] context = (int[]) cipherTables[6];

        // Encryption words
        int k0 = parameters ^ context[0];
        int k1 = parameters ^ context[1];
        int k2 = parameters ^ context[2];
        int k3 = parameters ^ context[3];

        int[] roundKeys = (int[]) cipherTables[5];
        int[] T0 = (int[]) cipherTables[1]; // Tables.
        int[] T1 = (int[]) cipherTables[2];
        int[] T2 = (int[]) cipherTables[3];
        int[] T3 = (int[]) cipherTables[4];
        byte[] sbox = (byte[]) cipherTables[0]; // S-table.

        int s0, s1, s2, s3;
        int t0, t1, t2, t3;
        int r0, r1, r2, r3;

        int iterator0; // Keeps track of round keys iterating.

        char[] chars = ((String) data).toCharArray();
        int textLength = chars.length;

        // A new block is made at i = 0, 8, 16, and so on, so a 10-character text encrypts two
        // blocks and uses only k0 from the second.
        for (int i = 0, q = 0; i < textLength; q = ++i % 8) {
            // encrypt the previous block to get the next eight keystream characters
            if (q == 0) {
                s0 = k0 ^ roundKeys[0];
                s1 = k1 ^ roundKeys[1];
                s2 = k2 ^ roundKeys[2];
                s3 = k3 ^ roundKeys[3];

                // Eight full rounds, two per pass.
                for (iterator0 = 4; iterator0 < 36; iterator0 += 4) {
                    // Four lookups plus a round key produce one output column; taking bytes from
                    // successive words carries out ShiftRows.
                    t0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF] ^ T2[(s2 >> 16) & 0xFF] ^ T3[s3 >>> 24] ^ roundKeys[iterator0];
                    t1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF] ^ T2[(s3 >> 16) & 0xFF] ^ T3[s0 >>> 24] ^ roundKeys[iterator0 + 1];
                    t2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF] ^ T2[(s0 >> 16) & 0xFF] ^ T3[s1 >>> 24] ^ roundKeys[iterator0 + 2];
                    t3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF] ^ T2[(s1 >> 16) & 0xFF] ^ T3[s2 >>> 24] ^ roundKeys[iterator0 + 3];
                    // This increment and the loop's own one give two rounds per pass; after four
                    // passes, iterator0 is 36 for the ninth round.
                    iterator0 += 4;
                    s0 = T0[t0 & 0xFF] ^ T1[(t1 >> 8) & 0xFF] ^ T2[(t2 >> 16) & 0xFF] ^ T3[t3 >>> 24] ^ roundKeys[iterator0];
                    s1 = T0[t1 & 0xFF] ^ T1[(t2 >> 8) & 0xFF] ^ T2[(t3 >> 16) & 0xFF] ^ T3[t0 >>> 24] ^ roundKeys[iterator0 + 1];
                    s2 = T0[t2 & 0xFF] ^ T1[(t3 >> 8) & 0xFF] ^ T2[(t0 >> 16) & 0xFF] ^ T3[t1 >>> 24] ^ roundKeys[iterator0 + 2];
                    s3 = T0[t3 & 0xFF] ^ T1[(t0 >> 8) & 0xFF] ^ T2[(t1 >> 16) & 0xFF] ^ T3[t2 >>> 24] ^ roundKeys[iterator0 + 3];
                }

                t0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF] ^ T2[(s2 >> 16) & 0xFF] ^ T3[s3 >>> 24] ^ roundKeys[iterator0];
                t1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF] ^ T2[(s3 >> 16) & 0xFF] ^ T3[s0 >>> 24] ^ roundKeys[iterator0 + 1];
                t2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF] ^ T2[(s0 >> 16) & 0xFF] ^ T3[s1 >>> 24] ^ roundKeys[iterator0 + 2];
                t3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF] ^ T2[(s1 >> 16) & 0xFF] ^ T3[s2 >>> 24] ^ roundKeys[iterator0 + 3];
                iterator0 += 4;

                // last iteration
                r0 = (sbox[t0 & 0xFF] & 0xFF);
                r1 = ((sbox[(t1 >> 8) & 0xFF] & 0xFF) << 8);
                r2 = ((sbox[(t2 >> 16) & 0xFF] & 0xFF) << 16);
                r3 = (sbox[t3 >>> 24] << 24);
                // The final round uses sbox alone; the new k0..k3 are the keystream and also the
                // input to the next encryption.
                k0 = r0 ^ r1 ^ r2 ^ r3 ^ roundKeys[iterator0];
                r0 = (sbox[t1 & 0xFF] & 0xFF);
                r1 = ((sbox[(t2 >> 8) & 0xFF] & 0xFF) << 8);
                r2 = ((sbox[(t3 >> 16) & 0xFF] & 0xFF) << 16);
                r3 = (sbox[t0 >>> 24] << 24);
                k1 = r0 ^ r1 ^ r2 ^ r3 ^ roundKeys[iterator0 + 1];
                r0 = (sbox[t2 & 0xFF] & 0xFF);
                r1 = ((sbox[(t3 >> 8) & 0xFF] & 0xFF) << 8);
                r2 = ((sbox[(t0 >> 16) & 0xFF] & 0xFF) << 16);
                r3 = (sbox[t1 >>> 24] << 24);
                k2 = r0 ^ r1 ^ r2 ^ r3 ^ roundKeys[iterator0 + 2];
                r0 = (sbox[t3 & 0xFF] & 0xFF);
                r1 = ((sbox[(t0 >> 8) & 0xFF] & 0xFF) << 8);
                r2 = ((sbox[(t1 >> 16) & 0xFF] & 0xFF) << 16);
                r3 = (sbox[t2 >>> 24] << 24);
                k3 = r0 ^ r1 ^ r2 ^ r3 ^ roundKeys[iterator0 + 3];
            }

            // Two characters per word: case 0 takes the high half through >> 16, case 1 takes the
            // low half, as the cast to char keeps only 16 bits.
            switch (q) {
                case 0: chars[i] ^= k0 >> 0x10; break;
                case 1: chars[i] ^= k0; break;
                case 2: chars[i] ^= k1 >> 0x10; break;
                case 3: chars[i] ^= k1; break;
                case 4: chars[i] ^= k2 >> 0x10; break;
                case 5: chars[i] ^= k2; break;
                case 6: chars[i] ^= k3 >> 0x10; break;
                case 7: chars[i] ^= k3; break;
            }
        }

        return new String(chars);
    }
}
