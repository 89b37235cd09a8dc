/*
 * Builds the AES encryption tables and a 44-word expanded key once, keeps them in the shared
 * tables array, and uses them in decryptString to turn an encoded string back into text.
 * decryptString starts from a fixed four-word block XORed with the hash of the calling class and
 * method name. It encrypts that block again after every eight characters, so each output block
 * seeds the next, and XORs each character with one sixteen-bit half of a block word. The same
 * input therefore decodes differently when it is passed from a different call site.
 */
package org.bouncycastle.crypto.examples;

public class JPAKEExample$JPAKEExample
{
    /**
     * Stays null until initTables runs. It then holds sbox at index 0, Te0 to Te3 at 1 to 4, the
     * expanded key at 5 and the start block at 6, and decryptString reads the tables back by these
     * positions.
     */
    private static Object[] tables = null;

    /**
     * For n from 1 to 31 this moves the low n bits to the top, e.g. rotateRight(0x000000AB, 8)
     * gives 0xAB000000; the key schedule only uses n = 8.
     */
    private static final int rotateRight(int x, int n)
    {
        return (x << (32 - n)) | (x >>> n);
    }

    /**
     * Maps each of the four bytes through tab and keeps it in its place; the top byte needs no
     * mask because shifting left by 24 drops the sign-extended bits.
     */
    private static final int substituteWord(byte[] tab, int word)
    {
        return ((tab[word       & 0xff]) & 0x000000ff) ^
            ((tab[word >> 8  & 0xff]) & 0x000000ff) << 8 ^
            ((tab[word >> 16 & 0xff]) & 0x000000ff) << 16 ^
            ((tab[word >> 24 & 0xff])) << 24;
    }

    /**
     * Returns a zero-length array whatever n is, so copying any positive count out of it throws.
     */
    private static final byte[] emptyBytes(long n)
    {
        return new byte[]{};
    }

    /**
     * The result never depends on v: v - v is zero, so the catch branch adds its offset to r on
     * every call.
     */
    private static final long scramble(long v)
    {
        long r = 6504310547140766567L;
        try
        {
            // always divides by zero
            long quotient = v / (v - v);
        }
        catch (Exception e)
        {
            r += -108128829958819678L;
        }
        return r;
    }

    private static final long getSeed()
    {
        return 4188530831315079258L;
    }

