/*
 * Turns a string into another of the same length by XORing each char with 16 bits of a keystream.
 * On the first call initTables builds an S-box, four round lookup tables and an expanded key and
 * stores them in the static tables array. decrypt then seeds a 128-bit block from the hash of its
 * caller's class and method name, runs it through AES-style rounds, and uses the block's four
 * words for eight chars before encrypting the block again. Because the caller's identity feeds the
 * seed, the same input can give different output from different calling methods.
 */
package com.aspose.email.internal.encoding;

public class AesStringCipher
{
    static final String decrypt(Object input)
    {
        // The tables are built once on first use and reused by later calls.
        if (tables == null)
        {
            initTables();
        }

        Object[] arr = tables;
        // Index 0 is getStackTrace and index 1 is decrypt itself, so index 2 is the method that
        // called decrypt.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // the calling class and method select the starting block
        int hashCode = (trace[2].getClassName() + trace[2].getMethodName()).hashCode();
        // arr[6] holds the four starting words that initTables stores.
        int X0 = hashCode ^ ((int[])arr[6])[0];
        int X1 = hashCode ^ ((int[])arr[6])[1];
        int X2 = hashCode ^ ((int[])arr[6])[2];
        int X3 = hashCode ^ ((int[])arr[6])[3];
        int[] keys = (int[])arr[5];
        int[] T1 = (int[])arr[1];
        int[] T2 = (int[])arr[2];
        int[] T3 = (int[])arr[3];
        int[] T4 = (int[])arr[4];
        byte[] S =  (byte[])arr[0];
        // The cast requires a String; the work is done on the copy from toCharArray, so input is
        // left as it was.
        char[] text = ((String)input).toCharArray();
        int i = 0;
        int e = text.length;
        while (i < e)
        {
            if (i % 8 == 0)
            {
                // encrypt the block in place; each block covers 8 chars
                int s0 = X0 ^ keys[0];
                int s1 = X1 ^ keys[1];
                int s2 = X2 ^ keys[2];
                int s3 = X3 ^ keys[3];
                int rk;

                // Four passes of two rounds each use round keys 4 to 35; one more full round uses
                // 36 to 39 and the S-box-only final round 40 to 43, matching the 44 words of a
                // 10-round key.
                for (rk = 4; rk < 36; rk += 8)
                {
                    int F1 = T1[s0 & 0xFF] ^ T2[s1 >> 8 & 0xFF] ^ T3[s2 >> 16 & 0xFF] ^ T4[s3 >>> 24] ^ keys[rk];
                    int F2 = T1[s1 & 0xFF] ^ T2[s2 >> 8 & 0xFF] ^ T3[s3 >> 16 & 0xFF] ^ T4[s0 >>> 24] ^ keys[rk + 1];
                    int F3 = T1[s2 & 0xFF] ^ T2[s3 >> 8 & 0xFF] ^ T3[s0 >> 16 & 0xFF] ^ T4[s1 >>> 24] ^ keys[rk + 2];
                    int F4 = T1[s3 & 0xFF] ^ T2[s0 >> 8 & 0xFF] ^ T3[s1 >> 16 & 0xFF] ^ T4[s2 >>> 24] ^ keys[rk + 3];
                    s0 = T1[F1 & 0xFF] ^ T2[F2 >> 8 & 0xFF] ^ T3[F3 >> 16 & 0xFF] ^ T4[F4 >>> 24] ^ keys[rk + 4];
                    s1 = T1[F2 & 0xFF] ^ T2[F3 >> 8 & 0xFF] ^ T3[F4 >> 16 & 0xFF] ^ T4[F1 >>> 24] ^ keys[rk + 5];
                    s2 = T1[F3 & 0xFF] ^ T2[F4 >> 8 & 0xFF] ^ T3[F1 >> 16 & 0xFF] ^ T4[F2 >>> 24] ^ keys[rk + 6];
                    s3 = T1[F4 & 0xFF] ^ T2[F1 >> 8 & 0xFF] ^ T3[F2 >> 16 & 0xFF] ^ T4[F3 >>> 24] ^ keys[rk + 7];
                }

                int R1 = T1[s0 & 0xFF] ^ T2[s1 >> 8 & 0xFF] ^ T3[s2 >> 16 & 0xFF] ^ T4[s3 >>> 24] ^ keys[rk];
                int R2 = T1[s1 & 0xFF] ^ T2[s2 >> 8 & 0xFF] ^ T3[s3 >> 16 & 0xFF] ^ T4[s0 >>> 24] ^ keys[rk + 1];
                int R3 = T1[s2 & 0xFF] ^ T2[s3 >> 8 & 0xFF] ^ T3[s0 >> 16 & 0xFF] ^ T4[s1 >>> 24] ^ keys[rk + 2];
                int R4 = T1[s3 & 0xFF] ^ T2[s0 >> 8 & 0xFF] ^ T3[s1 >> 16 & 0xFF] ^ T4[s2 >>> 24] ^ keys[rk + 3];

                // The final round substitutes bytes through S instead of the T tables; the result
                // replaces the block, so each group of eight chars uses the encryption of the
                // previous block, in output-feedback fashion.
                X0 = S[R1 & 0xFF] & 0xFF ^ (S[R2 >> 8 & 0xFF] & 0xFF) << 8
                        ^ (S[R3 >> 16 & 0xFF] & 0xFF) << 16 ^ S[R4 >>> 24] << 24 ^ keys[rk + 4];
                X1 = S[R2 & 0xFF] & 0xFF ^ (S[R3 >> 8 & 0xFF] & 0xFF) << 8
                        ^ (S[R4 >> 16 & 0xFF] & 0xFF) << 16 ^ S[R1 >>> 24] << 24 ^ keys[rk + 5];
                X2 = S[R3 & 0xFF] & 0xFF ^ (S[R4 >> 8 & 0xFF] & 0xFF) << 8
                        ^ (S[R1 >> 16 & 0xFF] & 0xFF) << 16 ^ S[R2 >>> 24] << 24 ^ keys[rk + 6];
                X3 = S[R4 & 0xFF] & 0xFF ^ (S[R1 >> 8 & 0xFF] & 0xFF) << 8
                        ^ (S[R2 >> 16 & 0xFF] & 0xFF) << 16 ^ S[R3 >>> 24] << 24 ^ keys[rk + 7];
            }

            // Each word covers two chars, its high 16 bits for the even position and its low 16
            // bits for the odd one; i = 5 uses the low half of X2.
            switch (i % 8)
            {
            case 0:
                text[i] = (char)(X0 >> 16 ^ text[i]);
                break;
            case 1:
                text[i] = (char)(X0 ^ text[i]);
                break;
            case 2:
                text[i] = (char)(X1 >> 16 ^ text[i]);
                break;
            case 3:
                text[i] = (char)(X1 ^ text[i]);
                break;
            case 4:
                text[i] = (char)(X2 >> 16 ^ text[i]);
                break;
            case 5:
                text[i] = (char)(X2 ^ text[i]);
                break;
            case 6:
                text[i] = (char)(X3 >> 16 ^ text[i]);
                break;
            case 7:
                text[i] = (char)(X3 ^ text[i]);
                break;
            }

            i++;
        }

        String message = new String(text);
        return message;
    }

