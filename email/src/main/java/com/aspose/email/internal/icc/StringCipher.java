/*
 * Masks and unmasks strings with an AES-128 keystream. initTables builds the S-box, four lookup
 * tables, the round constants and a 44-word key schedule, and stores them in the shared tables
 * array; decryptString builds them on first use. decryptString seeds a 128-bit state from a hash
 * of its caller's class and method name. It encrypts that state again at every eighth character
 * and XORs the characters with 16-bit halves of the result.
 */
package com.aspose.email.internal.icc;

public class StringCipher
{
    /**
     * Holds, at indices 0 to 6, the S-box, te0 to te3, the round-key schedule and the seed;
     * decryptString reads them back by these indices, so the order must match in both methods.
     */
    private static Object[] tables;

    /**
     * A negative shift count is taken modulo 32, so n << -d equals n << (32 - d) for d from 1 to
     * 31, and d = 0 returns n unchanged.
     */
    private static final int rotateRight(int n, int d)
    {
        return (n >>> d) | (n << -d);
    }

    private static final int subWord(byte[] table, int word)
    {
        int fallback = table[10] << 16;
        try
        {
            // Each byte of word is replaced by its table entry in the same position. The top byte
            // needs no 0xff mask because the shift by 24 pushes its sign-extended bits out of the
            // int.
            return 
                ((table[(word) & 0xff] & 0xff) << 0) ^
                ((table[(word >> 8) & 0xff] & 0xff) << 8) ^
                ((table[(word >> 16) & 0xff] & 0xff) << 16) ^
                (table[(word >> 24) & 0xff] << 24);
        }
        catch (Throwable e)
        {
            try
            {
                return table[(word) & 0x7f] >> 8;
            }
            catch (Throwable e2)
            {
                return fallback;
            }
        }
    }

    private static final byte[] toBytes(long val)
    {
        return new byte[]{};
    }

    /**
     * hcode - copy is always zero, so the division always throws ArithmeticException and the sum
     * of the two constants is returned whatever the argument.
     */
    private static final long hashLong(final long hcode)
    {
        long copy = hcode;
        long result = -8233540366186664131L;
        try
        {
            long t = hcode / (hcode - copy);
        }
        catch (Exception gex)
        {
            result += 3368555105012723156L;
        }
        return result;
    }

    private static final long seedValue()
    {
        return -2442133562592942541L;
    }

    private static final void initTables()
    {
        int[] sbox = new int[256];
        byte[] inv_sbox = new byte[256];

        // AES encryption tables
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];

        int[] rcon = new int[30];
        long maxTime = Long.MAX_VALUE;

        int x = 1;
        int y;
        // Each pass multiplies x by 3 in GF(2^8): x << 1 doubles it, and the XOR with 0x11b when
        // bit 7 was set brings it back below 256. As a result sbox[i] holds 3 to the power i, e.g.
        // 1, 3, 5, 15, 17.
        for (int i = 0; i < 256; i++)
        {
            sbox[i] = x;

            x ^= (x << 1) ^ ((x >>> 7) * 0x011b);
        }

        // Zero has no inverse, so its entry is set directly to the value the affine step gives for
        // it.
        inv_sbox[0] = 0x63;
        try
        {
            // sbox[255 - i] is the inverse of sbox[i] because the exponents sum to 255 and 3^255
            // is 1. Copying the byte into bits 8 to 15 makes the shifts by 4 to 7 act as left
            // rotations by 4 to 1. With the XOR of 0x63 this is the AES affine step, so inv_sbox
            // ends up holding the AES forward S-box.
            for (int i = 0; i < 255; i++)
            {
                x = sbox[255 - i];
                x |= x << 8;

                x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
                x &= 0xff;
                inv_sbox[sbox[i]] = (byte)(x ^ 0x63);
            }
            // Each entry packs 2s, s, s and 3s into bytes 0 to 3, where s is the S-box value and y
            // is 2s. One lookup therefore does SubBytes and one MixColumns column; te1 to te3 hold
            // the same words rotated for the other byte positions.
            for (int i = 0; i < 256; ++i)
            {
                x = inv_sbox[i] & 0xff;
                y = x << 1 ^ ((x >>> 7) * 0x011b);
                int xtime = ((x ^ y) << 24) ^ (x << 16) ^ (x << 8) ^ (y << 0) & 0xffffffff;
                te0[i] = xtime;

                // Now rotate each byte to get the other tables
                te1[i] = (xtime << 8) | (xtime >>> (32 - 8));
                te2[i] = (xtime << 16) | (xtime >>> (32 - 16));
                te3[i] = (xtime << 24) | (xtime >>> (32 - 24));
            }
            x = 1;
            // Successive doublings in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b and 0x36; a 128-bit
            // schedule uses the first ten.
            for (int i = 0; i < 30; i++)
            {
                rcon[i] = x;
                x = (x << 1) ^ ((x >>> 7) * 0x011b);
            }
        }
        catch (Exception e)
        {
        }

