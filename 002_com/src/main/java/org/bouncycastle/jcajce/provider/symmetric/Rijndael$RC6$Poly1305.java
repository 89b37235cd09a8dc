/*
 * Decodes strings by XOR with a keystream from an AES-style block cipher whose tables this class
 * builds itself. The first call to L runs y, which computes the S-box, four round tables, round
 * constants and a 44-word expanded key, then caches them in x with a four-word seed. Each L call
 * mixes the hash of its caller's class and method name into that seed. It then encrypts the state
 * once per eight characters and XORs 16-bit halves of the output into the characters, so the same
 * tag gives different text at different call sites.
 */
package org.bouncycastle.jcajce.provider.symmetric;

public class Rijndael$RC6$Poly1305
{
    /**
     * Null until the first L call. After that it holds, in order: S-box, T0 to T3, expanded key
     * words, and the seed that L reads at index 6.
     */
    private static Object[] x;

    /**
     * Rotates right by bits; Java takes a negative shift count modulo 32, so j(v, 8) is v << 24 |
     * v >>> 8, moving the low byte to the top.
     */
    private final static int j(int value, int bits)
    {
        return (value >>> bits) | (value << -bits);
    }

    /**
     * Passes each byte of word through table and packs the results back into the same byte
     * positions. The top byte is sign-extended but shifted by 24, so no stray bits remain. With a
     * 256-entry table and every index masked to 0 to 255, the lookups stay in range.
     */
    private final static int D(byte[] table, int word)
    {
        int result = table[10] << 16;
        try
        {
            result = (table[word & 0xFF] & 0xFF) | ((table[(word >> 8) & 0xFF] & 0xFF) << 8) |
                   ((table[(word >> 16) & 0xFF] & 0xFF) << 16) | (((int)table[(word >> 24) & 0xFF]) << 24);
        }
        catch (Throwable e)
        {
            try
            {
                return (((int)table[word & 0x7F]) >> 8);
            }
            catch (Throwable e2)
            {
                // falls back to the value read before the lookup
            }
        }
        return result;
    }

    private final static byte[] F(long value)
    {
        return new byte[]{};
    }

    /**
     * Returns the same value for every input: the starting constant plus the one added in the
     * catch, with long overflow wrapping.
     */
    private final static long G(long in)
    {
        long result = 8155312946267913153L;
        try
        {
            // divides by zero, so the catch branch always runs
            long val = in / (in - in);
        }
        catch (Exception e)
        {
            result += 6081931794034641234L;
        }
        return result;
    }

    private final static long o()
    {
        return -7862777762202956363L;
    }

    /**
     * Builds every table and the expanded key, and stores them in x. The steps must run in this
     * order, because the round tables read S and the key expansion reads both S and RCON.
     */
    private final static void y()
    {
        int[] ALOG = new int[256];
        byte[] S = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] RCON = new int[30];

