/*
 * Transforms a string into another of the same length by XORing each char with a keystream from a
 * block cipher built in the AES pattern. e builds the S-box, four round tables, an expanded
 * 128-bit key and a start block on first use and stores them in u. O(Object) then reads them back
 * by index. The cipher input is the start block XORed with the hash code of the caller's class
 * name joined to its method name, so the same text gives different output at different call sites.
 * Because the transform is an XOR, applying it twice from one call site restores the input.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class ElGamal$RSA {

    // cached S-box, T-tables, expanded round keys and start block
    private static Object[] u;

    // rotates x right by y bits
    private static final int O(int x, int y) {
        // Java masks int shift counts to five bits, so x << -y shifts left by 32 - y. For y = 8
        // the bits pushed out on the right re-enter at the top.
        int retVal = (x >>> y) | (x << (-y));
        return retVal;
    }

    // substitutes every byte of w through the S-box
    private static final int C(byte[] sbox, int w) {
        // The top byte skips the & 0xFF mask because the shift by 24 discards the sign-extended
        // bits.
        w = (sbox[ w        & 0xFF]  & 0xFF) |
            ((sbox[(w >>  8) & 0xFF]  & 0xFF) <<  8) |
            ((sbox[(w >> 16) & 0xFF]  & 0xFF) << 16) |
            ((sbox[(w >> 24) & 0xFF])         << 24);
        return w;
    }

    private static final byte[] W(long lng) {
        return new byte[]{};
    }

    private static final long p(long v) {
        long x = -4420781460971877299L;
        try {
            // (v - v) is zero, so this always throws
            long q = v / (v - v);
        }
        catch (final Exception e)
        {
            // The catch always runs, so the result is the wrapped sum of the two constants, the
            // same for every v.
            x += -7035328029838564636L;
        }
        return x;
    }

    private static final long V() {
        return 4218602363885350754L;
    }

    private static final void e() {
        int     ROUND_KEY_COUNT;
        int     KC;
        int[]   alog       = new int[256];
        byte[]  log        = new byte[256];
        int[]   T1         = new int[256];
        int[]   T2         = new int[256];
        int[]   T3         = new int[256];
        int[]   T4         = new int[256];
        int[]   rcon       = new int[30];

        int seed = 1;
        // alog[i] is 3 to the power i in the 256-element field. Each step XORs seed with its
        // double, where doubling shifts left and XORs 283 when bit 7 was set, which keeps seed
        // below 256. The sequence starts 1, 3, 5, 15.
        for (int i0 = 0; i0 < 256; i0++) {
            alog[i0] = seed;
            seed ^= ((seed << 1) ^ (((seed >>> 7) & 0xFF) * 283));
        }

        int acc;
        int in;
        int out;

        // S-box
        log[0] = 99;
        // Powers of 3 repeat every 255 steps, so alog[255 - i0] is the inverse of alog[i0], and
        // zero, having no inverse, is set separately. Copying acc into bits 8 to 15 lets the plain
        // right shifts act as 8-bit rotations for the affine step.
        for (int i0 = 0; i0 < 255; i0++) {
            acc = alog[255 - i0];
            acc |= acc << 8;
            log[alog[i0]] = (byte) (acc ^ ((acc >> 4) ^ (acc >> 5) ^ (acc >> 6) ^ (acc >> 7)) ^ 0x63);
        }

        // round tables
        for (int i0 = 0; i0 < 256; i0++) {
            in = log[i0] & 0xFF;
            out = (in << 1) ^ (((in >>> 7) & 0xFF) * 283);
            // out is in doubled in the field, and acc packs 3·in, in, in and 2·in from the high
            // byte down.
            acc = ((in ^ out) << 24) ^ (in << 16) ^ (in << 8) ^ out;
            T1[i0] = acc;
            // A shift by -8 is a shift by 24, so T2 is T1 rotated left 8 bits, and T3 and T4 are
            // rotated by 16 and 24, giving one table per byte position.
            T2[i0] = (acc << 8) | (acc >>> -8);
            T3[i0] = (acc << 16) | (acc >>> -16);
            T4[i0] = (acc << 24) | (acc >>> -24);
        }

        seed = 1;
        for (int i0 = 0; i0 < 30; i0++) {
            rcon[i0] = seed;
            seed = (seed << 1) ^ (((seed >>> 7) & 0xFF) * 283);
        }

        // Since t1 is Long.MAX_VALUE, t1 minus the current time is positive, and the >> 63 term is
        // 0.
        long t1 = Long.MAX_VALUE;

        byte[]  ROUND_KEY  = new byte[16];
        try {
            // W returns an empty array, so the copy always fails
            System.arraycopy(W(p(V()) ^ (((t1 - System.currentTimeMillis()) >> 63) & 1L)), 0, ROUND_KEY, 0, 8);
            ROUND_KEY[16] = 98;
        } catch (Exception e) {
            // placeholder key bytes
            ROUND_KEY[8] = 0;
            ROUND_KEY[9] = 0;
            ROUND_KEY[10] = 0;
            ROUND_KEY[11] = 0;
        }
        finally {
            // placeholder key bytes
            ROUND_KEY[12] = 0;
            ROUND_KEY[13] = 0;
            ROUND_KEY[14] = 0;
            ROUND_KEY[15] = 0;
        }

        int[]   xkey;

        int i, j, idx;

        // With 16 bytes KC is 4, so k is 10 rounds and ROUND_KEY_COUNT is 44 words, which is
        // eleven 4-word round keys.
        KC = ROUND_KEY.length / 4;

        int k = KC + 6;
        ROUND_KEY_COUNT = (k+1) << 2;
        xkey = new int[ROUND_KEY_COUNT];

        for (i=0, j = 0; i < KC; j+=4, i++) {
            // Words are packed little-endian, with byte j as the low byte.
            xkey[i] = (ROUND_KEY[j] & 0xff) | ((ROUND_KEY[j + 1] & 0xff) << 8) | ((ROUND_KEY[j + 2] & 0xff) << 16) | ((ROUND_KEY[j + 3]) << 24);
        }
        for (i = KC; i < ROUND_KEY_COUNT; i++) {
            int idx2 = i - 1;

            // For non-negative n, ((n >> 2) * 4) + (n & 3) equals n, so this reads xkey[i - 1]
            // from the flat array.
            int x = xkey[(((idx2) >> 2) * 4) + ((idx2) & 3)];

            // At i = 4, 8, ..., 40 the word is rotated right 8, passed through the S-box and XORed
            // with rcon[i / KC - 1]. The KC > 6 branch needs keys longer than 24 bytes.
            if ((i % KC) == 0) {
                x = C(log, O(x, 8)) ^ rcon[(i / KC) - 1];
            } else if ((KC > 6) && ((i % KC) == 4)) {
                x = C(log, x);
            }
            idx = i - KC;
            // Each new word is the word KC places earlier XORed with x.
            xkey[((i >> 2) * 4) + (i & 3)] = xkey[(((idx) >> 2) * 4) + ((idx) & 3)] ^ x;
        }

        // placeholder start block
        int[] seq = new int[]{ 0, 0, 0, 0 };

        // The entries go in the order O indexes them.
        u = new Object[]{ log, T1, T2, T3, T4, xkey, seq };
    }

    /**
     * A non-String o throws ClassCastException at the cast, and a null o throws
     * NullPointerException there too, both outside the try.
     */
    static final String O(Object o) {
        int K0;
        int K1;
        int K2;
        int K3;

        int[]   xkey;
        int[]   seq;

        int[]   T1;
        int[]   T2;
        int[]   T3;
        int[]   T4;

        byte[]  S;
        char[] d;

        // On common JVMs frame 0 is getStackTrace itself and frame 1 is this method, so frame 2 is
        // the caller.
        final StackTraceElement[] es = Thread.currentThread().getStackTrace();
        final String k = es[2].getClassName() + es[2].getMethodName();
        final int hash = k.hashCode();

        // The tables are built on the first call and reused afterward.
        if (u == null) {
            e();
        }

        seq = (int[])u[6];

        // All four words take the same caller hash.
        K0 = hash ^ seq[0];
        K1 = hash ^ seq[1];
        K2 = hash ^ seq[2];
        K3 = hash ^ seq[3];

        xkey = (int[])u[5];

        T1 = (int[])u[1];
        T2 = (int[])u[2];
        T3 = (int[])u[3];
        T4 = (int[])u[4];

        S = (byte[])u[0];

        d = ((String)o).toCharArray();

        try {
            int c = 0;
            // Blocks are produced at positions 0, 8 and 16, so a 20-char string uses three blocks,
            // each one the encryption of the block before it.
            for (final int n = d.length; c < n; c++) {
                // every 8 chars the key block is encrypted once more
                if (c % 8 == 0) {
                    int y = 4;
                    int acc;

                    // The initial whitening XORs in round-key words 0 to 3.
                    acc = K0 ^ xkey[y - 4];
                    int K0r = acc;

                    acc = K1 ^ xkey[y - 3];
                    int K1r = acc;

                    acc = K2 ^ xkey[y - 2];
                    int K2r = acc;

                    acc = K3 ^ xkey[y - 1];
                    int K3r = acc;

                    int A0r;
                    int A1r;
                    int A2r;
                    int A3r;

                    // Each pass runs two full rounds at y = 4, 12, 20 and 28, covering rounds 1 to
                    // 8 with xkey[4..35].
                    while (y < 36) {

                        acc = T1[K0r & 0xFF] ^ T2[(K1r >> 8) & 0xFF] ^ T3[(K2r >> 16) & 0xFF] ^ T4[K3r >>> 24] ^ xkey[y];
                        A0r = acc;

                        acc = T1[K1r & 0xFF] ^ T2[(K2r >> 8) & 0xFF] ^ T3[(K3r >> 16) & 0xFF] ^ T4[K0r >>> 24] ^ xkey[y + 1];
                        A1r = acc;

                        acc = T1[K2r & 0xFF] ^ T2[(K3r >> 8) & 0xFF] ^ T3[(K0r >> 16) & 0xFF] ^ T4[K1r >>> 24] ^ xkey[y + 2];
                        A2r = acc;

                        acc = T1[K3r & 0xFF] ^ T2[(K0r >> 8) & 0xFF] ^ T3[(K1r >> 16) & 0xFF] ^ T4[K2r >>> 24] ^ xkey[y + 3];
                        A3r = acc;

                        acc = T1[A0r & 0xFF] ^ T2[(A1r >> 8) & 0xFF] ^ T3[(A2r >> 16) & 0xFF] ^ T4[A3r >>> 24] ^ xkey[y + 4];
                        K0r = acc;

                        acc = T1[A1r & 0xFF] ^ T2[(A2r >> 8) & 0xFF] ^ T3[(A3r >> 16) & 0xFF] ^ T4[A0r >>> 24] ^ xkey[y + 5];
                        K1r = acc;

                        acc = T1[A2r & 0xFF] ^ T2[(A3r >> 8) & 0xFF] ^ T3[(A0r >> 16) & 0xFF] ^ T4[A1r >>> 24] ^ xkey[y + 6];
                        K2r = acc;

                        acc = T1[A3r & 0xFF] ^ T2[(A0r >> 8) & 0xFF] ^ T3[(A1r >> 16) & 0xFF] ^ T4[A2r >>> 24] ^ xkey[y + 7];
                        K3r = acc;

                        y += 8;
                    }

                    // Round 9 uses xkey[36..39]. The last round uses only the S-box, with no
                    // mixing tables, and xkey[40..43].
                    acc = T1[K0r & 0xFF] ^ T2[(K1r >> 8) & 0xFF] ^ T3[(K2r >> 16) & 0xFF] ^ T4[K3r >>> 24] ^ xkey[y];
                    A0r = acc;

                    acc = T1[K1r & 0xFF] ^ T2[(K2r >> 8) & 0xFF] ^ T3[(K3r >> 16) & 0xFF] ^ T4[K0r >>> 24] ^ xkey[y + 1];
                    A1r = acc;

                    acc = T1[K2r & 0xFF] ^ T2[(K3r >> 8) & 0xFF] ^ T3[(K0r >> 16) & 0xFF] ^ T4[K1r >>> 24] ^ xkey[y + 2];
                    A2r = acc;

                    acc = T1[K3r & 0xFF] ^ T2[(K0r >> 8) & 0xFF] ^ T3[(K1r >> 16) & 0xFF] ^ T4[K2r >>> 24] ^ xkey[y + 3];
                    A3r = acc;

                    y += 4;

                    K0 = (S[A0r & 0xff] & 0xff) ^ ((S[(A1r >> 8) & 0xff] & 0xff) << 8) ^ ((S[(A2r >> 16) & 0xff] & 0xff) << 16) ^ (S[(A3r >>> 24) & 0xff] << 24) ^ xkey[y + 0];
                    K1 = (S[A1r & 0xff] & 0xff) ^ ((S[(A2r >> 8) & 0xff] & 0xff) << 8) ^ ((S[(A3r >> 16) & 0xff] & 0xff) << 16) ^ (S[(A0r >>> 24) & 0xff] << 24) ^ xkey[y + 1];
                    K2 = (S[A2r & 0xff] & 0xff) ^ ((S[(A3r >> 8) & 0xff] & 0xff) << 8) ^ ((S[(A0r >> 16) & 0xff] & 0xff) << 16) ^ (S[(A1r >>> 24) & 0xff] << 24) ^ xkey[y + 2];
                    K3 = (S[A3r & 0xff] & 0xff) ^ ((S[(A0r >> 8) & 0xff] & 0xff) << 8) ^ ((S[(A1r >> 16) & 0xff] & 0xff) << 16) ^ (S[(A2r >>> 24) & 0xff] << 24) ^ xkey[y + 3];
                }
                // Each word gives two 16-bit masks, high half first: char 0 takes K0 >> 16 and
                // char 1 takes the low half of K0. The char cast keeps the low 16 bits.
                switch (c % 8) {
                    case 0:
                        d[c] = (char)(d[c] ^ (K0 >> 16));
                        break;

                    case 1:
                        d[c] = (char)(d[c] ^ (K0));
                        break;

                    case 2:
                        d[c] = (char)(d[c] ^ (K1 >> 16));
                        break;

                    case 3:
                        d[c] = (char)(d[c] ^ (K1));
                        break;

                    case 4:
                        d[c] = (char)(d[c] ^ (K2 >> 16));
                        break;

                    case 5:
                        d[c] = (char)(d[c] ^ (K2));
                        break;

                    case 6:
                        d[c] = (char)(d[c] ^ (K3 >> 16));
                        break;

                    case 7:
                        d[c] = (char)(d[c] ^ (K3));
                        break;
                }
            }
        } catch(Exception e){}
        // The result has the same length as the input string.
        return new String(d);
    }
}
