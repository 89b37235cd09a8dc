/*
 * Builds AES-128-style tables once (an S-box, four round tables and a 44-word key schedule
 * expanded from a 16-byte key), then uses them in decryptString to turn a string into another
 * string by XORing it with a key stream. The tables must exist before they are read: decryptString
 * builds them on its first call and then reads the shared tables array by fixed position. The key
 * stream starts from a hash of the calling class and method names, so the same input gives
 * different output for different callers. XOR is its own inverse, so running the routine twice
 * from the same caller returns the input.
 */
package org.bouncycastle.crypto.util;

public class SubjectPublicKeyInfoFactory$PublicKeyFactory
{
    private static final int Nb = 4;
    private static final int Nk = Nb;
    /**
     * Four 32-bit words per block and per key give Nr = 10 rounds and a schedule of (10 + 1) * 4 =
     * 44 words.
     */
    private static final int Nr = Nk + 6;

    /**
     * Java masks int shift counts to five bits, so value << -bits shifts by 32 - bits; for bits =
     * 8 the low byte moves to the top.
     */
    private static final int rotateRight(int value, int bits) {
        return value >>> bits | value << -bits;
    }

    /**
     * Passes each of the four bytes through the S-box; the top byte needs no & 0xff because
     * shifting by 24 drops its sign extension.
     */
    private static final int subWord(byte[] sbox, int word) {
        return (sbox[word & 0xff] & 0xff) | ((sbox[(word >> 8) & 0xff] & 0xff) << 8)
                | ((sbox[(word >> 16) & 0xff] & 0xff) << 16) | (sbox[(word >> 24) & 0xff] << 24);
    }

    private static final byte[] longToBytes(long x) {
        return new byte[]{};
    }

    /**
     * The result never depends on h: h - v2 is zero, the caught ArithmeticException adds the
     * second constant, and that sum is returned.
     */
    private static final long mixLong(long h) {
        long v1 = 6860372451162109831L;
        long v2 = h;
        try {
            // Always divides by zero.
            long quotient = h / (h - v2);
        } catch (Exception e) {
            v1 += 5732311390622799507L;
        }
        return v1;
    }

    private static final long seed() {
        return -4526634197446205267L;
    }

    // Initialize the table only when really needed.
    private static Object[] tables;

