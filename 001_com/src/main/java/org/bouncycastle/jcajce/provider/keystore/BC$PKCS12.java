package org.bouncycastle.jcajce.provider.keystore;

/**
 * Decodes strings by XOR with a keystream from an AES-128-style block cipher. The first call to
 * c(Object) runs Z, which builds the S-box, round tables, round constants and expanded key and
 * keeps them in the shared array S for later calls. c seeds four state words from the caller's
 * class and method names, encrypts the state once per eight characters, feeding each output back
 * in as the next input, and XORs every character with one 16-bit half of a state word.
 */
public class BC$PKCS12 {

    /**
     * Layout set by Z and read by c: index 0 the S-box, 1 to 4 tables T0 to T3, 5 the 44 expanded
     * key words, 6 four seed words.
     */
    private static Object[] S;

    // Rotates x right by n bits.
    private static final int c(int x, int n) {
        // Java masks int shift counts to five bits, so x << -n shifts by 32 - n; for n = 8,
        // 0x11223344 becomes 0x44112233.
        return (x >>> n) | (x << (-n));
    }

    // AES SubWord over the given S-box.
    private static final int S(byte[] b, int x) {
        int fallback = b[10] << 16;
        try {
            // Each byte of x is replaced by b at that index and kept in place; the top byte needs
            // no & 255 because shifting left by 24 drops the sign-extended bits.
            return (b[x & 255] & 255) | ((b[(x >> 8) & 255] & 255) << 8) | ((b[(x >> 16) & 255] & 255) << 16) | (b[(x >> 24) & 255] << 24);
        } catch (Throwable th) {
            try {
                return b[x & 127] >> 8;
            } catch (Throwable th2) {
                return fallback;
            }
        }
    }

    private static final byte[] z(long x) {
        return new byte[0];
    }

    private static final long Y(long x) {
        long result = -1250831247011042065L;
        try {
            // always divides by zero
            long quotient = x / (x - x);
        } catch (Exception e) {
            result += -6604510562162711024L;
        }
        return result;
    }

    private static final long u() {
        return 8466188931245826522L;
    }

    // Builds the AES S-box, round tables and key schedule used by c(Object).
    private static final void Z() {
        int[] E = new int[256];
        byte[] sbox = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] rcon = new int[30];
        // E[j] becomes 3 to the power j in GF(2^8): i ^ (i << 1) multiplies by 3, and xoring 283
        // (0x11B) reduces when bit 7 was set, giving 1, 3, 5, 15, 17.
        for (int i = 1, j = 0; j < 256; j++) {
            E[j] = i;
            i ^= (i << 1) ^ (((i >>> 7) & 1) * 283);
        }
        sbox[0] = 99;
        for (int n = 0; n < 255; n++) {
            // Since 3 to the 255th is 1, E[255 - n] is the inverse of E[n]; zero has no inverse,
            // hence the direct entry above.
            int x = E[255 - n];
            // Copying the byte into bits 8 to 15 makes the shifts by 4 to 7 act as byte rotations;
            // for n = 0, x = 1 gives 0x17C, and the byte cast keeps 0x7C.
            int doubled = x | (x << 8);
            sbox[E[n]] = (byte) ((doubled ^ ((doubled >> 4) ^ (doubled >> 5) ^ (doubled >> 6) ^ (doubled >> 7))) ^ 99);
        }
        for (int n = 0; n < 256; n++) {
            int s = sbox[n] & 255;
            // x2 is s doubled in GF(2^8); col puts 3s in the top byte, s in the middle two and 2s
            // at the bottom, and T1 to T3 rotate it, so s = 1 gives T0 = 0x03010102.
            int x2 = (s << 1) ^ (((s >>> 7) & 1) * 283);
            int col = ((s ^ x2) << 24) ^ (s << 16) ^ (s << 8) ^ x2;
            T0[n] = col;
            T1[n] = (col << 8) | (col >>> 24);
            T2[n] = (col << 16) | (col >>> 16);
            T3[n] = (col << 24) | (col >>> 8);
        }
        // Successive doublings: 1, 2, 4, and after 128 wrapping to 27 and 54; the key schedule
        // reads only the first ten.
        for (int r = 1, n = 0; n < 30; n++) {
            rcon[n] = r;
            r = (r << 1) ^ (((r >>> 7) & 1) * 283);
        }
        long yah = System.currentTimeMillis();
        long nah = Long.MAX_VALUE - yah;
        long wah = Y(u()) ^ ((nah >> 63) & 1);
        byte[] key = new byte[16];
        try {
            System.arraycopy(z(wah), 0, key, 0, 8);
            key[16] = 0;
        } catch (Exception e) {
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // k is the key length in words and nk the round count, so w holds 11 round keys of four
        // words, 44 in all.
        int k = 4, nk = k + 6;
        int[] w = new int[(nk + 1) << 2];
        for (int pos = 0, word = 0; pos < 16; pos += 4, word++) {
            w[((word >> 2) << 2) + (word & 3)] = (key[pos] & 255) | ((key[pos + 1] & 255) << 8) | ((key[pos + 2] & 255) << 16) | (key[pos + 3] << 24);
        }
        for (int n = 4, wwl = (nk + 1) << 2; n < wwl; n++) {
            int wl = w[(((n - 1) >> 2) << 2) + ((n - 1) & 3)];
            // At every fourth word the previous word is rotated right by 8 bits, which under
            // little-endian packing moves its lowest byte to the top, then substituted and xored
            // with that group's round constant.
            if (n % k == 0) {
                wl = S(sbox, c(wl, 8)) ^ rcon[(n / k) - 1];
            } else if (k > 6 && n % k == 4) {
                wl = S(sbox, wl);
            }
            w[((n >> 2) << 2) + (n & 3)] = w[(((n - k) >> 2) << 2) + ((n - k) & 3)] ^ wl;
        }
        int[] seed = new int[4];
        seed[0] = 0;
        seed[1] = 0;
        seed[2] = 0;
        seed[3] = 0;
        S = new Object[]{sbox, T0, T1, T2, T3, w, seed};
    }

