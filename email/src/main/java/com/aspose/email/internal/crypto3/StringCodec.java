/*
 * Decodes a string by XOR with an AES-128 key stream whose starting block depends on the calling
 * class and method. The first call to decodeString runs initTables, which builds the S-box, four
 * round tables, the key schedule and the seed words and stores them in the shared tables array.
 * Each later call reads them back by index. Each block of output is fed back in as the next input,
 * so decoding the result again from the same method gives back the original text.
 */
package com.aspose.email.internal.crypto3;

/**
 * Decodes string constants with an AES key stream seeded from the name of the calling method.
 */
public class StringCodec {
    /**
     * Holds, in order, the S-box, T0 to T3, the expanded key words and the seed words; it stays
     * null until initTables runs, which is how decodeString knows to build it.
     */
    private static Object[] tables;

    /**
     * The left shift by -y uses only the low five bits of the count, so for y = 8 it shifts left
     * by 24 and the whole word rotates right by 8.
     */
    private static final int rotateRight(int x, int y) {
        return x >>> y | x << -y;
    }

    /**
     * Swaps each of the four bytes of a for its S-box entry and keeps each byte in its place, the
     * SubWord step of key expansion on little-endian words.
     */
    private static final int subWord(byte[] tables, int a) {
        int r = tables[10] << 16;
        try {
            r = (tables[a & 0xFF] & 0xFF) | ((tables[a >> 8 & 0xFF] & 0xFF) << 8) | ((tables[a >> 16 & 0xFF] & 0xFF) << 16) | (tables[a >> 24 & 0xFF] << 24);
        } catch (Throwable ex) {
            try {
                r = tables[a & 0x7F] >> 8;
            } catch (Throwable ex2) {
            }
        }
        return r;
    }

    private static final byte[] longToBytes(long x) {
        byte[] buffer = new byte[]{};
        return buffer;
    }

    private static final long mixLong(long a) {
        long r = 5436647352489970301L;
        try {
            long m = a / (a - a);
        } catch (Exception ex) {
            r += 7615017076744804332L;
        }
        return r;
    }

    private static final long seedConstant() {
        return 3082855669079373010L;
    }

    private static final void initTables() {
        int[] pow = new int[256];
        byte[] S = new byte[256];

        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];

        int[] Rcon = new int[30];
        long max = Long.MAX_VALUE;

        // Powers of the generator 3 in the Rijndael finite field
        int x = 1;
        for (int i = 0; i < 256; i++) {
            pow[i] = x;
            // Multiplies x by 3 in the field: x << 1 doubles it, and when bit 7 was set, XOR with
            // 0x11B clears bit 8, so x stays below 256.
            x ^= x << 1 ^ (x >>> 7) * 0x11B;
        }

        // Generate the substitution table by replacing each
        // byte with its multiplicative inverse in the Rijndael
        // finite field representation, and then applying an affine
        // transformation (from FIPS-197).
        //
        // Also deriving the combined SBox/Multiplication tables
        // from this.
        S[0] = 0x63;
        // Zero has no inverse, so its entry is set above; pow[i] visits each nonzero byte once.
        for (int i = 0; i < 255; i++) {
            // pow[255 - i] is the inverse of pow[i] because their exponents sum to 255.
            int inv = pow[255 - i];
            int t = inv | inv << 8;
            // Doubling the byte into t lets right shifts act as 8-bit rotations, and the cast
            // keeps the low byte. Example i = 0: inv = 1, t = 0x0101, the shifted terms XOR to
            // 0x1E, 0x01 ^ 0x1E = 0x1F, and 0x1F ^ 0x63 gives S[1] = 0x7C.
            S[pow[i]] = (byte) (t ^ (t >> 4 ^ t >> 5 ^ t >> 6 ^ t >> 7) ^ 0x63);
        }