    private static final void initTables()
    {
        final int POLY = 283;
        final int[]    pow = new int[256];
        final byte[]   sbox = new byte[256];
        final int[]    Te0 = new int[256];
        final int[]    Te1 = new int[256];
        final int[]    Te2 = new int[256];
        final int[]    Te3 = new int[256];
        final int[]    rcon = new int[30];
        long maxValue = Long.MAX_VALUE;

        // Fills pow with successive powers of 3 in GF(2^8): j ^ (j << 1) multiplies by 3, and (j
        // >>> 7) * 283 clears bit 8 when it is set; from j = 1 this gives 3, 5, 15 and so on.
        int j = 1;
        for (int i = 0; i < 256; i++)
        {
            pow[i] = j;
            j ^= j << 1 ^ (j >>> 7) * POLY;
        }

        // Zero gets its own entry because it has no inverse and never occurs in pow.
        sbox[0] = 99;

        for (int i = 0; i < 255; i++)
        {
            // Because the powers repeat every 255 steps, pow[255 - i] is the inverse of pow[i].
            // Doubling s into the next byte makes the right shifts act as byte rotations for the
            // affine step with 0x63.
            int s = pow[255 - i];
            s |= s << 8;
            sbox[pow[i]] = (byte)(s ^ (s >> 4 ^ s >> 5 ^ s >> 6 ^ s >> 7) ^ 0x63);
        }

        for (int i = 0; i < 256; i++)
        {
            int s = sbox[i] & 0xff;
            // d is s times 2 in the field, so t packs the bytes 2s, s, s, 3s from low to high;
            // shifting by -8 uses a distance of 24, so Te1 to Te3 are t rotated left by 8, 16 and
            // 24.
            int d = s << 1 ^ (s >>> 7) * POLY;
            int t = ((s ^ d) << 24 ^ s << 16 ^ s << 8 ^ d) & ~0;
            Te0[i] = t;
            Te1[i] = t << 8 | t >>> -8;
            Te2[i] = t << 16 | t >>> -16;
            Te3[i] = t << 24 | t >>> -24;
        }

        j = 1;
        // rcon holds repeated doublings of 1 in the same field: 1, 2, 4 up to 0x80, then 0x1b.
        for (int i = 0; i < 30; i++)
        {
            rcon[i] = j;
            j = j << 1 ^ (j >>> 7) * POLY;
        }

        final byte[] keyBytes = new byte[16];

        // the copy always fails, so the first eight key bytes stay zero
        try
        {
            System.arraycopy(emptyBytes(scramble(getSeed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, keyBytes, 0, 8);
            keyBytes[16] = 90;
        }
        catch (Exception e)
        {
            keyBytes[8] = 58;
            keyBytes[9] = 32;
            keyBytes[10] = -90;
            keyBytes[11] = -103;
        }
        finally
        {
            keyBytes[12] = 107;
            keyBytes[13] = 78;
            keyBytes[14] = -112;
            keyBytes[15] = 90;
        }

        int KC = 4;
        // With four key words (128 bits), 10 rounds are used, so Ke needs (10 + 1) * 4 = 44 words.
        int ROUNDS = KC + 6;
        int[] Ke = new int[(ROUNDS + 1) * 4];

        for (int word = 0, offset = 0; offset < 16; offset += 4, word++)
        {
            // Packs each group of four key bytes little-endian into one word of Ke.
            Ke[(word >> 2) * 4 + word & 3] = keyBytes[offset] & 0xff | (keyBytes[offset + 1] & 0xff) << 8
                | (keyBytes[offset + 2] & 0xff) << 16 | keyBytes[offset + 3] << 24;
        }

        int keyWordCount = ROUNDS + 1 << 2;
        for (int i = KC; i < keyWordCount; i++)
        {
            // Each new word is the word four places back XOR t. On multiples of KC, t is rotated,
            // substituted and mixed with rcon, e.g. i = 4 uses rcon[0] and i = 40 uses rcon[9];
            // with KC fixed at 4 the KC > 6 branch is never taken.
            int t = Ke[(i - 1 >> 2) * 4 + (i - 1 & 3)];

            if (i % KC == 0)
            {
                t = substituteWord(sbox, rotateRight(t, 8)) ^ rcon[i / KC - 1];
            }
            else if (KC > 6 && i % KC == 4)
            {
                t = substituteWord(sbox, t);
            }
            Ke[(i >> 2) * 4 + (i & 3)] = Ke[(i - KC >> 2) * 4 + (i - KC & 3)] ^ t;
        }

        int[] initialState = new int[4];
        // This fixed block is XORed with the caller's hash in decryptString to form the first
        // state.
        initialState[0] = -666944073;
        initialState[1] = 19849638;
        initialState[2] = -84257543;
        initialState[3] = -1028200944;

        // All seven tables are published in one assignment, and only after every one has been
        // built.
        tables = new Object[]{sbox, Te0, Te1, Te2, Te3, Ke, initialState};
    }

    /**
     * s must be a String, since the cast sits outside any try. The tables are built on the first
     * call and reused afterwards.
     */
    static final String decryptString(Object s)
    {
        if (tables == null)
        {
            initTables();
        }

        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace and index 1 is this method, so index 2 is the caller; moving a
        // call into another method or class changes k and so the decoded text.
        int k = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

        final int[] cInt = (int[])tables[6];
        int s0 = k ^ cInt[0];
        int s1 = k ^ cInt[1];
        int s2 = k ^ cInt[2];
        int s3 = k ^ cInt[3];

        int[] ke = (int[])tables[5];

        int[] Te0 = (int[])tables[1];
        int[] Te1 = (int[])tables[2];
        int[] Te2 = (int[])tables[3];
        int[] Te3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];

        final char[] cs = ((String)s).toCharArray();

        try
        {
            int il = cs.length;
            for (int i = 0; i < il; i++)
            {
                // Every eighth character starts a new block. The encrypted block replaces the
                // state, so block n is the start state encrypted n + 1 times.
                if (i % 8 == 0)
                {
                    // encrypt the state block to get the next eight key characters
                    int t0 = s0 ^ ke[0];
                    int t1 = s1 ^ ke[1];
                    int t2 = s2 ^ ke[2];
                    int t3 = s3 ^ ke[3];
                    int r;

                    // r takes the values 4, 12, 20 and 28, so four passes of two rounds each
                    // consume ke[4..35], and the loop leaves r at 36.
                    for (r = 4; r < 36; r += 8)
                    {
                        int t4 = Te0[t0 & 0xff] ^ Te1[t1 >> 8 & 0xff] ^ Te2[t2 >> 16 & 0xff] ^ Te3[t3 >>> 24] ^ ke[r];
                        int t5 = Te0[t1 & 0xff] ^ Te1[t2 >> 8 & 0xff] ^ Te2[t3 >> 16 & 0xff] ^ Te3[t0 >>> 24] ^ ke[r + 1];
                        int t6 = Te0[t2 & 0xff] ^ Te1[t3 >> 8 & 0xff] ^ Te2[t0 >> 16 & 0xff] ^ Te3[t1 >>> 24] ^ ke[r + 2];
                        int t7 = Te0[t3 & 0xff] ^ Te1[t0 >> 8 & 0xff] ^ Te2[t1 >> 16 & 0xff] ^ Te3[t2 >>> 24] ^ ke[r + 3];
                        t0 = Te0[t4 & 0xff] ^ Te1[t5 >> 8 & 0xff] ^ Te2[t6 >> 16 & 0xff] ^ Te3[t7 >>> 24] ^ ke[r + 4];
                        t1 = Te0[t5 & 0xff] ^ Te1[t6 >> 8 & 0xff] ^ Te2[t7 >> 16 & 0xff] ^ Te3[t4 >>> 24] ^ ke[r + 5];
                        t2 = Te0[t6 & 0xff] ^ Te1[t7 >> 8 & 0xff] ^ Te2[t4 >> 16 & 0xff] ^ Te3[t5 >>> 24] ^ ke[r + 6];
                        t3 = Te0[t7 & 0xff] ^ Te1[t4 >> 8 & 0xff] ^ Te2[t5 >> 16 & 0xff] ^ Te3[t6 >>> 24] ^ ke[r + 7];
                    }

                    int t4 = Te0[t0 & 0xff] ^ Te1[t1 >> 8 & 0xff] ^ Te2[t2 >> 16 & 0xff] ^ Te3[t3 >>> 24] ^ ke[r];
                    int t5 = Te0[t1 & 0xff] ^ Te1[t2 >> 8 & 0xff] ^ Te2[t3 >> 16 & 0xff] ^ Te3[t0 >>> 24] ^ ke[r + 1];
                    int t6 = Te0[t2 & 0xff] ^ Te1[t3 >> 8 & 0xff] ^ Te2[t0 >> 16 & 0xff] ^ Te3[t1 >>> 24] ^ ke[r + 2];
                    int t7 = Te0[t3 & 0xff] ^ Te1[t0 >> 8 & 0xff] ^ Te2[t1 >> 16 & 0xff] ^ Te3[t2 >>> 24] ^ ke[r + 3];
                    // The ninth round used ke[36..39]; the final round applies only sbox, with no
                    // column mixing, and adds ke[40..43], the last four of the 44 words.
                    int last = r + 4;

                    s0 = sbox[t4 & 0xff] & 0xff ^ (sbox[t5 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t6 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t7 >>> 24] << 24 ^ ke[last + 0];
                    s1 = sbox[t5 & 0xff] & 0xff ^ (sbox[t6 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t7 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t4 >>> 24] << 24 ^ ke[last + 1];
                    s2 = sbox[t6 & 0xff] & 0xff ^ (sbox[t7 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t4 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t5 >>> 24] << 24 ^ ke[last + 2];
                    s3 = sbox[t7 & 0xff] & 0xff ^ (sbox[t4 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t5 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t6 >>> 24] << 24 ^ ke[last + 3];
                }

                try
                {
                    // Even positions take the high 16 bits of a word and odd positions the low 16,
                    // and the char cast drops the rest; e.g. i = 9 falls in case 1 and uses the
                    // low half of s0 from the second block.
                    switch (i % 8)
                    {
                    case 0:
                        cs[i] = (char)(s0 >> 16 ^ cs[i]);
                        break;
                    case 1:
                        cs[i] = (char)(s0 ^ cs[i]);
                        break;
                    case 2:
                        cs[i] = (char)(s1 >> 16 ^ cs[i]);
                        break;
                    case 3:
                        cs[i] = (char)(s1 ^ cs[i]);
                        break;
                    case 4:
                        cs[i] = (char)(s2 >> 16 ^ cs[i]);
                        break;
                    case 5:
                        cs[i] = (char)(s2 ^ cs[i]);
                        break;
                    case 6:
                        cs[i] = (char)(s3 >> 16 ^ cs[i]);
                        break;
                    case 7:
                        cs[i] = (char)(s3 ^ cs[i]);
                        break;
                    default:
                        break;
                    }
                }
                catch (Exception e)
                {
                    // the character is left unchanged
                }
            }
        }
        catch (Exception e)
        {
            // return what has been decoded so far
        }

        // For a zero-length input no block is encrypted and the result is also zero-length.
        return new String(cs);
    }
}
