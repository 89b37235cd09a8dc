/*
 * Decodes strings by XORing each char with a keystream made by AES-style block encryption.
 * initTables runs once, lazily from decryptString. It builds the S-box, four round lookup tables,
 * round constants and a 128-bit key schedule, and stores them in the shared tables array.
 * decryptString seeds four key words from the hash of the calling class and method name and
 * encrypts them again every 8 chars. Each encryption yields 128 bits of keystream, 16 bits per
 * char, so the result depends on which method calls it.
 */
package com.aspose.email.internal.imagewriter;

public class StringDecoder {

    /**
     * Holds, by index, S, T1 to T4, the expanded key words and the base key words; null until the
     * first decryptString call.
     */
    private static Object[] tables;

    /**
     * A shift by -n is taken mod 32, so for n=8 this is x>>>8 | x<<24.
     */
    private static final int rotateRight(int x, int n) {
        return x >>> n | x << -n;
    }

    /**
     * Passes each byte of a through S and keeps it in its byte position. The top byte is not
     * masked, because shifting by 24 drops its sign extension.
     */
    private static final int subWord(byte[] S, int a) {
        return (S[(a) & 0xff] & 0xff) |
                ((S[(a >> 8) & 0xff] & 0xff) << 8) |
                ((S[(a >> 16) & 0xff] & 0xff) << 16) |
                (S[(a >> 24) & 0xff] << 24);
    }

    private static final byte[] longToBytes(long input) {
        return new byte[]{};
    }

    private static final long mixLong(long seed) {
        long k = -1779042202016960727L;
        try {
            // seed - seed is zero, so this long division always throws ArithmeticException and the
            // catch adds the second constant; the result never depends on seed.
            long l = seed / (seed - seed);
        } catch (Exception e) {
            k += -1505357068265118370L;
        }
        return k;
    }

    private static final long getSeed() {
        return 4624022982327250206L;
    }

    private static void initTables() {
        int[] pow = new int[256];
        byte[] S = new byte[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] T4 = new int[256];
        int[] Rcon = new int[30];
        long time = Long.MAX_VALUE;
        {
            // x ^= 2x multiplies by 3 in GF(2^8) with polynomial 0x11b, so pow[i] is 3^i and walks
            // all 255 nonzero elements.
            int x = 1;
            for (int i = 0; i < 256; i++) {
                pow[i] = x;
                x ^= (x << 1) ^ ((x >>> 7) * 0x11b);
            }
            S[0] = 0x63;
            try {
                for (int i = 0; i < 255; i++) {
                    // pow[255-i] is the inverse of pow[i], and the shift XORs apply the AES affine
                    // map; S[0] is set separately because 0 has no inverse.
                    int b = pow[255 - i];
                    int t = b | (b << 8);
                    S[pow[i]] = (byte) (t ^ (t >> 4 ^ t >> 5 ^ t >> 6 ^ t >> 7) ^ 0x63);
                }
                for (int i = 0; i < 256; i++) {
                    // S2 is 2·S1, and T packs the column (3·S, S, S, 2·S) into one word. T2 to T4
                    // are its byte rotations, so each round needs one lookup per state byte.
                    int S1 = S[i] & 0xff;
                    int S2 = (S1 << 1) ^ ((S1 >>> 7) * 0x11b);
                    int T = ((S1 ^ S2) << 24) ^ (S1 << 16) ^ (S1 << 8) ^ S2;
                    T1[i] = T;
                    T2[i] = (T << 8) | (T >>> 24);
                    T3[i] = (T << 16) | (T >>> 16);
                    T4[i] = (T << 24) | (T >>> 8);
                }
                int rci = 1;
                for (int i = 0; i < 30; i++) {
                    Rcon[i] = rci;
                    // Rcon holds successive powers of 2 in GF(2^8), used once per Nk words during
                    // key expansion.
                    rci = (rci << 1) ^ ((rci >>> 7) * 0x11b);
                }
            } catch (Exception ex) {
            }
            byte[] keyBytes = new byte[4 + 4 * 3];
            try {
                long s = getSeed();
                // time - currentTimeMillis is positive, so shifting it right by 63 and masking
                // leaves 0.
                s = mixLong(s) ^ (time - System.currentTimeMillis() >> 63 & 1);
                // longToBytes yields no bytes, so the copy fails and the fixed key bytes below are used
                System.arraycopy(longToBytes(s), 0, keyBytes, 0, 8);
            } catch (Exception ex) {
                // placeholder key bytes
                keyBytes[4 + 4] = 0;
                keyBytes[4 + 4 + 1] = 0;
                keyBytes[4 + 4 + 2] = 0;
                keyBytes[4 + 4 + 3] = 0;
            } finally {
                keyBytes[4 + 4 + 4] = 0;
                keyBytes[4 + 4 + 4 + 1] = 0;
                keyBytes[4 + 4 + 4 + 2] = 0;
                keyBytes[4 + 4 + 4 + 3] = 0;
            }
            // 16 key bytes give Nk=4 and Nr=10, so w holds 44 words.
            int Nk = keyBytes.length >> 2;
            int Nr = Nk + 6;

            int[] w = new int[4 * (Nr + 1)];
            // Key bytes fill the first four words little-endian, so keyBytes[0] is the low byte of
            // w[0].
            for (int i = 0; i < 4 * 4; i += 4)
                w[i >> 2] = (keyBytes[i] & 0xff) |
                        ((keyBytes[i + 1] & 0xff) << 8) |
                        ((keyBytes[i + 2] & 0xff) << 16) |
                        (keyBytes[i + 3] << 24);

            // Each word is the word Nk back XOR the previous word. Every Nk-th word is first
            // rotated, substituted and mixed with Rcon. The Nk > 6 branch never runs here, because
            // Nk is 4.
            for (int i = 4; i < 4 * (Nr + 1); i++) {
                int temp = w[i - 1];
                if (i % Nk == 0)
                    temp = subWord(S, rotateRight(temp, 8)) ^ Rcon[(i / Nk) - 1];
                else if (Nk > 6 && i % Nk == 4) {
                    int temp2 = temp;
                    temp = subWord(S, temp2);
                }

                w[i] = w[i - Nk] ^ temp;
            }

            // placeholder key words
            int[] defaultKey = new int[4];
            defaultKey[0] = 0;
            defaultKey[1] = 0;
            defaultKey[2] = 0;
            defaultKey[3] = 0;

            // decryptString casts entries by index, so this order must match its reads.
            tables = new Object[]{S, T1, T2, T3, T4, w, defaultKey};
        }
    }