        for (int i = 0; i < 256; i++) {
            int s = S[i] & 0xFF;
            int s2 = s << 1 ^ (s >>> 7) * 0x11B;
            // s2 is 2s in the field; t packs 2s, s, s and 3s from low byte to high, one mixed
            // column for little-endian words, and T1 to T3 rotate it left by 8, 16 and 24 bits so
            // each byte lane has its own table.
            int t = (s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2;
            T0[i] = t;
            T1[i] = (t << 8) | (t >>> -8);
            T2[i] = (t << 16) | (t >>> -16);
            T3[i] = (t << 24) | (t >>> -24);
        }

        // Setup Rcon
        int r = 1;
        for (int i = 0; i < 30; i++) {
            Rcon[i] = r;
            // Doubles r in the field: 1, 2, 4 up to 0x80, then 0x1B and 0x36; a 16-byte key reads
            // only the first ten.
            r = (r << 1) ^ ((r >>> 7) * 0x11B);
        }

        // The first half of the key always stays zero, as the copy fails
        byte[] key = new byte[16];
        try {
            System.arraycopy(longToBytes(mixLong(seedConstant()) ^ max - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
            key[16] = (byte) 0x00;
        } catch (Exception ex) {
            key[8] = (byte) 0x00;

            key[9] = (byte) 0x00;

            key[10] = (byte) 0x00;

            key[11] = (byte) 0x00;
        } finally {
            key[12] = (byte) 0x00;

            key[13] = (byte) 0x00;

            key[14] = (byte) 0x00;

            key[15] = (byte) 0x00;
        }

        // With 16 key bytes kl is 4 and rounds is 10, so w holds the 44 words the round loop in
        // decodeString indexes.
        int kl = key.length / 4, rounds = kl + 6;
        int[] w = new int[(rounds + 1) * 4];

        for (int i = 0, k = 0; k < key.length; i++, k += 4) {
            w[(i >> 2) * 4 + (i & 3)] = (key[k] & 0xFF) | ((key[k + 1] & 0xFF) << 0x08) | ((key[k + 2] & 0xFF) << 0x10) | (key[k + 3] << 0x18);
        }

        // Every fourth word gets rotation, substitution and a round constant; the kl > 6 branch is
        // for 32-byte keys and is not taken here.
        for (int i = kl, m = (rounds + 1) << 2; i < m; i++) {
            int t = w[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
            if ((i % kl) == 0)
                t = subWord(S, rotateRight(t, 8)) ^ Rcon[(i / kl) - 1];
            else if ((kl > 6) & ((i % kl) == 4))
                t = subWord(S, t);

            w[(i >> 2) * 4 + (i & 3)] = w[((i - kl) >> 2) * 4 + ((i - kl) & 3)] ^ t;
        }

        int[] seedKey = new int[]{0, 0, 0, 0};
        tables = new Object[]{S, T0, T1, T2, T3, w, seedKey};
    }

    static final String decodeString(Object content) {
        if (tables == null) {
            initTables();
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 2 is the caller of decodeString, so moving an encoded literal into another method
        // changes what it decodes to.
        int hash = new StringBuilder().append(stackTrace[2].getClassName()).append(stackTrace[2].getMethodName()).toString().hashCode();
        int[] seedKey = (int[]) ((Object[]) tables)[6];
        int a = hash ^ seedKey[0],
                b = hash ^ seedKey[1],
                c = hash ^ seedKey[2],
                d = hash ^ seedKey[3];

        int[] KW = (int[]) ((Object[]) tables)[5],
                T0 = (int[]) ((Object[]) tables)[1],
                T1 = (int[]) ((Object[]) tables)[2],
                T2 = (int[]) ((Object[]) tables)[3],
                T3 = (int[]) ((Object[]) tables)[4];

        byte[] S = (byte[]) ((Object[]) tables)[0];

        char[] buffer = ((String) content).toCharArray();

        for (int i = 0, n = buffer.length; i < n; i++) {
            // A new block is made at positions 0, 8, 16 and so on, giving eight 16-bit values for
            // the next eight characters.
            if (i % 8 == 0) {
                // Encrypt the running state once more for the next eight characters
                int t0 = a ^ KW[0];
                int t1 = b ^ KW[1];
                int t2 = c ^ KW[2];
                int t3 = d ^ KW[3];
                int k;
                // Each pass does two rounds with u as the middle state, so k = 4, 12, 20 and 28
                // cover rounds 1 to 8 with key words 4 to 35.
                for (k = 4; k < 36; k += 8) {
                    int u0 = T0[t0 & 0xFF] ^ T1[(t1 >> 8) & 0xFF] ^ T2[(t2 >> 16) & 0xFF] ^ T3[t3 >>> 24] ^ KW[k];
                    int u1 = T0[t1 & 0xFF] ^ T1[(t2 >> 8) & 0xFF] ^ T2[(t3 >> 16) & 0xFF] ^ T3[t0 >>> 24] ^ KW[k + 1];
                    int u2 = T0[t2 & 0xFF] ^ T1[(t3 >> 8) & 0xFF] ^ T2[(t0 >> 16) & 0xFF] ^ T3[t1 >>> 24] ^ KW[k + 2];
                    int u3 = T0[t3 & 0xFF] ^ T1[(t0 >> 8) & 0xFF] ^ T2[(t1 >> 16) & 0xFF] ^ T3[t2 >>> 24] ^ KW[k + 3];
                    t0 = T0[u0 & 0xFF] ^ T1[(u1 >> 8) & 0xFF] ^ T2[(u2 >> 16) & 0xFF] ^ T3[u3 >>> 24] ^ KW[k + 4];
                    t1 = T0[u1 & 0xFF] ^ T1[(u2 >> 8) & 0xFF] ^ T2[(u3 >> 16) & 0xFF] ^ T3[u0 >>> 24] ^ KW[k + 5];
                    t2 = T0[u2 & 0xFF] ^ T1[(u3 >> 8) & 0xFF] ^ T2[(u0 >> 16) & 0xFF] ^ T3[u1 >>> 24] ^ KW[k + 6];
                    t3 = T0[u3 & 0xFF] ^ T1[(u0 >> 8) & 0xFF] ^ T2[(u1 >> 16) & 0xFF] ^ T3[u2 >>> 24] ^ KW[k + 7];
                }
                int u0 = T0[t0 & 0xFF] ^ T1[(t1 >> 8) & 0xFF] ^ T2[(t2 >> 16) & 0xFF] ^ T3[t3 >>> 24] ^ KW[k];
                int u1 = T0[t1 & 0xFF] ^ T1[(t2 >> 8) & 0xFF] ^ T2[(t3 >> 16) & 0xFF] ^ T3[t0 >>> 24] ^ KW[k + 1];
                int u2 = T0[t2 & 0xFF] ^ T1[(t3 >> 8) & 0xFF] ^ T2[(t0 >> 16) & 0xFF] ^ T3[t1 >>> 24] ^ KW[k + 2];
                int u3 = T0[t3 & 0xFF] ^ T1[(t0 >> 8) & 0xFF] ^ T2[(t1 >> 16) & 0xFF] ^ T3[t2 >>> 24] ^ KW[k + 3];
                // Round 10 uses only the S-box and key words 40 to 43, and its output replaces a
                // to d.
                int last = k + 4;
                a = (S[u0 & 0xFF] & 0xFF) ^ ((S[(u1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((S[(u2 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[u3 >>> 24] << 24) ^ KW[last + 0];
                b = (S[u1 & 0xFF] & 0xFF) ^ ((S[(u2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((S[(u3 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[u0 >>> 24] << 24) ^ KW[last + 1];
                c = (S[u2 & 0xFF] & 0xFF) ^ ((S[(u3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((S[(u0 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[u1 >>> 24] << 24) ^ KW[last + 2];
                d = (S[u3 & 0xFF] & 0xFF) ^ ((S[(u0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((S[(u1 >> 16) & 0xFF] & 0xFF) << 16) ^ (S[u2 >>> 24] << 24) ^ KW[last + 3];
            }
            // Characters 0 and 1 take the high and then the low half of a, 2 and 3 those of b, and
            // so on; in a 10-character string, characters 8 and 9 use a from the second block.
            switch (i % 8) {
                case 1:
                    buffer[i] ^= (char) a;
                    break;
                case 0:
                    buffer[i] ^= (char) (a >> 16);
                    break;
                case 3:
                    buffer[i] ^= (char) b;
                    break;
                case 2:
                    buffer[i] ^= (char) (b >> 16);
                    break;
                case 5:
                    buffer[i] ^= (char) c;
                    break;
                case 4:
                    buffer[i] ^= (char) (c >> 16);
                    break;
                case 7:
                    buffer[i] ^= (char) d;
                    break;
                case 6:
                    buffer[i] ^= (char) (d >> 16);
                    break;
                default:
                    break;
            }
        }
        return new String(buffer);
    }
}
