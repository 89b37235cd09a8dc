package org.bouncycastle.asn1.teletrust;

/**
 * Decodes string constants with an AES-128 keystream whose input block is
 * mixed with the calling class and method name.
 */
public class TeleTrusTNamedCurves$4$0 {
    private static Object[] L = null;
    // rotates i right by n bits
    private static final int c(final int i, final int n) {
        int a = i;
        int b = n;
        // With n = 8, as in the key schedule, the low byte moves to the top: 0x11223344 becomes
        // 0x44112233.
        return a >>> b | (a << (32+  -b));
    }
    // applies the S-box to each byte of the word
    private static final int t(final byte[] byteSBox, final int i) {
        // The top byte is not masked because shifting left by 24 pushes any sign-extended bits out
        // of the int.
        return byteSBox[i & 0xFF] & 0xFF | (byteSBox[i >> 8 & 0xFF] & 0xFF) << 8
                | (byteSBox[i >> 16 & 0xFF] & 0xFF) << 16 | byteSBox[i >> 24 & 0xFF] << 24;
    }
    private static final byte[] Y(final long x) {
        final byte[] bYTES = new byte[] {};
        return bYTES;
    }
    private static final long Q() {
        return 8304803152570390635L;
    }
    private static final long U(final long x) {
        final long aMIX = -3463722691767128671L;
        final long bMIX = -2899120202303817565L;
        long i = aMIX;
        try {
            long quotient = x / (x - x);
        } catch (Exception e) {
            // the division above always fails
            i += bMIX;
        }
        return i;
    }
    /**
     * Fills L once, in this order: the S-box built from power tables, the round tables, the round
     * constants, the 44-word key schedule, and then the fixed starting block.
     */
    private static final void I() {
        long finish = Long.MAX_VALUE;
        final byte[] byteSBox = new byte[256];
        final int[] sBox = new int[256];
        final int[] Tinv0 = (new int[256]);
        final int[] Tinv1 = (new int[256]);
        final int[] Tinv2 = (new int[256]);
        final int[] Tinv3 = (new int[256]);
        final int[] rcon = new int[30];
        // For now sBox holds successive powers of 3 in GF(2^8). Each step computes xt·3 as xt ^
        // xt·2, reducing by 0x11B when bit 7 shifts out, giving 1, 3, 5, 15, 17 and so on.
        for (int j = 0, xt = 1; j < 256; ++j) {
            sBox[j] = xt;
            xt = xt ^ (xt << 1) ^ ((xt >>> 07) * 0x011B);
        }
        // Zero has no multiplicative inverse, so its entry is set directly to 99 (0x63), the
        // affine constant alone.
        byteSBox[0] = 99;
        for (int j = 0; j < 255; ++j) {
            // sBox[255 - j] is the inverse of sBox[j] because the powers of 3 repeat every 255
            // steps. Copying y into its high byte lets the right shifts act as 8-bit rotations in
            // the affine step.
            int y = sBox[255 - j];
            y |= y << 8;
            byteSBox[sBox[j]] = (byte)(y ^ (y >> 4) ^ (y >> 5)
                    ^ (y >> 6) ^ (y >> 7) ^ 0x63);
        }
        for (int j = 0; j < 256; ++j) {
            final int sBoxV = byteSBox[j] & 0xFF;
            // x is 2·s with the 0x11B reduction and x2 is 3·s, packed from low byte to high as 2s,
            // s, s, 3s. Tinv1 to Tinv3 are that word rotated left by 8, 16 and 24 bits, so one
            // lookup per byte serves each column position.
            final int x = sBoxV << 1 ^ ((sBoxV >>> 07) * 0x011B);
            final int x2 = x ^ sBoxV;
            final int x4 = (x2 << 24) ^ (sBoxV << 16) ^ (sBoxV << 8) ^ x;
            final int x5 = x4 & 0xFFFFFFFF;
            Tinv0[j] = x5;
            Tinv1[j] = (x5 << 8 ) | (x5 >>> 24);
            Tinv2[j] = (x5 << 16) | (x5 >>> 16);
            Tinv3[j] = (x5 << 24) | (x5 >>>  8);
        }
        // Round constants come from repeated doubling: 1, 2, 4 up to 0x80, then 0x1B and 0x36.
        // Only the first ten are read.
        for (int j = 0, xt = 1; j < rcon.length; ++j) {
          rcon[j] = xt;
          xt = (int)(xt << 1 ^ (xt >>> 07) * 0x011B );
        }
        // Bytes 0 to 7 are meant to come from the copy and bytes 8 to 15 are set directly; the
        // finally block fills 12 to 15 even when the copy throws.
        byte[] kbk = new byte[16];
        // key bytes (placeholder values)
        try {
            kbk[0x08] = (byte)0;
            kbk[0x09] = (byte)0;
            kbk[10] = (byte)0;
            kbk[11] = (byte)0;
            // The time term is the sign bit of finish minus the current time, XORed into the seed
            // before Y is called.
            System.arraycopy(Y(U(Q()) ^ ((finish - System.currentTimeMillis()) >> 63 & 1)), 0, kbk, 0, 8);
        } catch (Exception e) {
            // the seed bytes are empty, so the copy always fails
        } finally {
            kbk[12] = (byte)0;
            kbk[13] = (byte)0;
            kbk[14] = (byte)0;
            kbk[15] = (byte)0;
        }
        byte[] key = kbk;
        // Four key words give ten rounds, so ke needs 4 × 11 = 44 words.
        int keyLen = 4;
        int ROUNDS = keyLen + 6;
        final int[] ke = new int[4 * (ROUNDS + 1)];
        // Packs the 16 key bytes little-endian into ke[0] to ke[3]; (k >> 2) * 4 + (k & 3) equals
        // k, so the index is plain.
        for (int i = 0, k = 0; i < key.length; i += 4, k++)
                ke[(k >> 2) * 4 + (k & 3)] = (key[i+0] & 0xFF) | ((key[i+1] & 0xFF) <<  8) |
                                             ((key[i+2] & 0xFF) << 16) | (key[i+3] << 24);
        // Each word j is word j-4 XOR a temp. On every fourth word the temp is the previous word
        // rotated right by 8, run through the S-box and XORed with rcon, e.g. ke[4] = ke[0] ^
        // t(c(ke[3], 8)) ^ rcon[0]. With keyLen = 4 the keyLen > 6 branch is never taken.
        for (int j = keyLen, r; j < ((ROUNDS + 1) << 2); j++) {
                r = ke[((j - 1) >> 2) * 4 + ((j - 1) & 3)];
                if (j % keyLen == 0) { r = t(byteSBox, c(r, 8)) ^ rcon[(j / keyLen) - 1];
                                  } else if ((keyLen > 6) && (j % keyLen == 4)) { r = t(byteSBox, r); }
                ke[(j >> 2) * 4 + (j & 3)] = ke[((j - keyLen) >> 2) * 4 + ((j - keyLen) & 3)] ^ r; }

        // Starting state shared by every call; M XORs each of its four words with the caller hash
        // before encrypting.
        final int[] initialBlock = new int[] {-2073141301,-1911662327,911072700,1132218798};
        L = new Object[] { byteSBox, Tinv0, Tinv1, Tinv2, Tinv3, ke, initialBlock };
    }
    /**
     * Returns the input with each char XORed against the keystream. o must be a String, or the
     * cast throws before the try block is reached.
     */
    static final String M(Object o) {
        if (null == L) I();
        {final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                // ste[2] is read as the frame that called M, so the same text decodes differently
                // in different callers. The one hash is XORed into all four state words.
                final int STRMIX = (ste[2].getClassName() + ste[2].getMethodName()).hashCode();

                final int[] initialBlock = (int[])(L[6]);

                int s0 = initialBlock[0] ^ STRMIX;
                int s1 = initialBlock[1] ^ STRMIX;
                int s2 = initialBlock[2] ^ STRMIX;
                int s3 = initialBlock[3] ^ STRMIX;

                int t0, t1, t2, t3;

                int[] Tinv0 = (int[])(L[1]);
                int[] Tinv1 = (int[])(L[2]);
                int[] Tinv2 = (int[])(L[3]);
                int[] Tinv3 = (int[])(L[4]);
                byte[] sBox = (byte[])(L[0]);
                // kIdx walks through ke. It restarts at 4 for each block, the nine rounds use
                // ke[4] to ke[39], and the final round uses ke[40] to ke[43].
                int kIdx = 4;


                {char[] cIn = ((String)o).toCharArray();
                        try {
                                for (int i = 0, slen = cIn.length; i < slen; i++) {
                                        // every 8 chars the block is encrypted again to give the next keystream
                                        if (i % 8 == 0) {
                                                t0 = 0x0; t1 = 0x0; t2 = 0x0; t3 = 0x00000000;

                                                // Initial round key: the state is XORed with ke[0]
                                                // to ke[3]. The cipher output overwrites s0 to s3,
                                                // so each block is the input for the next, as in
                                                // output-feedback mode.
                                                t0 = s0 ^ (((int[])(L[5]))[0]);
                                                t1 = s1 ^ (((int[])(L[5]))[1]);
                                                t2 = s2 ^ (((int[])(L[5]))[2]);
                                                t3 = s3 ^ (((int[])(L[5]))[3]);
                                                kIdx = 4;
                                                // nine full rounds, the last round follows below
                                                for (int r = 0; r < 9; r++) {
                                                        int s0T00 = Tinv0[t0 & 0xFF];
                                                        int s0T01 = Tinv1[(t1 >> 8) & 0xFF];
                                                        int s0T02 = (Tinv2[(t2 >> 16) & 0xFF]);
                                                        // The top byte uses >>> 24, which already yields 0
                                                        // to 255, so it needs no mask.
                                                        int s0T03 = (Tinv3[(t3 >>> 24)]);
                                                        int q0 = (s0T00 ^ s0T01 ^ s0T02 ^ s0T03) ^ (((int[])(L[5]))[kIdx++]);

                                                        int s1T10 = Tinv0[t1 & 0xFF];
                                                        int s1T11 = Tinv1[(t2 >> 8)         & 0xFF];
                                                        int s1T12 = Tinv2[(t3 >> 16)        & 0xFF];
                                                        int s1T13 = Tinv3[(t0 >>> 24)              ];
                                                        int q1 =  (s1T10 ^ s1T11 ^ s1T12 ^ s1T13) ^ (((int[])(L[5]))[kIdx++]);

                                                        int s2T20 = Tinv0[t2 & 0xFF];
                                                        int s2T21 = Tinv1[(t3 >> 8)       & 0xFF];
                                                        int s2T22 = Tinv2[(t0 >> 16)      & 0xFF];
                                                        int s2T23 = Tinv3[(t1 >>> 24)            ];
                                                        int q2 =   (s2T20 ^ s2T21 ^ s2T22 ^ s2T23) ^  (((int[])(L[5]))[kIdx++]);

                                                        int s3T30 = Tinv0[t3 & 0xFF];
                                                        int s3T31 = Tinv1[(t0 >> 8)              & 0xFF];
                                                        int s3T32 = Tinv2[(t1 >> 16)             & 0xFF];
                                                        int s3T33 = Tinv3[(t2 >>> 24)                   ];
                                                        int q3 =    (s3T30 ^ s3T31 ^ s3T32 ^ s3T33) ^  (((int[])(L[5]))[kIdx++]);

                                                        t0 = q0;
                                                        t1 = q1;
                                                        t2 = q2;
                                                        t3 = q3;
                                                }
                                                // The final round has no column mixing, so each
                                                // output byte is a plain S-box lookup. The top byte
                                                // skips & 0xFF because << 24 shifts its sign bits
                                                // out.
                                                s0 = ((int)(((sBox[((t0) & 0xFF)] & 0xFF))
                                                        ^ (((int)(sBox[(t1 >>  8) & 0xFF] & 0xFF)) << 8)
                                                        ^ (((int)(sBox[(t2 >> 16) & 0xFF] & 0xFF)) << 16)
                                                        ^ (((int)((sBox[t3 >>> 24       ]))) << 24))) ^ (((int[])(L[5]))[kIdx++]);
                                                s1 = ((int)(((sBox[((t1) & 0xFF)] & 0xFF))
                                                        ^ (((int)(sBox[(t2 >>  8) & 0xFF] & 0xFF)) << 8)
                                                        ^ (((int)(sBox[(t3 >> 16) & 0xFF] & 0xFF)) << 16)
                                                        ^ (((int)((sBox[t0 >>> 24        ]))) << 24))) ^ (((int[])(L[5]))[kIdx++]);
                                                s2 = ((int)(((sBox[((t2) & 0xFF)] & 0xFF))
                                                        ^ (((int)(sBox[(t3 >>  8) & 0xFF] & 0xFF)) << 8)
                                                        ^ (((int)(sBox[(t0 >> 16) & 0xFF] & 0xFF)) << 16)
                                                        ^ (((int)((sBox[t1 >>> 24        ]))) << 24))) ^ (((int[])(L[5]))[kIdx++]);
                                                s3 = ((int)(((sBox[((t3) & 0xFF)] & 0xFF))
                                                        ^ (((int)(sBox[(t0 >>  8) & 0xFF] & 0xFF)) << 8)
                                                        ^ (((int)(sBox[(t1 >> 16) & 0xFF] & 0xFF)) << 16)
                                                        ^ (((int)((sBox[t2 >>> 24        ]))) << 24))) ^ (((int[])(L[5]))[kIdx++]);
                                        }
                                        int ashort = 0;
                                        // Each block yields eight 16-bit values, the high half of
                                        // each word first. For example, i = 9 gives i % 8 = 1, the
                                        // low half of s0 in the second block.
                                        switch( i % 8 ) {
                                        case 0:
                                                ashort = s0 >> 16;
                                                break;
                                        case 1:
                                                ashort = s0;
                                                break;
                                        case 2:
                                                ashort = s1 >> 16;
                                                break;
                                        case 3:
                                                ashort = s1;
                                                break;
                                        case 4:
                                                ashort = s2 >> 16;
                                                break;
                                        case 5:
                                                ashort = s2;
                                                break;
                                        case 6:
                                                ashort = s3 >> 16;
                                                break;
                                        case 7:
                                                ashort = s3;
                                                break;
                                        default: break;
                                        };
                                        // The compound assignment narrows back to char, so only
                                        // the low 16 bits of ashort count. For s0 >> 16 those are
                                        // the upper half of s0, and the sign-extended bits fall
                                        // away.
                                        cIn[i] ^= ashort;
                                }
                        } catch (Exception e) {
                                // a failing step leaves the rest of the text as it is
                        }
                        // The output has the same length as the input; an empty input skips the
                        // loop and comes back empty.
                        return new String(cIn);}}
    }
}
