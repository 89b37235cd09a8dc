/*
 * On the first decode call it builds AES-style tables (S-box, four round tables, round constants
 * and a 128-bit key schedule) and keeps them in the static tables array. decode seeds a four-word
 * state from the hash of the calling class and method name, encrypts it with those tables, and
 * XORs the result into the characters. The state is encrypted again before each group of eight
 * characters, so the keystream is chained. Because XOR undoes itself, running a result back
 * through decode from the same calling method restores the input.
 */
package com.aspose.email.internal.records;

public class StringDecoder
{
    /**
     * Layout relied on by decode: [0] S-box, [1]-[4] round tables, [5] key schedule, [6] four
     * words mixed into the starting state.
     */
    private static java.lang.Object[] tables = null;
    /**
     * A shift count of -positions uses only its low five bits, so this is a left shift by 32 -
     * positions; positions 8 moves the low byte to the top.
     */
    private static final int rotateRight(int value, int positions)
    {
        return (value << -positions) | (value >>> positions);
    }
    /**
     * The top byte skips the & 0xff mask because << 24 discards its sign-extended bits anyway.
     */
    private static final int subWord(byte[] table, int value)
    {        
        return (table[value & 0xff] & 0xff) | ((table[(value >> 8) & 0xff] & 0xff) << 8)
            | ((table[(value >> 16) & 0xff] & 0xff) << 16) | (table[(value >> 24) & 0xff] << 24);
    }
    private static final byte[] emptyBytes(long x)
    {
        return new byte[0];
    }
    private static final long mixLong(long x)
    {
        long result = -4792230843329967029L;
        try
        {
            // x - x is zero, so the division always throws and the offset below is applied
            long quotient = x / (x - x);
        }
        catch (java.lang.Exception exception)
        {
            result += 2239879590674455415L;
        }
        return result;
    }
    private static final long seedValue()
    {
        return 2644178612340616469L;
    }
    private static final void initTables()
    {
        int[] pow = new int[256];
        byte[] s = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        byte[] iv = new byte[16];
        int k = 1;
        int n = 0;
        int i = 0;
        int index;
        int code;
        for (i = 0; i < 256; i++)
        {
            // Each step sets k to k times 3 in GF(2^8), with 0x11b clearing bit 8 on overflow: 1,
            // 3, 5, 15, and so on, so pow lists the powers of 3.
            pow[i] = k;
            k ^= (k << 1) ^ ((k >>> 7) * 0x11b);
        }
        i = 0;
        // Zero has no inverse and the loop below fills only the nonzero slots pow[n], so slot 0 is
        // set here.
        s[i++] = (byte)0x63;
        for (n = 0; n < 255; n++)
        {
            // pow[255 - n] is the inverse of pow[n]. Doubling k into the next byte lets the right
            // shifts act as byte rotations for the affine step.
            k = pow[255 - n];
            k |= k << 8;
            k ^= (k >> 4) ^ (k >> 5) ^ (k >> 6) ^ (k >> 7);
            k ^= 0x63;
            s[pow[n]] = (byte)k;
        }
        for (i = 0; i < 256; i++)
        {
            int value = s[i] & 0xff;
            int doubled = (value << 1) ^ ((value >>> 7) * 0x11b);
            // Packs 3s, s, s and 2s from the high byte down; t1 to t3 are byte rotations of it, so
            // one table serves each input byte position.
            k = ((value ^ doubled) << 24) ^ (value << 16) ^ (value << 8) ^ doubled;
            t0[i] = k;
            t1[i] = rotateRight(k, 24);
            t2[i] = rotateRight(k, 16);
            t3[i] = rotateRight(k, 8);
        }
        k = 1;
        for (i = 0; i < 30; i++)
        {
            rcon[i] = k;
            // Successive doublings in GF(2^8): 1, 2, 4 … 0x80, 0x1b, 0x36. Expansion reads only
            // rcon[0] to rcon[9].
            k = (k << 1) ^ ((k >>> 7) * 0x11b);
        }
        {
            long seed = seedValue();
            long limit = java.lang.Long.MAX_VALUE;
            // key bytes below are placeholders
            try
            {
                // emptyBytes yields no bytes, so copying eight of them always fails
                java.lang.System.arraycopy(emptyBytes(mixLong(seed) ^ limit - java.lang.System.currentTimeMillis() >> 63 & 1L), 0, iv, 0, 8);
                // The arraycopy above throws first, so this line never runs; only the catch and
                // finally assignments fill iv.
                iv[16] = 21;
            }
            catch (java.lang.Exception exception)
            {
                iv[8] = 0x00;
                iv[9] = 0x00;
                iv[10] = 0x00;
                iv[11] = 0x00;
            }
            finally
            {
                iv[12] = 0x00;
                iv[13] = 0x00;
                iv[14] = 0x00;
                iv[15] = 0x00;
            }
        }
        
        // A four-word key gives 10 rounds and a 44-word schedule; decode's round loop depends on
        // that length.
        int keyLength = 4;
        int rounds = keyLength + 6;
        int[] ks = new int[4 * (rounds + 1)];
        {
            try
            {
                for (index = 0; index < keyLength; )
                {
                    // For indexes 0 to 3 the slot expression reduces to index, so iv becomes four
                    // little-endian words.
                    ks[((index >> 2) * 4 + index) & 3] = ((iv[index * 4 + 0] & 0xff) | ((iv[index * 4 + 1] & 0xff) << 8)
                        | ((iv[index * 4 + 2] & 0xff) << 16) | ((iv[index * 4 + 3] & 0xff) << 24));
                    index++;
                }
                code = (rounds + 1) << 2;
                for (index = keyLength; index < code; index++)
                {
                    int tempKey = ks[(((index - 1) >> 2) * 4) + ((index - 1) & 3)];
                    if (index % keyLength == 0)
                    {
                        // On a little-endian word, rotateRight by 8 performs the byte rotation the
                        // key schedule needs before substitution.
                        tempKey = (subWord(s, rotateRight(tempKey, 8))) ^ rcon[index / keyLength - 1];
                    }
                    else if ((keyLength > 6) && (index % keyLength == 4))
                    {
                        tempKey = subWord(s, tempKey);
                    }
                    // The slot expressions reduce to index and index - 4; for example, ks[5] =
                    // ks[1] ^ tempKey.
                    ks[(index >> 2) * 4 + (index & 3)] = ks[((index - keyLength) >> 2) * 4 + (index - keyLength & 3)] ^ tempKey;
                }
            }
            catch (java.lang.Exception ep)
            {
                // a failed expansion keeps the schedule built so far
            }
        }
        // placeholder key values
        int[] hashInitial = { 0x00000000, 0x00000000, 0x00000000, 0x00000000 };
        // The array is assigned only once it is complete, so a reader that sees it non-null gets
        // fully built tables.
        tables = new java.lang.Object[] { s, t0, t1, t2, t3, ks, hashInitial };
    }
    static final java.lang.String decode(java.lang.Object what)
    {
        if (tables == null)
            initTables();
        int i = 0;
        // Frame [0] is getStackTrace, [1] is decode and [2] is its caller.
        java.lang.StackTraceElement element = java.lang.Thread.currentThread().getStackTrace()[2];
        // the calling class and method name seed the keystream
        java.lang.String name = element.getClassName() + element.getMethodName();
        int hash = name.hashCode();
        int k = hash ^ ((int[]) tables[6])[1];
        int k1 = hash ^ ((int[]) tables[6])[2];
        int k2 = hash ^ ((int[]) tables[6])[3];
        hash ^= ((int[]) tables[6])[0];
        int scheduleLength = ((int[]) tables[5]).length;
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] s = (byte[])tables[0];
        // A null or non-String argument fails here, outside the try, so it propagates instead of
        // being caught below.
        char[] chars = ((java.lang.String) what).toCharArray();
        {
            try
            {
                int length = chars.length;
                int keyIndex = 0;
                // With 44 words, the loop runs keyIndex 4 through 35 as eight rounds (two per
                // pass), k3 to k6 use words 36 to 39, and the final round uses 40 to 43.
                int lastRoundStart = scheduleLength - 8;
                for (i = 0; i < length; i++)
                {
                    // every eight characters the state is encrypted again to extend the keystream
                    if (i % 8 == 0)
                    {
                        keyIndex = 4;
                        // Words 0 to 3 are the initial key addition; the state is not reset
                        // between groups, so each block encrypts the previous output.
                        hash ^= ((int[]) tables[5])[0];
                        k ^= ((int[]) tables[5])[1];
                        k1 ^= ((int[]) tables[5])[2];
                        k2 ^= ((int[]) tables[5])[3];
                        while (keyIndex < lastRoundStart)
                        {
                            int e0 = t0[hash & 0xff] ^ t1[(k >> 8) & 0xff] ^ t2[(k1 >> 16) & 0xff] ^ t3[k2 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            int e1 = t0[k & 0xff] ^ t1[(k1 >> 8) & 0xff] ^ t2[(k2 >> 16) & 0xff] ^ t3[hash >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            int e2 = t0[k1 & 0xff] ^ t1[(k2 >> 8) & 0xff] ^ t2[(hash >> 16) & 0xff] ^ t3[k >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            k2 = t0[k2 & 0xff] ^ t1[(hash >> 8) & 0xff] ^ t2[(k >> 16) & 0xff] ^ t3[k1 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            hash = t0[e0 & 0xff] ^ t1[(e1 >> 8) & 0xff] ^ t2[(e2 >> 16) & 0xff] ^ t3[k2 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            k = t0[e1 & 0xff] ^ t1[(e2 >> 8) & 0xff] ^ t2[(k2 >> 16) & 0xff] ^ t3[e0 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            k1 = t0[e2 & 0xff] ^ t1[(k2 >> 8) & 0xff] ^ t2[(e0 >> 16) & 0xff] ^ t3[e1 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                            k2 = t0[k2 & 0xff] ^ t1[(e0 >> 8) & 0xff] ^ t2[(e1 >> 16) & 0xff] ^ t3[e2 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                        }
                        int k3 = t0[hash & 0xff] ^ t1[(k >> 8) & 0xff] ^ t2[(k1 >> 16) & 0xff] ^ t3[k2 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                        int k4 = t0[k & 0xff] ^ t1[(k1 >> 8) & 0xff] ^ t2[(k2 >> 16) & 0xff] ^ t3[hash >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                        int k5 = t0[k1 & 0xff] ^ t1[(k2 >> 8) & 0xff] ^ t2[(hash >> 16) & 0xff] ^ t3[k >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                        int k6 = t0[k2 & 0xff] ^ t1[(hash >> 8) & 0xff] ^ t2[(k >> 16) & 0xff] ^ t3[k1 >>> 24] ^ ((int[]) tables[5])[keyIndex++];
                        // The last round substitutes bytes through s without the column mixing
                        // that the round tables include.
                        hash = (s[k3 & 0xff] & 0xff) ^ ((s[(k4 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(k5 >> 16) & 0xff] & 0xff) << 16) ^ (s[k6 >>> 24] << 24) ^ ((int[]) tables[5])[keyIndex++];
                        k = (s[k4 & 0xff] & 0xff) ^ ((s[(k5 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(k6 >> 16) & 0xff] & 0xff) << 16) ^ (s[k3 >>> 24] << 24) ^ ((int[]) tables[5])[keyIndex++];
                        k1 = (s[k5 & 0xff] & 0xff) ^ ((s[(k6 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(k3 >> 16) & 0xff] & 0xff) << 16) ^ (s[k4 >>> 24] << 24) ^ ((int[]) tables[5])[keyIndex++];
                        k2 = (s[k6 & 0xff] & 0xff) ^ ((s[(k3 >> 8) & 0xff] & 0xff) << 8) ^ ((s[(k4 >> 16) & 0xff] & 0xff) << 16) ^ (s[k5 >>> 24] << 24) ^ ((int[]) tables[5])[keyIndex++];
                    }
                    // Even positions take a word's high 16 bits and odd positions its low 16 bits,
                    // so one 128-bit block covers eight characters; for example, i = 3 uses the
                    // low half of k and i = 8 triggers a new block.
                    switch (i % 8)
                    {
                        case 0:
                            chars[i] = (char)(chars[i] ^ (hash >> 16));
                            break;
                        case 1:
                            chars[i] = (char)(chars[i] ^ hash);
                            break;
                        case 2:
                            chars[i] = (char)(chars[i] ^ (k >> 16));
                            break;
                        case 3:
                            chars[i] = (char)(chars[i] ^ k);
                            break;
                        case 4:
                            chars[i] = (char)(chars[i] ^ (k1 >> 16));
                            break;
                        case 5:
                            chars[i] = (char)(chars[i] ^ k1);
                            break;
                        case 6:
                            chars[i] = (char)(chars[i] ^ (k2 >> 16));
                            break;
                        case 7:
                            chars[i] = (char)(chars[i] ^ k2);
                            break;
                    }
                }   
                return new java.lang.String(chars);
            }
            catch (java.lang.Exception e)
            {
                // If an exception interrupts the loop, the characters already processed stay XORed
                // and the rest are returned unchanged.
                return new java.lang.String(chars);
            }
        }
    }       
}