        int t = 1;
        for (int i = 0; i < 256; ++i)
        {
            ALOG[i] = t;

            // Multiplies t by 3 in GF(2^8) modulo 0x11B, so ALOG[i] is 3 to the power i. The (t
            // >>> 7) * 0x11B term removes bit 8 whenever t << 1 sets it, which keeps t below 256.
            t = t ^ (t << 1) ^ ((t >>> 7) * 0x11B);
        }
        // Zero has no inverse in the field, so its entry is set directly and the loop below skips
        // it.
        S[0] = (byte)0x63;
        try
        {
            for (int j = 0; j < 255; ++j)
            {
                // Because 3 has order 255, ALOG[255 - j] is the inverse of ALOG[j]. Copying the
                // byte into the upper half of q lets the shifts act as byte rotations for the
                // affine step.
                int temp = ALOG[255 - j];
                int p = temp;
                int q = p;
                q |= p << 8;
                q ^= (q >> 4) ^ (q >> 5) ^ (q >> 6) ^ (q >> 7);
                S[ALOG[j]] = (byte)(q ^ 0x63);
            }

            for (int t3 = 0; t3 < 256; t3++)
            {
                int a = (int)S[t3] & 0xff;
                // t is a doubled in GF(2^8), and u1 = a ^ t is a tripled.
                t = (a << 1) ^ ((a >>> 7) * 0x11b);

                int u1 = a ^ t;
                // Packs, from low byte to high, 2a, a, a, 3a. T1 to T3 hold this word rotated left
                // by 8, 16 and 24 bits.
                int word = t ^ (a << 8) ^ (a << 16) ^ (u1 << 24);

                T0[t3] = word;
                T1[t3] = word = (word << 8) | (word >>> -8);
                T2[t3] = word = (word << 8) | (word >>> -8);
                T3[t3] = word = (word << 8) | (word >>> -8);
            }

            // Successive doublings starting at 1. Only RCON[0] to RCON[9] are read, because z / b
            // - 1 runs from 0 to 9 for z from 4 to 40.
            int rcon = 1;
            for (int k = 0; k < 30; k++)
            {
                RCON[k] = rcon;
                rcon = (rcon << 1) ^ ((rcon >>> 7) * 0x11b);
            }
        }
        catch (Exception e)
        {
            // table setup stops at the first failure
        }

        byte[] key = new byte[16];
        try
        {
            try
            {
                byte[] tempLong1 = F(G(o()) ^
                        (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1l);

                // F returns an empty array, so this copy fails and the catch fills the key
                System.arraycopy(tempLong1, 0, key, 0, 8);

                key[16] = (byte)0xb5;
            }
            catch (Exception e)
            {
                key[8] = (byte)0x92;
                key[9] = (byte)0xe1;
                key[10] = (byte)0xcd;
                key[11] = (byte)0x48;
            }
        }
        finally
        {
            // The finally block runs whether or not the inner try throws, so key bytes 12 to 15
            // are set on every path.
            key[12] = (byte)0xb8;
            key[13] = (byte)0x0d;
            key[14] = (byte)0x4d;
            key[15] = (byte)0xb5;
        }

        // b is the key length in words and r the round count, so (r + 1) * 4 gives 44 expanded
        // words.
        int b = 4;
        int r = b + 6;

        int[] KW = new int[(r + 1) * 4];

        try
        {
            try
            {
                // For w from 0 to 3 the index works out to w, so KW[0] to KW[3] take the key as
                // little-endian words, with key[n] in the low byte.
                for (int w = 0, n = 0; n < 16; n += 4, w++)
                {
                    KW[((w >> 2) * 4 + w) & 3] =
                            (((int)(key[n]) & 0xff) | (((int)(key[n + 1]) & 0xff) << 8) |
                            (((int)(key[n + 2]) & 0xff) << 16) | (((int)(key[n + 3])) << 24));
                }
            }
            catch (Exception e)
            {
                // expansion goes on with the words loaded so far
            }

            // Each word z is word z - 4 XORed with word z - 1. At every fourth word, z - 1 is
            // first rotated, substituted and XORed with a round constant. The index arithmetic on
            // both sides reduces to plain z and z - 1. With b = 4 the b > 6 branch never runs.
            for (int z = b; z < (r + 1) << 2; z++)
            {
                int tmpWord = KW[((z - 1) >> 2) * 4 + ((z - 1) & 3)];

                if (z % b == 0)
                {
                    tmpWord = D(S, j(tmpWord, 8)) ^ RCON[(z / b) - 1];
                }
                else if (b > 6 && z % b == 4)
                {
                    tmpWord = D(S, tmpWord);
                }

                KW[(z >> 2) * 4 + (z & 3)] =
                    KW[((z - b) >> 2) * 4 + ((z - b) & 3)] ^ tmpWord;
            }
        }
        catch (Exception e)
        {
            // key expansion stops at the first failure
        }

        x = new Object[]{S, T0, T1, T2, T3, KW, new int[]{618075158, -1781187066, 1373770497, -1260336291}};
    }