    /**
     * Initialize the internal static tables.
     */
    private static final void initTables() {
        final int[] powx = new int[256];
        final byte[] sbox = new byte[256];
        final int[] t0 = new int[256];
        final int[] t1 = new int[256];
        final int[] t2 = new int[256];
        final int[] t3 = new int[256];
        final int[] rcon = new int[30];
        // Subtracting a non-negative clock reading from Long.MAX_VALUE keeps the value
        // non-negative, which the key-generation step relies on.
        long state = 0x7fffffffffffffffL;
        int x = 1;

        for (int i = 0; i < 256; i++) {
            powx[i] = x;
            // Multiplies x by 3 in GF(2^8): x ^ (x << 1) is 3x, and XOR with 0x11b clears bit 8
            // when bit 7 was set, so powx[i] = 3^i, giving 1, 3, 5, 15 and so on.
            x ^= (x << 1) ^ ((x >>> 7) * 0x11b);
        }

        // Zero has no multiplicative inverse, so its entry is the affine constant alone.
        sbox[0] = 0x63;
        for (int i = 0; i < 255; i++) {
            // 3 has order 255, so powx[255 - i] is the inverse of powx[i]; for i = 0 this is
            // powx[255] = 1.
            x = powx[255 - i];
            // Copying the byte into bits 8-15 makes each right shift act as an 8-bit rotation of
            // the low byte; the (byte) cast below keeps only that byte.
            x |= (x << 8);
            // Affine transform of the multiplicative inverse.
            x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
            sbox[powx[i]] = (byte) (x ^ 0x63);
        }

        for (int q = 0; q < 256; ++q) {
            int v = sbox[q] & 255;
            // v0 is 2v in GF(2^8); the packed word holds 2v, v, v and 3v from low to high byte,
            // and t1 to t3 are that word rotated left by 8, 16 and 24 bits.
            int v0 = (v << 1) ^ ((v >>> 7) * 0x011b);
            int v1 = ((v0 ^ v) << 24) ^ (v << 16) ^ (v << 8) ^ v0;
            v1 = (v1 & 0xffffffff);

            t0[q] = v1;
            t1[q] = (v1 << 8) | (v1 >>> -8);
            t2[q] = (v1 << 16) | (v1 >>> -16);
            t3[q] = (v1 << 24) | (v1 >>> -24);
        }

        x = 1;
        // Round constants are successive doublings 1, 2, 4, and so on, reduced by 0x11b; the key
        // expansion reads only the first ten.
        for (int q = 0; q < 30; ++q) {
            rcon[q] = x;
            x = (x << 1) ^ ((x >>> 7) * 0x011b);
        }

        // Generate the input key.
        final byte[] kf = new byte[16]; // The key.
        try {
            // Shift binds tighter than &, and & binds tighter than ^, so the time term is
            // ((MAX_VALUE - now) >> 63) & 1, which is 0 for any non-negative clock value and
            // leaves the mixLong result unchanged.
            System.arraycopy(longToBytes(mixLong(seed()) ^ (state - System.currentTimeMillis()) >> 63 & 0x01L), 0, kf, 0, 8);
            kf[16] = -83;
        } catch (Exception e) {
            // The catch fills bytes 8 to 11 when anything in the try throws, and the finally fills
            // bytes 12 to 15 in every case.
            kf[16-8] = -63;
            kf[16-7] = 46;
            kf[16-6] = 42;
            kf[16-5] = 46;
        } finally {
            kf[16-4] = 57;
            kf[16-3] = 21;
            kf[16-2] = 96;
            kf[16-1] = -83;
        }

        // Generate the key schedule
        final int nC = (Nr + 1) * Nb;
        final int[] k = new int[nC];
        // Packs kf little-endian, four bytes per word, into k[0..3]; with Nb = 4 the index (r >>
        // 2) * Nb + (r & 3) is just r.
        for (int r = 0, t = 0; t < 16; r++, t += 4) {
            k[(r >> 2) * Nb + (r & 3)] = ((kf[t] & 0xff) | ((kf[t + 1] & 0xff) << 8)
                    | ((kf[t + 2] & 0xff) << 16) | kf[t + 3] << 24);
        }
        for (int i = Nk, len = Nb * (Nr + 1); i < len; i++) {
            int temp = k[((i - 1) >> 2) * Nb + ((i - 1) & 3)];
            if (i % Nk == 0) {
                // On every fourth word, rotateRight by 8 moves byte 0 of the little-endian word to
                // the top, which is the cyclic byte shift of the expansion; the S-box and rcon[i /
                // 4 - 1] follow, so i = 40 uses rcon[9].
                temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[(i / Nk) - 1];
            } else if (Nk > 6 && (i % Nk) == 4) {
                temp = subWord(sbox, temp);
            }

            // Each new word is the word Nk positions back XOR temp, filling k up to index 43.
            k[(i >> 2) * Nb + (i & 3)] = k[((i - Nk) >> 2) * Nb + ((i - Nk) & 3)] ^ temp;
        }

        final int[] keyMask = new int[] { -36693860, 1830483313, 1549440952, -1727319584 };

        // Put all the table values in the objects. Get them later.
        tables = new Object[] { sbox, t0, t1, t2, t3, k, keyMask };
    }

