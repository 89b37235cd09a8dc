/*
 * Builds a set of lookup tables on the first decrypt call and keeps them in a static field. The
 * tables are a byte substitution table, four rotated round tables, a 44-word key schedule and a
 * four-word mask. decrypt seeds a four-word state from the hash of its caller's class and method
 * name and runs it through the tables, one block per eight characters. Each character is XORed
 * with 16 bits of the block output, so a second call from the same caller restores the input.
 */
package com.aspose.email.internal.cipher;

/**
 * Decryption implementation.
 */
public class AesDecryptor {

    private static Object[] tables;

    /**
     * A negative shift count is masked to 32 - n, so this rotates right by n; for example,
     * rotateWord(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateWord(int w, int n) {
        return (w >>> n) | (w << -n);
    }

    private static final int substituteWord(byte[] tab, int w) {
        int z = tab[10] << 16;
        try {
            // Each of the four bytes is replaced through tab. The top byte needs no 0xFF mask
            // because shifting left by 24 drops its sign-extension bits.
            return (tab[w & 0xFF] & 0xFF) | ((tab[(w >> 8) & 0xFF] & 0xFF) << 8)
                    | ((tab[(w >> 16) & 0xFF] & 0xFF) << 16) | (tab[(w >> 24) & 0xFF] << 24);
        } catch (Throwable ex) {
            try {
                return tab[w & 0x7F] >> 8;
            } catch (Throwable ex2) {
                return z;
            }
        }
    }

    /**
     * The argument is ignored; the result always has length zero.
     */
    private static final byte[] emptyArray(long v) {
        return new byte[] {};
    }

    private static final long computeLong(long v) {
        long l = 1630769286479211649L;
        try {
            // always divides by zero
            long quotient = v / (v - v);
        } catch (Exception ex) {
            return l + 6924222226091864018L;
        }
        return l;
    }

    private static final long constantLong() {
        return -4202795061812035316L;
    }

    private static final void initTables() {
        final int tablesLen = 7;
        final int InvS0 = 0, Td0 = 1, Td1 = 2, Td2 = 3, Td3 = 4, rK = 5, maskInt = 6;
        int[] powers = new int[256];
        byte[] s0 = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        long ctm = Long.MAX_VALUE;
        // generate constants according to the specification
        int x, p, q, t;
        p = 1;
        for (x = 0; x < 256; x++) {
            powers[x] = p;
            // The loop multiplies p by 3 in GF(2^8), reducing by 0x11B when bit 7 was set, so
            // powers[x] is 3^x: 1, 3, 5, 15 and so on.
            p ^= (p << 1) ^ ((p >>> 7) * 0x11B);
        }
        s0[0] = (byte) 0x63;
        // powers[255 - x] is the multiplicative inverse of powers[x], because 3^255 is 1. Rotating
        // and XORing that inverse and adding 0x63 gives the table entry, and the (byte) cast keeps
        // the low eight bits. Zero has no inverse, so its entry is set directly above.
        for (x = 0; x < 255; x++) {
            p = powers[0xFF - x];
            q = p | (p << 8);
            s0[powers[x]] = (byte) (q ^ (q >> 4) ^ (q >> 5) ^ (q >> 6) ^ (q >> 7) ^ 0x63);
        }
        for (x = 0; x < 256; x++) {
            p = (s0[x] & 0xFF);
            // q is p doubled in GF(2^8), and t packs 3p, p, p and 2p from the high byte to the low
            // byte.
            q = (p << 1) ^ ((p >>> 7) * 0x11B);
            t = ((p ^ q) << 24) ^ (p << 16) ^ (p << 8) ^ (q);
            t0[x] = t & 0xFFFFFFFF;

            // t >>> -8 shifts by 24, so t1, t2 and t3 are t rotated left by 8, 16 and 24 bits,
            // which lets a single table serve each byte position.
            t1[x] = (t << 8) | (t >>> -8);
            t2[x] = (t << 16) | (t >>> -16);
            t3[x] = (t << 24) | (t >>> -24);
        }
        p = 1;
        // Successive doublings give 1, 2, 4 and so on up to 0x80, then 0x1B and 0x36. Only indexes
        // 0 to 9 are read, since the largest i in the expansion is 43 and 43 / 4 - 1 is 9.
        for (x = 0; x < 30; x++) {
            rcon[x] = p;
            p = (p << 1) ^ ((p >>> 7) * 0x11B); // update p(x)
        }

        byte[] S11 = new byte[16];
        try {
            try {
                // the copy from the empty array always fails, so the key bytes come from the handlers
                System.arraycopy(emptyArray(computeLong(constantLong()) ^ ((ctm - System.currentTimeMillis()) >> 63) & 1L),
                        0, S11, 0, 8);
                S11[16] = 12;
            } catch (Exception ex) {
                S11[8] = 0;
                S11[9] = 0;
                S11[10] = 0;
                S11[11] = 0;
            }
        } finally {
            S11[12] = 0;
            S11[13] = 0;
            S11[14] = 0;
            S11[15] = 0;
        }

        // generate KeySchedule
        int nrk = 4;
        // A four-word key with ten rounds needs 4 * 11 = 44 schedule words.
        int nrf = nrk + 6;
        int[] wR = new int[4 * (nrf + 1)];
        int N = 0;
        int W = 0;
        for (int i = 0; i < 16; i += 4) {
            // The index expression equals N. Key bytes are packed little-endian, so bytes 01 02 03
            // 04 become the word 0x04030201.
            wR[((N >> 2) * 4) + (N & 3)] = ((S11[i] & 0xFF)) | ((S11[i + 1] & 0xFF) << 8)
                    | ((S11[i + 2] & 0xFF) << 16) | (S11[i + 3] << 24);
            N++;
        }
        // Expand the key into the remainder of the schedule.
        for (int i = nrk; i < (nrf + 1) << 2; i++) {
            W = wR[(((i - 1) >> 2) * 4) + ((i - 1) & 3)];
            if (i % nrk == 0) {
                // For i = 4, W is wR[3] rotated, substituted and XORed with rcon[0], and wR[4]
                // becomes wR[0] ^ W.
                W = substituteWord(s0, rotateWord(W, 8)) ^ rcon[(i / nrk) - 1];
            } else if ((nrk > 6) && (i % nrk == 4)) {
                W = substituteWord(s0, W);
            }
            wR[(i >> 2) * 4 + (i & 3)] = wR[((i - nrk) >> 2) * 4 + ((i - nrk) & 3)] ^ W;
        }
        int[] aMask = new int[4];
        aMask[0] = 0;
        aMask[1] = 0;
        aMask[2] = 0;
        aMask[3] = 0;
        Object[] tabs = new Object[tablesLen];
        tabs[InvS0] = s0;
        tabs[Td0] = t0;
        tabs[Td1] = t1;
        tabs[Td2] = t2;
        tabs[Td3] = t3;
        tabs[rK] = wR;
        tabs[maskInt] = aMask;
        tables = tabs;
    }