    private static final int rotateRight(final int value,
                                         final int shift)
    {
        // Java uses only the low five bits of a shift count, so -shift acts as 32 - shift;
        // rotateRight(x, 8) moves the low byte to the top.
        return value >>> shift | value << -shift;
    }

    private static final long getSeed()
    {
        return 6881961280408979289L;
    }

    private static final long mix(final long value)
    {
        long result = -8590955972474988211L;
        try
        {
            // always divides by zero
            long quotient = value / (value - value);
        }
        catch (Exception ex)
        {
            result += -2248562859656326376L;
        }
        return result;
    }

    private static final byte[] emptyBytes(final long length)
    {
        return new byte[] {};
    }

    /**
     * Passes each of the four bytes of w through S and reassembles them in the same positions,
     * byte 0 least significant.
     */
    private static final int readWord(final byte[] S, final int w)
    {
        int a = 0x00ff & (int)(0x000000ff & S[w & 0x000000ff]);
        int b = (0x00ff & (int)(0x000000ff & S[w >> 8 & 0x000000ff])) << 8;
        int c = (0x00ff & (int)(0x000000ff & S[w >> 16 & 0x000000ff])) << 16;
        int d = (int)(0x000000ff & S[w >> 24 & 0x000000ff]) << 24;

        return c | d | b | a;
    }