    // Decodes an encoded string; the keystream depends on the calling class and method.
    static final String c(Object d) {
        if (S == null) {
            Z();
        }
        // Frame 2 is taken as the method that called c; hashing its class name joined with its
        // method name seeds the state, so the same text decodes differently from another caller.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int k1 = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int k2 = k1 ^ ((int[]) S[6])[0];
        int k3 = k1 ^ ((int[]) S[6])[1];
        int k4 = k1 ^ ((int[]) S[6])[2];
        int k5 = k1 ^ ((int[]) S[6])[3];
        int[] w = (int[]) S[5];
        int[] T0 = (int[]) S[1];
        int[] T1 = (int[]) S[2];
        int[] T2 = (int[]) S[3];
        int[] T3 = (int[]) S[4];
        byte[] sbox = (byte[]) S[0];
        char[] chars = ((String) d).toCharArray();
        int i = 0;
        for (int l = chars.length; i < l; i++) {
            // One block yields four 32-bit words, enough for eight 16-bit characters, so a block
            // is computed at i = 0, 8, 16 and so on from the previous block's output.
            if (i % 8 == 0) {
                int t0 = k2 ^ w[0];
                int t1 = k3 ^ w[1];
                int t2 = k4 ^ w[2];
                int t3 = k5 ^ w[3];
                int u0 = 0;
                int u1 = 0;
                int u2 = 0;
                int u3 = 0;
                int j = 4;
                // Each pass does two table rounds, with j at 4, 12, 20 and 28, covering rounds one
                // to eight and key words w[4] to w[35].
                while (j < 36) {
                    int t0a = (T0[t0 & 255] ^ T1[(t1 >> 8) & 255] ^ T2[(t2 >> 16) & 255] ^ T3[t3 >>> 24]) ^ w[j + 0];
                    int t1a = (T0[t1 & 255] ^ T1[(t2 >> 8) & 255] ^ T2[(t3 >> 16) & 255] ^ T3[t0 >>> 24]) ^ w[j + 1];
                    int t2a = (T0[t2 & 255] ^ T1[(t3 >> 8) & 255] ^ T2[(t0 >> 16) & 255] ^ T3[t1 >>> 24]) ^ w[j + 2];
                    int t3a = (T0[t3 & 255] ^ T1[(t0 >> 8) & 255] ^ T2[(t1 >> 16) & 255] ^ T3[t2 >>> 24]) ^ w[j + 3];
                    j += 4;
                    t0 = (T0[t0a & 255] ^ T1[(t1a >> 8) & 255] ^ T2[(t2a >> 16) & 255] ^ T3[t3a >>> 24]) ^ w[j + 0];
                    t1 = (T0[t1a & 255] ^ T1[(t2a >> 8) & 255] ^ T2[(t3a >> 16) & 255] ^ T3[t0a >>> 24]) ^ w[j + 1];
                    t2 = (T0[t2a & 255] ^ T1[(t3a >> 8) & 255] ^ T2[(t0a >> 16) & 255] ^ T3[t1a >>> 24]) ^ w[j + 2];
                    t3 = (T0[t3a & 255] ^ T1[(t0a >> 8) & 255] ^ T2[(t1a >> 16) & 255] ^ T3[t2a >>> 24]) ^ w[j + 3];
                    j += 4;
                }
                int t0b = (T0[t0 & 255] ^ T1[(t1 >> 8) & 255] ^ T2[(t2 >> 16) & 255] ^ T3[t3 >>> 24]) ^ w[j + 0];
                int t1b = (T0[t1 & 255] ^ T1[(t2 >> 8) & 255] ^ T2[(t3 >> 16) & 255] ^ T3[t0 >>> 24]) ^ w[j + 1];
                int t2b = (T0[t2 & 255] ^ T1[(t3 >> 8) & 255] ^ T2[(t0 >> 16) & 255] ^ T3[t1 >>> 24]) ^ w[j + 2];
                int t3b = (T0[t3 & 255] ^ T1[(t0 >> 8) & 255] ^ T2[(t1 >> 16) & 255] ^ T3[t2 >>> 24]) ^ w[j + 3];
                j += 4;
                // The last round uses only the S-box, without the column mix, and adds w[40] to
                // w[43]; its words become both keystream and the next block's input.
                k2 = ((sbox[t0b & 255] & 255) ^ ((sbox[(t1b >> 8) & 255] & 255) << 8) ^ ((sbox[(t2b >> 16) & 255] & 255) << 16) ^ (sbox[t3b >>> 24] << 24)) ^ w[j + 0];
                k3 = ((sbox[t1b & 255] & 255) ^ ((sbox[(t2b >> 8) & 255] & 255) << 8) ^ ((sbox[(t3b >> 16) & 255] & 255) << 16) ^ (sbox[t0b >>> 24] << 24)) ^ w[j + 1];
                k4 = ((sbox[t2b & 255] & 255) ^ ((sbox[(t3b >> 8) & 255] & 255) << 8) ^ ((sbox[(t0b >> 16) & 255] & 255) << 16) ^ (sbox[t1b >>> 24] << 24)) ^ w[j + 2];
                k5 = (((sbox[t3b & 255] & 255) ^ ((sbox[(t0b >> 8) & 255] & 255) << 8)) ^ ((sbox[(t1b >> 16) & 255] & 255) << 16) ^ (sbox[t2b >>> 24] << 24)) ^ w[j + 3];
            }
            // Even positions take a word's high 16 bits and odd ones its low 16, as the char cast
            // drops the rest; for i = 9 the character is xored with the low half of k2 from the
            // second block.
            switch (i % 8) {
                case 0:
                    chars[i] = (char) (chars[i] ^ (k2 >> 16));
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ k2);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ (k3 >> 16));
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ k3);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ (k4 >> 16));
                    break;
                case 5:
                    chars[i] = (char) (chars[i] ^ k4);
                    break;
                case 6:
                    chars[i] = (char) (chars[i] ^ (k5 >> 16));
                    break;
                case 7:
                    chars[i] = (char) (chars[i] ^ k5);
                    break;
            }
        }
        // XOR undoes itself, so passing the result back through c from the same caller returns the
        // input.
        return new String(chars);
    }
}