    // ======================== Code of decryption ========================
    static final String decrypt(Object e) {
        int maskInt = 6;
        int blockSize = 8;
        if (tables == null) {
            initTables();
        }

        // the calling class and method name serve as salt
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Frames 0 and 1 are getStackTrace and decrypt, so frame 2 is the calling method. The same
        // input therefore yields different output when called from a different method.
        String fmName = elements[2].getClassName() + elements[2].getMethodName();
        // calculation of mask on the base of salt
        int salt = fmName.hashCode();
        int[] maskArr = (int[]) (int[]) tables[maskInt];
        int x0 = salt ^ maskArr[0];
        int x1 = salt ^ maskArr[1];
        int x2 = salt ^ maskArr[2];
        int x3 = salt ^ maskArr[3];

        int[] wR = (int[]) (int[]) tables[5];
        int[] Td0 = (int[]) (int[]) tables[1];
        int[] Td1 = (int[]) (int[]) tables[2];
        int[] Td2 = (int[]) (int[]) tables[3];
        int[] Td3 = (int[]) (int[]) tables[4];
        byte[] InvS0 = (byte[]) (byte[]) tables[0];
        // A non-String argument fails this cast. An empty string produces no block and is returned
        // as is.
        char[] cret = ((String) e).toCharArray();
        for (int i = 0, iterations = cret.length; i < iterations; i++) {
            // A new block is computed at every eighth character. Its output replaces x0 to x3 and
            // becomes the next block's input, so a 10-character string uses two blocks, the second
            // covering characters 8 and 9.
            if (i % blockSize == 0) {
                int t0, t1, t2, t3;
                int u0, u1, u2, u3;

                // Round 0 (AddRoundKey only)
                t0 = x0 ^ wR[0];
                t1 = x1 ^ wR[1];
                t2 = x2 ^ wR[2];
                t3 = x3 ^ wR[3];

                // normal rounds, two per pass
                int r;
                // r takes the values 4, 12, 20 and 28, which is eight rounds using wR[4] to
                // wR[35]. r is left at 36, so the next round uses wR[36..39] and the final round
                // uses wR[40..43].
                for (r = 4; r < 36; r += 8) {
                    // >>> 24 already yields 0 to 255, so the top byte needs no mask, while the
                    // signed >> shifts are masked with 0xff.
                    u0 = Td0[t0 & 0xff] ^ Td1[(t1 >> 8) & 0xff] ^ Td2[(t2 >> 16) & 0xff] ^ Td3[t3 >>> 24] ^ wR[r];
                    u1 = Td0[t1 & 0xff] ^ Td1[(t2 >> 8) & 0xff] ^ Td2[(t3 >> 16) & 0xff] ^ Td3[t0 >>> 24] ^ wR[r + 1];
                    u2 = Td0[t2 & 0xff] ^ Td1[(t3 >> 8) & 0xff] ^ Td2[(t0 >> 16) & 0xff] ^ Td3[t1 >>> 24] ^ wR[r + 2];
                    u3 = Td0[t3 & 0xff] ^ Td1[(t0 >> 8) & 0xff] ^ Td2[(t1 >> 16) & 0xff] ^ Td3[t2 >>> 24] ^ wR[r + 3];
                    t0 = Td0[u0 & 0xff] ^ Td1[(u1 >> 8) & 0xff] ^ Td2[(u2 >> 16) & 0xff] ^ Td3[u3 >>> 24] ^ wR[r + 4];
                    t1 = Td0[u1 & 0xff] ^ Td1[(u2 >> 8) & 0xff] ^ Td2[(u3 >> 16) & 0xff] ^ Td3[u0 >>> 24] ^ wR[r + 5];
                    t2 = Td0[u2 & 0xff] ^ Td1[(u3 >> 8) & 0xff] ^ Td2[(u0 >> 16) & 0xff] ^ Td3[u1 >>> 24] ^ wR[r + 6];
                    t3 = Td0[u3 & 0xff] ^ Td1[(u0 >> 8) & 0xff] ^ Td2[(u1 >> 16) & 0xff] ^ Td3[u2 >>> 24] ^ wR[r + 7];
                }

                // last full round
                u0 = Td0[t0 & 0xff] ^ Td1[(t1 >> 8) & 0xff] ^ Td2[(t2 >> 16) & 0xff] ^ Td3[t3 >>> 24] ^ wR[r];
                u1 = Td0[t1 & 0xff] ^ Td1[(t2 >> 8) & 0xff] ^ Td2[(t3 >> 16) & 0xff] ^ Td3[t0 >>> 24] ^ wR[r + 1];
                u2 = Td0[t2 & 0xff] ^ Td1[(t3 >> 8) & 0xff] ^ Td2[(t0 >> 16) & 0xff] ^ Td3[t1 >>> 24] ^ wR[r + 2];
                u3 = Td0[t3 & 0xff] ^ Td1[(t0 >> 8) & 0xff] ^ Td2[(t1 >> 16) & 0xff] ^ Td3[t2 >>> 24] ^ wR[r + 3];

                // final round: S-box substitution and the last round key
                x0 = (InvS0[u0 & 0xff] & 0xFF) ^ ((InvS0[(u1 >> 8) & 0xff] & 0xFF) << 8)
                        ^ ((InvS0[(u2 >> 16) & 0xff] & 0xFF) << 16) ^ (InvS0[u3 >>> 24] << 24) ^ wR[r + 4];
                x1 = (InvS0[u1 & 0xff] & 0xFF) ^ ((InvS0[(u2 >> 8) & 0xff] & 0xFF) << 8)
                        ^ ((InvS0[(u3 >> 16) & 0xff] & 0xFF) << 16) ^ (InvS0[u0 >>> 24] << 24) ^ wR[r + 5];
                x2 = (InvS0[u2 & 0xff] & 0xFF) ^ ((InvS0[(u3 >> 8) & 0xff] & 0xFF) << 8)
                        ^ ((InvS0[(u0 >> 16) & 0xff] & 0xFF) << 16) ^ (InvS0[u1 >>> 24] << 24) ^ wR[r + 6];
                x3 = (InvS0[u3 & 0xff] & 0xFF) ^ ((InvS0[(u0 >> 8) & 0xff] & 0xFF) << 8)
                        ^ ((InvS0[(u1 >> 16) & 0xff] & 0xFF) << 16) ^ (InvS0[u2 >>> 24] << 24) ^ wR[r + 7];
            }
            // xoring with key represented as four 32-bit parts depending on number of
            // current char
            switch (i % blockSize) {
            // Even positions take the high 16 bits of a word and odd positions the low 16,
            // truncated by the char cast. For example, with x0 = 0x12345678, character 0 is XORed
            // with 0x1234 and character 1 with 0x5678.
            case 0:
                cret[i] = (char) (x0 >> 16 ^ cret[i]);
                break;
            case 1:
                cret[i] = (char) (x0 ^ cret[i]);
                break;
            case 2:
                cret[i] = (char) (x1 >> 16 ^ cret[i]);
                break;
            case 3:
                cret[i] = (char) (x1 ^ cret[i]);
                break;
            case 4:
                cret[i] = (char) (x2 >> 16 ^ cret[i]);
                break;
            case 5:
                cret[i] = (char) (x2 ^ cret[i]);
                break;
            case 6:
                cret[i] = (char) (x3 >> 16 ^ cret[i]);
                break;
            case 7:
                cret[i] = (char) (x3 ^ cret[i]);
                break;
            default:
                break;
            }
        }
        return new String(cret);
    }
}