    final static String decryptString(Object encrypted) {
        if (tables == null)
            initTables();

        // link encryption with the class/method the string is used in
        StackTraceElement[] stackTraceInfo = Thread.currentThread().getStackTrace();
        // Elements 0 and 1 are getStackTrace and decryptString, so element 2 is the caller; moving
        // a call into another method changes what it decodes to.
        int scrambleVal = (stackTraceInfo[2].getClassName() + stackTraceInfo[2].getMethodName()).hashCode();

        int[] defaultKey = (int[]) tables[6];
        // After this XOR, each block replaces key0 to key3 with their own encryption, forming an
        // output-feedback chain.
        int key0 = scrambleVal ^ defaultKey[0];
        int key1 = scrambleVal ^ defaultKey[1];
        int key2 = scrambleVal ^ defaultKey[2];
        int key3 = scrambleVal ^ defaultKey[3];
        int[] sw = (int[]) tables[5];
        int[] T1 = (int[]) tables[1];
        int[] T2 = (int[]) tables[2];
        int[] T3 = (int[]) tables[3];
        int[] T4 = (int[]) tables[4];
        byte[] S = (byte[]) tables[0];

        char[] bc = ((String) encrypted).toCharArray();

        int Nr = 6 + 4;
        int s0, s1, s2, s3, t0, t1, t2, t3, tt, r;
        {
            for (int i = 0; i < bc.length; i++) {
                // every 8 chars, key0..key3 are encrypted again to extend the keystream
                if ((i % 8) == 0) {
                    s0 = key0 ^ sw[0];
                    s1 = key1 ^ sw[1];
                    s2 = key2 ^ sw[2];
                    s3 = key3 ^ sw[3];
                    t0 = t1 = t2 = t3 = 0;

                    // Each pass does two rounds with words r to r+7. The passes at r = 4, 12, 20
                    // and 28 give rounds 1 to 8, and r is 36 on exit.
                    for (r = 4; r < ((Nr - 1) << 2); r += 8) {
                        t0 = T1[s0 & 0xff] ^ T2[(s1 >> 8) & 0xff] ^ T3[(s2 >> 16) & 0xff] ^ T4[s3 >>> 24] ^ sw[r];
                        t1 = T1[s1 & 0xff] ^ T2[(s2 >> 8) & 0xff] ^ T3[(s3 >> 16) & 0xff] ^ T4[s0 >>> 24] ^ sw[r + 1];
                        t2 = T1[s2 & 0xff] ^ T2[(s3 >> 8) & 0xff] ^ T3[(s0 >> 16) & 0xff] ^ T4[s1 >>> 24] ^ sw[r + 2];
                        t3 = T1[s3 & 0xff] ^ T2[(s0 >> 8) & 0xff] ^ T3[(s1 >> 16) & 0xff] ^ T4[s2 >>> 24] ^ sw[r + 3];

                        s0 = T1[t0 & 0xff] ^ T2[(t1 >> 8) & 0xff] ^ T3[(t2 >> 16) & 0xff] ^ T4[t3 >>> 24] ^ sw[r + 4];
                        s1 = T1[t1 & 0xff] ^ T2[(t2 >> 8) & 0xff] ^ T3[(t3 >> 16) & 0xff] ^ T4[t0 >>> 24] ^ sw[r + 5];
                        s2 = T1[t2 & 0xff] ^ T2[(t3 >> 8) & 0xff] ^ T3[(t0 >> 16) & 0xff] ^ T4[t1 >>> 24] ^ sw[r + 6];
                        s3 = T1[t3 & 0xff] ^ T2[(t0 >> 8) & 0xff] ^ T3[(t1 >> 16) & 0xff] ^ T4[t2 >>> 24] ^ sw[r + 7];
                    }

                    // Round 9 uses words 36 to 39, then r becomes 40 for the last round.
                    t0 = T1[s0 & 0xff] ^ T2[(s1 >> 8) & 0xff] ^ T3[(s2 >> 16) & 0xff] ^ T4[s3 >>> 24] ^ sw[r];
                    t1 = T1[s1 & 0xff] ^ T2[(s2 >> 8) & 0xff] ^ T3[(s3 >> 16) & 0xff] ^ T4[s0 >>> 24] ^ sw[r + 1];
                    t2 = T1[s2 & 0xff] ^ T2[(s3 >> 8) & 0xff] ^ T3[(s0 >> 16) & 0xff] ^ T4[s1 >>> 24] ^ sw[r + 2];
                    t3 = T1[s3 & 0xff] ^ T2[(s0 >> 8) & 0xff] ^ T3[(s1 >> 16) & 0xff] ^ T4[s2 >>> 24] ^ sw[r + 3];
                    r = r + 4;

                    // The last round uses S alone, without the mixing tables, together with words
                    // 40 to 43.
                    tt = sw[r + 0];
                    key0 = (S[(t0 & 0xff)] & 0xff) ^ ((S[(t1 >> 8) & 0xff] & 0xff) << 8) ^
                            ((S[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (S[t3 >>> 24] << 24) ^ tt;

                    tt = sw[r + 1];
                    key1 = (S[(t1 & 0xff)] & 0xff) ^ ((S[(t2 >> 8) & 0xff] & 0xff) << 8) ^
                            ((S[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (S[t0 >>> 24] << 24) ^ tt;

                    tt = sw[r + 2];
                    key2 = (S[(t2 & 0xff)] & 0xff) ^ ((S[(t3 >> 8) & 0xff] & 0xff) << 8) ^
                            ((S[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (S[t1 >>> 24] << 24) ^ tt;

                    tt = sw[r + 3];
                    key3 = (S[(t3 & 0xff)] & 0xff) ^ ((S[(t0 >> 8) & 0xff] & 0xff) << 8) ^
                            ((S[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (S[t2 >>> 24] << 24) ^ tt;
                }

                // Each key word yields two chars, first its high 16 bits and then, through the
                // char cast, its low 16 bits; for example, i=5 uses the low half of key2.
                switch (i % 8) {
                    case 0:
                        bc[i] = (char) (key0 >> 16 ^ bc[i]);
                        break;
                    case 1:
                        bc[i] = (char) (key0 ^ bc[i]);
                        break;
                    case 2:
                        bc[i] = (char) (key1 >> 16 ^ bc[i]);
                        break;
                    case 3:
                        bc[i] = (char) (key1 ^ bc[i]);
                        break;
                    case 4:
                        bc[i] = (char) (key2 >> 16 ^ bc[i]);
                        break;
                    case 5:
                        bc[i] = (char) (key2 ^ bc[i]);
                        break;
                    case 6:
                        bc[i] = (char) (key3 >> 16 ^ bc[i]);
                        break;
                    case 7:
                        bc[i] = (char) (key3 ^ bc[i]);
                        break;
                }
            }
        }
        // toCharArray gave a fresh array, so the input String is left unchanged.
        return new String(bc);
    }
}