    private static final void initTables()
    {
        final int[] poly = new int[256];
        {
            // poly[i] is 3 to the power i in GF(2^8): x ^ (x << 1) multiplies by 3, and (x >>> 7)
            // * 283 XORs in the reduction polynomial whenever bit 8 would be set.
            for (int i = 0, x = 1; i < 256; i++)
            {
                poly[i] = x;
                x = x ^ (x << 1) ^ ((x >>> 7) * 283);
            }
        }

        final byte[] S = new byte[256];
        final int[] T1 = new int[256];
        final int[] T2 = new int[256];
        final int[] T3 = new int[256];
        final int[] T4 = new int[256];
        final int[] keys = new int[30];
        {
            S[0] = (byte)0x63;

            // 3^(255 - i) is the field inverse of 3^i, and the doubled p makes the right shifts
            // act as rotations for the affine step; 0 has no inverse, so S[0] is set first.
            for (int i = 0; i < 255; i++)
            {
                int p = poly[255 - i];
                p |= p << 8;
                S[poly[i]] = (byte)(p ^ (p >> 4) ^ (p >> 5) ^ (p >> 6) ^ (p >> 7) ^ 0x63);
            }

            for (int i = 0; i < 256; ++i)
            {
                int S0 = (int)(0x000000FF & S[i]);

                // S1 is 2 times S0 in the field; T1 packs 3·s, s, s and 2·s from the high byte to
                // the low byte.
                int S1 = (S0 << 1) ^ ((S0 >>> 7) * 283);

                T1[i] = ((S0 ^ S1) << 24 ^ (S0 << 16) ^ (S0 << 8) ^ S1) & 0xffffffff;
                // T2 to T4 are T1 rotated left by 8, 16 and 24 bits, since >>> -8 shifts by 24.
                T2[i] = (T1[i] << 8) | (T1[i] >>> -8);
                T3[i] = (T1[i] << 16) | (T1[i] >>> -16);
                T4[i] = (T1[i] << 24) | (T1[i] >>> -24);
            }

            // Successive powers of 2 in the field serve as round constants; the key expansion
            // below uses only the first ten.
            for (int r = 0, rcon = 1; r < 30; r++)
            {
                keys[r] = rcon;
                rcon = (rcon << 1) ^ ((rcon >>> 7) * 283);
            }
        }
        
        final byte[] key = new byte[16];
        {
            try
            {
                try
                {
                    final long a = Long.MAX_VALUE - System.currentTimeMillis();
                    final long b = mix(getSeed());
                    // copying from the empty array always throws
                    System.arraycopy(emptyBytes(b ^ a >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 89;
                }
                catch (Exception ex)
                {
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                }
            }
            finally
            {
                key[12] = 0;
                key[13] = 0;
                key[14] = 0;
                key[15] = 0;
            }
        }

        // Four key words and ten rounds give (10 + 1) * 4 = 44 expanded words.
        final int D = 4, Z = D + 6; // key words, rounds

        int[] w = new int[(Z + 1) * D];
        {
            int i = 0, r = 0, t = 0, d = 0;

            // With D = 4, (i >> 2) * D + (i & 3) equals i; each word takes four key bytes
            // little-endian.
            for (; d < D ; ++d, ++i)
            {
                w[(i >> 2) * D + (i & 3)] = (0x000000FF & (int)key[r]) |
                                            (int)(0x000000FF & key[r + 1]) << 8 |
                                            (int)(0x000000FF & key[r + 2]) << 16 |
                                            (int)key[r + 3] << 24;
                r += 4;
            }

            for (; d < (Z + 1) << 2; ++d)
            {
                t = w[(d - 1 >> 2) * D + (d - 1 & 3)];

                // Every fourth word is rotated, substituted and XORed with a round constant, so d
                // = 4 uses keys[0] and d = 40 uses keys[9]; the D > 6 branch never runs, since D
                // is 4.
                if (d % D == 0)
                {
                    t = rotateRight(t, 8);
                    t = readWord(S, t) ^ (int)keys[d / D - 1];
                }
                else if (D > 6 && d % D == 4)
                {
                    t = readWord(S, t);
                }

                w[(d >> 2) * D + (d & 3)] = w[(d - D >> 2) * D + (d - D & 3)] ^ t;
            }
        }

        // Layout read by decrypt: 0 is S, 1 to 4 are the T tables, 5 is the expanded key and 6 is
        // the starting block.
        tables = new Object[] {S, T1, T2, T3, T4, w, new int[] {
            0x00000000, 0x00000000, 0x00000000, 0x00000000,
        }};
    }

    private static Object[] tables;
}