    /** Decrypts a string with a key stream derived from the calling class and method. */
    static final String decryptString(final Object input) {
        // The tables are built on first use and reused on every later call.
        if (tables == null) {
            initTables();
        }
        final StackTraceElement[] sT = Thread.currentThread().getStackTrace();

        // Index 2 is taken as the frame that called this method (0 is getStackTrace, 1 is this
        // method), so the key stream depends on the caller's class and method names, and calling
        // from elsewhere changes the output.
        final int keyMask = (sT[2].getClassName() + sT[2].getMethodName()).hashCode();
        // Each of the four state words is the caller hash XOR one fixed mask word.
        int q = keyMask ^ ((int[]) tables[6])[0];
        int q2 = keyMask ^ ((int[]) tables[6])[1];
        int q3 = keyMask ^ ((int[]) tables[6])[2];
        int q4 = keyMask ^ ((int[]) tables[6])[3];
        final int[] k = (int[]) tables[5];
        final int[] t0 = (int[]) tables[1];
        final int[] t1 = (int[]) tables[2];
        final int[] t2 = (int[]) tables[3];
        final int[] t3 = (int[]) tables[4];
        final byte[] sbox = (byte[]) tables[0];
        // A non-String input fails the cast with ClassCastException, and null fails on
        // toCharArray.
        final char[] dA = ((String) input).toCharArray();

        for (int i = 0, dL = dA.length; i < dL; i++) {
            // Every eight characters the state is encrypted again to extend the key stream.
            if ((i % 8) == 0) {
                // Initial key addition with k[0..3].
                int x0 = q ^ k[0];
                int x1 = q2 ^ k[1];
                int x2 = q3 ^ k[2];
                int x3 = q4 ^ k[3];
                int r;
                // Nb * (Nr - 1) is 36, so r takes the values 4, 12, 20 and 28: four passes of two
                // table rounds each, using k[4..35].
                for (r = 4; r < Nb * (Nr - 1); r += 8) {
                    int x0_d = t0[x0 & 0xff] ^ t1[(x1 >> 8) & 0xff] ^ t2[(x2 >> 16) & 0xff] ^ t3[x3 >>> 24] ^ k[r];
                    int x1_d = t0[x1 & 0xff] ^ t1[(x2 >> 8) & 0xff] ^ t2[(x3 >> 16) & 0xff] ^ t3[x0 >>> 24] ^ k[r + 1];
                    int x2_d = t0[x2 & 0xff] ^ t1[(x3 >> 8) & 0xff] ^ t2[(x0 >> 16) & 0xff] ^ t3[x1 >>> 24] ^ k[r + 2];
                    int x3_d = t0[x3 & 0xff] ^ t1[(x0 >> 8) & 0xff] ^ t2[(x1 >> 16) & 0xff] ^ t3[x2 >>> 24] ^ k[r + 3];

                    x0 = t0[x0_d & 0xff] ^ t1[(x1_d >> 8) & 0xff] ^ t2[(x2_d >> 16) & 0xff] ^ t3[x3_d >>> 24] ^ k[r + 4];
                    x1 = t0[x1_d & 0xff] ^ t1[(x2_d >> 8) & 0xff] ^ t2[(x3_d >> 16) & 0xff] ^ t3[x0_d >>> 24] ^ k[r + 5];
                    x2 = t0[x2_d & 0xff] ^ t1[(x3_d >> 8) & 0xff] ^ t2[(x0_d >> 16) & 0xff] ^ t3[x1_d >>> 24] ^ k[r + 6];
                    x3 = t0[x3_d & 0xff] ^ t1[(x0_d >> 8) & 0xff] ^ t2[(x1_d >> 16) & 0xff] ^ t3[x2_d >>> 24] ^ k[r + 7];
                }
                // This is the ninth table round, with k[36..39]; r then becomes 40, and the last
                // round uses the S-box alone with k[40..43], for ten rounds in all.
                final int x0_d = t0[x0 & 0xff] ^ t1[(x1 >> 8) & 0xff] ^ t2[(x2 >> 16) & 0xff] ^ t3[x3 >>> 24] ^ k[r];
                final int x1_d = t0[x1 & 0xff] ^ t1[(x2 >> 8) & 0xff] ^ t2[(x3 >> 16) & 0xff] ^ t3[x0 >>> 24] ^ k[r + 1];
                final int x2_d = t0[x2 & 0xff] ^ t1[(x3 >> 8) & 0xff] ^ t2[(x0 >> 16) & 0xff] ^ t3[x1 >>> 24] ^ k[r + 2];
                final int x3_d = t0[x3 & 0xff] ^ t1[(x0 >> 8) & 0xff] ^ t2[(x1 >> 16) & 0xff] ^ t3[x2 >>> 24] ^ k[r + 3];
                r += 4;
                // The output replaces the state, so each later block of eight characters encrypts
                // the previous output rather than the hash again.
                q = (sbox[x0_d & 0xff] & 0xff)
                        ^ ((sbox[(x1_d >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(x2_d >> 16) & 0xff] & 0xff) << 16)
                        ^ (sbox[x3_d >>> 24] << 24)
                        ^ k[r];
                q2 = (sbox[x1_d & 0xff] & 0xff)
                        ^ ((sbox[(x2_d >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(x3_d >> 16) & 0xff] & 0xff) << 16)
                        ^ (sbox[x0_d >>> 24] << 24)
                        ^ k[r + 1];
                q3 = (sbox[x2_d & 0xff] & 0xff)
                        ^ ((sbox[(x3_d >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(x0_d >> 16) & 0xff] & 0xff) << 16)
                        ^ (sbox[x1_d >>> 24] << 24)
                        ^ k[r + 2];
                q4 = (sbox[x3_d & 0xff] & 0xff)
                        ^ ((sbox[(x0_d >> 8) & 0xff] & 0xff) << 8)
                        ^ ((sbox[(x1_d >> 16) & 0xff] & 0xff) << 16)
                        ^ (sbox[x2_d >>> 24] << 24)
                        ^ k[r + 3];
            }
            // Each 32-bit word covers two characters, first its high 16 bits and then its low 16
            // bits, which the compound assignment narrows to char; eight characters use the whole
            // 128-bit block.
            switch (i % 8) {
                case 0: dA[i] ^= (q >> 16); break;
                case 1: dA[i] ^= q; break;
                case 2: dA[i] ^= (q2 >> 16); break;
                case 3: dA[i] ^= q2; break;
                case 4: dA[i] ^= (q3 >> 16); break;
                case 5: dA[i] ^= q3; break;
                case 6: dA[i] ^= (q4 >> 16); break;
                case 7: dA[i] ^= q4; break;
                default: break;
            }
        }

        return new String(dA);
    }
}