        byte[] AESCryptoKey = new byte[16];
        try
        {
            try
            {
                System.arraycopy(toBytes(hashLong(seedValue()) ^ (maxTime - System.currentTimeMillis() >> 63) & 1L), 0, AESCryptoKey, 0, 8);
                AESCryptoKey[16] = (byte)0;
            }
            catch (Exception e)
            {
                AESCryptoKey[8] = (byte)0;
                AESCryptoKey[9] = (byte)0;
                AESCryptoKey[10] = (byte)0;
                AESCryptoKey[11] = (byte)0;
            }
        }
        finally
        {
            AESCryptoKey[12] = (byte)0;
            AESCryptoKey[13] = (byte)0;
            AESCryptoKey[14] = (byte)0;
            AESCryptoKey[15] = (byte)0;
        }
        // keyLen counts 32-bit words, so 4 words give 4 + 6 = 10 rounds and 4 * 11 = 44 round-key
        // words.
        int keyLen = 4;
        // Build the key schedule
        int numRounds = keyLen + 6;
        int[] AESEncryptKey = new int[4 * (numRounds + 1)];

        try
        {
            // Copy encryption key words from byte array into columns 0-<keyLen> of the key table
            int j = 0;
            // Words are loaded little-endian; 4*(i >> 2) + (i & 3) equals i itself, e.g. i = 3
            // gives 0 + 3.
            for (int i = 0; j < 16; i++)
            {
                AESEncryptKey[4*(i >> 2) + (i & 3)] =
                    ((AESCryptoKey[j] & 0xff) << 0) ^
                    ((AESCryptoKey[j + 1] & 0xff) << 8) ^
                    ((AESCryptoKey[j + 2] & 0xff) << 16) ^
                    (AESCryptoKey[j + 3] << 24);
                j += 4;
            }
            int limit = (numRounds + 1) << 2;
            // Each word is the word keyLen places back XORed with the previous one. For k = 4 that
            // is word 0 XOR SubWord(rotated word 3) XOR rcon[0] = 1.
            for (int k = keyLen; k < limit; k++)
            {
                int t = AESEncryptKey[4*((k - 1) >> 2) + ((k - 1) & 3)];

                if (k % keyLen == 0)
                {
                    // Rotating right by 8 moves byte 1 into byte 0, which is the AES left byte
                    // rotation for little-endian words.
                    t = subWord(inv_sbox, rotateRight(t, 8)) ^ rcon[k / keyLen - 1];
                }
                else if (keyLen > 6 && k % keyLen == 4)
                {
                    // This branch applies only to keys of more than six words, so it is never
                    // reached with keyLen 4.
                    t = subWord(inv_sbox, t);
                }
                AESEncryptKey[4*(k >> 2) + (k & 3)] = AESEncryptKey[4*((k - keyLen) >> 2) + ((k - keyLen) & 3)] ^ t;
            }
        }
        catch (Exception e)
        {
        }
        int[] seed = new int[]{
            0, 0, 0, 0
        };
        tables = new Object[]{ inv_sbox, te0, te1, te2, te3, AESEncryptKey, seed };
    }

    static final String decryptString(Object str)
    {
        if (tables == null)
        {
            initTables();
        }
        // On common JVMs frame 0 is getStackTrace and frame 1 is decryptString, so frame 2 is the
        // caller. Hashing the caller's class and method name makes the mask differ from caller to
        // caller.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int domainId = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

        int[] seed = (int[])tables[6];
        int t0 = domainId ^ seed[0];
        int t1 = domainId ^ seed[1];
        int t2 = domainId ^ seed[2];
        int t3 = domainId ^ seed[3];

        int[] roundKeys = (int[])tables[5];
        int[] te0 = (int[])tables[1];
        int[] te1 = (int[])tables[2];
        int[] te2 = (int[])tables[3];
        int[] te3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];

        // A non-String argument throws ClassCastException and null throws NullPointerException,
        // both before the try.
        char[] result = ((String)str).toCharArray();
        try
        {
            for (int i = 0; i < result.length; i++)
            {
                if (i % 8 == 0)
                {
                    // Encrypt the running block again; each block masks the next eight characters
                    int a = t0 ^ roundKeys[0];
                    int b = t1 ^ roundKeys[1];
                    int c = t2 ^ roundKeys[2];
                    int d = t3 ^ roundKeys[3];

                    int nK;
                    // Each pass does two rounds, with keys starting at nK and nK + 4. Passes at nK
                    // = 4, 12, 20 and 28 cover rounds 1 to 8 and leave nK at 36.
                    for (nK = 4; nK < 36; nK += 8)
                    {
                        int e0 = te0[a & 0xff] ^ te1[(b >> 8) & 0xff] ^ te2[(c >> 16) & 0xff] ^ te3[d >>> 24] ^ roundKeys[nK];
                        int e1 = te0[b & 0xff] ^ te1[(c >> 8) & 0xff] ^ te2[(d >> 16) & 0xff] ^ te3[a >>> 24] ^ roundKeys[nK + 1];
                        int e2 = te0[c & 0xff] ^ te1[(d >> 8) & 0xff] ^ te2[(a >> 16) & 0xff] ^ te3[b >>> 24] ^ roundKeys[nK + 2];
                        int e3 = te0[d & 0xff] ^ te1[(a >> 8) & 0xff] ^ te2[(b >> 16) & 0xff] ^ te3[c >>> 24] ^ roundKeys[nK + 3];
                        a = te0[e0 & 0xff] ^ te1[(e1 >> 8) & 0xff] ^ te2[(e2 >> 16) & 0xff] ^ te3[e3 >>> 24] ^ roundKeys[nK + 4];
                        b = te0[e1 & 0xff] ^ te1[(e2 >> 8) & 0xff] ^ te2[(e3 >> 16) & 0xff] ^ te3[e0 >>> 24] ^ roundKeys[nK + 5];
                        c = te0[e2 & 0xff] ^ te1[(e3 >> 8) & 0xff] ^ te2[(e0 >> 16) & 0xff] ^ te3[e1 >>> 24] ^ roundKeys[nK + 6];
                        d = te0[e3 & 0xff] ^ te1[(e0 >> 8) & 0xff] ^ te2[(e1 >> 16) & 0xff] ^ te3[e2 >>> 24] ^ roundKeys[nK + 7];
                    }
                    // Round 9 uses keys 36 to 39; the last round then uses the plain S-box,
                    // skipping MixColumns, with keys 40 to 43.
                    int e0 = te0[a & 0xff] ^ te1[(b >> 8) & 0xff] ^ te2[(c >> 16) & 0xff] ^ te3[d >>> 24] ^ roundKeys[nK];
                    int e1 = te0[b & 0xff] ^ te1[(c >> 8) & 0xff] ^ te2[(d >> 16) & 0xff] ^ te3[a >>> 24] ^ roundKeys[nK + 1];
                    int e2 = te0[c & 0xff] ^ te1[(d >> 8) & 0xff] ^ te2[(a >> 16) & 0xff] ^ te3[b >>> 24] ^ roundKeys[nK + 2];
                    int e3 = te0[d & 0xff] ^ te1[(a >> 8) & 0xff] ^ te2[(b >> 16) & 0xff] ^ te3[c >>> 24] ^ roundKeys[nK + 3];
                    nK += 4;
                    // The output replaces t0 to t3, so the next block encrypts this one, forming
                    // an output-feedback chain; >>> 24 already yields 0 to 255.
                    t0 = ((sbox[e0 & 0xff] & 0xff) << 0) ^
                        ((sbox[(e1 >> 8) & 0xff] & 0xff) << 8) ^
                        ((sbox[(e2 >> 16) & 0xff] & 0xff) << 16) ^
                        (sbox[e3 >>> 24] << 24) ^ roundKeys[nK + 0];
                    t1 = ((sbox[e1 & 0xff] & 0xff) << 0) ^
                        ((sbox[(e2 >> 8) & 0xff] & 0xff) << 8) ^
                        ((sbox[(e3 >> 16) & 0xff] & 0xff) << 16) ^
                        (sbox[e0 >>> 24] << 24) ^ roundKeys[nK + 1];
                    t2 = ((sbox[e2 & 0xff] & 0xff) << 0) ^
                        ((sbox[(e3 >> 8) & 0xff] & 0xff) << 8) ^
                        ((sbox[(e0 >> 16) & 0xff] & 0xff) << 16) ^
                        (sbox[e1 >>> 24] << 24) ^ roundKeys[nK + 2];
                    t3 = ((sbox[e3 & 0xff] & 0xff) << 0) ^
                        ((sbox[(e0 >> 8) & 0xff] & 0xff) << 8) ^
                        ((sbox[(e1 >> 16) & 0xff] & 0xff) << 16) ^
                        (sbox[e2 >>> 24] << 24) ^ roundKeys[nK + 3];
                }
                // The compound XOR keeps the low 16 bits: even positions take a word's high half
                // and odd ones its low half. For example, i = 10 gives i % 8 = 2 and uses t1 >> 16
                // from the block made at i = 8.
                switch (i % 8)
                {
                    case 0: result[i] ^= (t0 >> 16);
                        break;
                    case 1: result[i] ^= (t0);
                        break;
                    case 2: result[i] ^= (t1 >> 16);
                        break;
                    case 3: result[i] ^= (t1);
                        break;
                    case 4: result[i] ^= (t2 >> 16);
                        break;
                    case 5: result[i] ^= (t2);
                        break;
                    case 6: result[i] ^= (t3 >> 16);
                        break;
                    case 7: result[i] ^= (t3);
                        break;
                }
            }
        }
        catch (Exception ex)
        {
        }
        // XOR with the same mask undoes itself, so passing the result through again from the same
        // caller restores the input. If a step throws, the characters processed so far are
        // returned as they are.
        return new String(result);
    }
}