    // Decodes with a keystream seeded by the calling class and method name
    static final String L(Object tag)
    {
        // Tables are built lazily on the first decode and reused afterwards.
        if (x == null)
        {
            y();
        }

        // Frame 0 is getStackTrace and frame 1 is L, so frame 2 is L's caller. Its class and
        // method names are joined without a separator.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        String s = ste[2].getClassName() + ste[2].getMethodName();

        int hashCode = s.hashCode();

        // The same caller hash is XORed into all four seed words, so only the call site varies the
        // keystream.
        int[] keySpecifier = (int[])x[6];

        int C0 = hashCode ^ keySpecifier[0];
        int C1 = hashCode ^ keySpecifier[1];
        int C2 = hashCode ^ keySpecifier[2];
        int C3 = hashCode ^ keySpecifier[3];

        int[] KW = (int[])x[5];

        int[] T0 = (int[])x[1];
        int[] T1 = (int[])x[2];
        int[] T2 = (int[])x[3];
        int[] T3 = (int[])x[4];

        byte[] sbox = (byte[])x[0];

        // The cast and the call come before any try, so a tag that is not a String throws
        // ClassCastException, and a null tag throws NullPointerException, out of L.
        char[] encoded = ((String)tag).toCharArray();

        int coolDown;

        int i;

        int len = encoded.length;

        int t0;
        int t1;
        int t2;
        int t3;

        try
        {
            for (i = 0; i < len; ++i)
            {
                // One block of four ints covers eight characters, two 16-bit halves per int.
                if (i % 8 == 0)
                {
                    // The state is not reset between blocks, so each block encrypts the previous
                    // block's output, much like output feedback.
                    C0 ^= KW[0];
                    C1 ^= KW[1];
                    C2 ^= KW[2];
                    C3 ^= KW[3];

                    // Each pass does two rounds, using round keys KW[4] to KW[35] over four
                    // passes. The round after the loop uses KW[36] to KW[39] and the S-box-only
                    // final round uses KW[40] to KW[43], for ten rounds ending at 44, the length
                    // of KW.
                    for (coolDown = 4; coolDown < 36; )
                    {
                        t0 = T0[C0 & 0xFF] ^ T1[(C1 >> 8) & 0xFF] ^ T2[(C2 >> 16) & 0xFF] ^ T3[C3 >>> 24] ^ KW[coolDown++];
                        t1 = T0[C1 & 0xFF] ^ T1[(C2 >> 8) & 0xFF] ^ T2[(C3 >> 16) & 0xFF] ^ T3[C0 >>> 24] ^ KW[coolDown++];
                        t2 = T0[C2 & 0xFF] ^ T1[(C3 >> 8) & 0xFF] ^ T2[(C0 >> 16) & 0xFF] ^ T3[C1 >>> 24] ^ KW[coolDown++];
                        t3 = T0[C3 & 0xFF] ^ T1[(C0 >> 8) & 0xFF] ^ T2[(C1 >> 16) & 0xFF] ^ T3[C2 >>> 24] ^ KW[coolDown++];

                        C0 = T0[t0 & 0xFF] ^ T1[(t1 >> 8) & 0xFF] ^ T2[(t2 >> 16) & 0xFF] ^ T3[t3 >>> 24] ^ KW[coolDown++];
                        C1 = T0[t1 & 0xFF] ^ T1[(t2 >> 8) & 0xFF] ^ T2[(t3 >> 16) & 0xFF] ^ T3[t0 >>> 24] ^ KW[coolDown++];
                        C2 = T0[t2 & 0xFF] ^ T1[(t3 >> 8) & 0xFF] ^ T2[(t0 >> 16) & 0xFF] ^ T3[t1 >>> 24] ^ KW[coolDown++];
                        C3 = T0[t3 & 0xFF] ^ T1[(t0 >> 8) & 0xFF] ^ T2[(t1 >> 16) & 0xFF] ^ T3[t2 >>> 24] ^ KW[coolDown++];
                    }

                    t0 = T0[C0 & 0xFF] ^ T1[(C1 >> 8) & 0xFF] ^ T2[(C2 >> 16) & 0xFF] ^ T3[C3 >>> 24] ^ KW[coolDown++];
                    t1 = T0[C1 & 0xFF] ^ T1[(C2 >> 8) & 0xFF] ^ T2[(C3 >> 16) & 0xFF] ^ T3[C0 >>> 24] ^ KW[coolDown++];
                    t2 = T0[C2 & 0xFF] ^ T1[(C3 >> 8) & 0xFF] ^ T2[(C0 >> 16) & 0xFF] ^ T3[C1 >>> 24] ^ KW[coolDown++];
                    t3 = T0[C3 & 0xFF] ^ T1[(C0 >> 8) & 0xFF] ^ T2[(C1 >> 16) & 0xFF] ^ T3[C2 >>> 24] ^ KW[coolDown++];

                    C0 = ((int)sbox[t0 & 0xFF] & 0xFF) ^ ((((int)sbox[(t1 >> 8) & 0xFF]) & 0xFF) << 8) ^ ((((int)sbox[(t2 >> 16) & 0xFF]) & 0xFF) << 16) ^ (((int)sbox[t3 >>> 24]) << 24);
                    C0 ^= KW[coolDown++];
                    C1 = ((int)sbox[t1 & 0xFF] & 0xFF) ^ ((((int)sbox[(t2 >> 8) & 0xFF]) & 0xFF) << 8) ^ ((((int)sbox[(t3 >> 16) & 0xFF]) & 0xFF) << 16) ^ (((int)sbox[t0 >>> 24]) << 24);
                    C1 ^= KW[coolDown++];
                    C2 = ((int)sbox[t2 & 0xFF] & 0xFF) ^ ((((int)sbox[(t3 >> 8) & 0xFF]) & 0xFF) << 8) ^ ((((int)sbox[(t0 >> 16) & 0xFF]) & 0xFF) << 16) ^ (((int)sbox[t1 >>> 24]) << 24);
                    C2 ^= KW[coolDown++];
                    C3 = ((int)sbox[t3 & 0xFF] & 0xFF) ^ ((((int)sbox[(t0 >> 8) & 0xFF]) & 0xFF) << 8) ^ ((((int)sbox[(t1 >> 16) & 0xFF]) & 0xFF) << 16) ^ (((int)sbox[t2 >>> 24]) << 24);
                    C3 ^= KW[coolDown++];
                }

                try
                {
                    // An even i uses the high 16 bits of word i % 8 / 2, and an odd i uses its low
                    // 16 bits. For example, i = 3 takes the low half of C1, since the char cast
                    // keeps only bits 0 to 15.
                    switch (i % 8)
                    {
                        case 0:
                            encoded[i] ^= (char)(C0 >> 16);
                            break;
                        case 1:
                            encoded[i] ^= (char)C0;
                            break;
                        case 2:
                            encoded[i] ^= (char)(C1 >> 16);
                            break;
                        case 3:
                            encoded[i] ^= (char)C1;
                            break;
                        case 4:
                            encoded[i] ^= (char)(C2 >> 16);
                            break;
                        case 5:
                            encoded[i] ^= (char)C2;
                            break;
                        case 6:
                            encoded[i] ^= (char)(C3 >> 16);
                            break;
                        case 7:
                            encoded[i] ^= (char)C3;
                            break;
                    }
                }
                catch (Exception e)
                {
                    // a failing character is left as it is
                }
            }
        }
        catch (Exception e)
        {
            // decoding stops and the characters so far are returned
        }

        // The output has the same length as the tag. Because XOR undoes itself, decoding the
        // result again from the same call site returns the input.
        return new String(encoded);
    }
}
