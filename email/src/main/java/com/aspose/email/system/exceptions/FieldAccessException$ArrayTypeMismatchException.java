/*
 * Turns a stored string back into text by XORing each character with a key stream from an AES-128
 * style block cipher run in output feedback form. On the first call, initTables builds the S-box,
 * four combined round tables, the 44-word expanded key and an initial block, and caches them in
 * the static tables array. decrypt seeds its 128-bit state from the hash of the calling class and
 * method name. It encrypts that state once per eight characters and feeds each encrypted block
 * back in as the next state. Because XOR is its own inverse, running the routine again from the
 * same caller with the same cached tables restores the input.
 */
package com.aspose.email.system.exceptions;

/** Decrypts string constants with a key stream built from AES-128 block encryption. */
public class FieldAccessException$ArrayTypeMismatchException
{
    /** S-box, four round tables, expanded key and initial block; built on first use. */
    private static Object[] tables;

    private static final int rotateRight(int value, int distance)
    {
        // Java masks int shift counts to five bits, so value << -distance equals value << (32 -
        // distance). With distance 8 the low byte moves to the top.
        return value >>> distance | value << -distance;
    }

    private static final int subWord(byte[] sbox, int word)
    {
        try
        {
            // Each of the four bytes of word goes through the S-box. The top byte needs no mask
            // because shifting it left by 24 drops its sign-extended bits.
            return sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
                    | (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
        }
        catch (Throwable e)
        {
            return sbox[word & 0x7f] >> 8;
        }
    }

    private static final byte[] toBytes(long value)
    {
        return new byte[]{};
    }

    private static final long computeKey(long seed)
    {
        long result = -3341759394759332710L;
        try
        {
            // seed - seed is zero, so this long division always throws ArithmeticException and the
            // catch branch always runs.
            long quotient = seed / (seed - seed);
        }
        catch (java.lang.Exception exception)
        {
            result += -4932755471629318567L;
        }
        return result;
    }

    private static final long keySeed()
    {
        return -5342257326199966251L;
    }

    private static final void initTables()
    {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long maxTime = Long.MAX_VALUE;

        // powers of 3 in GF(2^8)
        int power = 1;
        for (int i = 0; i < 256; i++)
        {
            powers[i] = power;
            // power ^ (power << 1) multiplies by 3 in GF(2^8). Whenever bit 7 was set, XOR with
            // 283 clears the ninth bit, so every entry stays below 256.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }

        // Zero has no multiplicative inverse, so its entry is only the affine constant that the
        // loop below also XORs into every other entry.
        sbox[0] = 99;
        for (int i = 0; i < 255; i++)
        {
            // powers[255 - i] is the inverse of powers[i], because 3^i times 3^(255 - i) is 3^255,
            // which is 1 in this field.
            int inverse = powers[255 - i];
            // Writing the byte twice into x lets the right shifts by 4 to 7 act as left rotations
            // of the 8-bit value by 4 to 1. The cast to byte keeps only the low eight bits.
            int x = inverse | inverse << 8;
            sbox[powers[i]] = (byte) (x ^ (x >> 4 ^ x >> 5 ^ x >> 6 ^ x >> 7) ^ 0x63);
        }
        for (int i = 0; i < 256; i++)
        {
            int s = sbox[i] & 0xff;
            // doubled is 2·s in GF(2^8), so entry packs the column coefficients 2, 1, 1 and 3 from
            // the low byte up. For example, s = 1 gives 0x03010102.
            int doubled = s << 1 ^ (s >>> 7) * 283;
            int entry = ((s ^ doubled) << 24 ^ s << 16 ^ s << 8 ^ doubled) & ~0;
            table0[i] = entry;
            // A shift of -8 is a shift of 24, so each further table holds the same entry rotated
            // left by one more byte. This lets a single lookup per table cover each of the four
            // byte positions.
            table1[i] = entry << 8 | entry >>> -8;
            table2[i] = entry << 16 | entry >>> -16;
            table3[i] = entry << 24 | entry >>> -24;
        }
        // Successive doublings give 1, 2, 4, up to 0x80, then 0x1b. The key schedule below reads
        // only the first ten.
        int roundConstant = 1;
        for (int i = 0; i < 30; i++)
        {
            roundConstants[i] = roundConstant;
            roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
        }

        byte[] key = new byte[16];
        try
        {
            try
            {
                System.arraycopy(toBytes(computeKey(keySeed()) ^ maxTime - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                key[16] = 0;
            }
            catch (java.lang.Exception exception)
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

        // key expansion
        int keyWords = 4;
        // A four-word key runs ten rounds, which needs (10 + 1) * 4 = 44 round-key words.
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int wordIndex = 0;
        for (int offset = 0; offset < 16; offset += 4)
        {
            // Bytes are packed little-endian, with key[offset] in the lowest byte of the word.
            roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
            wordIndex++;
        }
        // + binds before <<, so this is 11 << 2 = 44, the length of roundKeys.
        int totalWords = rounds + 1 << 2;
        for (int i = keyWords; i < totalWords; i++)
        {
            int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            // Every fourth word, starting at i = 4, is rotated, substituted and XORed with a round
            // constant. For example, i = 8 uses roundConstants[1].
            if (i % keyWords == 0)
            {
                temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[i / keyWords - 1];
            }
            else if (keyWords > 6 && i % keyWords == 4)
            {
                temp = subWord(sbox, temp);
            }
            // Each word is the word four places back XORed with temp. For example, roundKeys[4] =
            // roundKeys[0] ^ temp.
            roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ temp;
        }

        int[] initialBlock = new int[4];
        initialBlock[0] = 0;
        initialBlock[1] = 0;
        initialBlock[2] = 0;
        initialBlock[3] = 0;

        // decrypt reads these entries back by fixed index, so this order must stay in step with
        // the casts there: S-box, tables 0 to 3, round keys, initial block.
        Object[] result = new Object[7];
        result[0] = sbox;
        result[1] = table0;
        result[2] = table1;
        result[3] = table2;
        result[4] = table3;
        result[5] = roundKeys;
        result[6] = initialBlock;
        tables = result;
    }

    /**
     * The argument is cast to String, so any other type throws ClassCastException. The output
     * depends on the caller's class and method name, so the same input read from a different or
     * renamed method yields different text.
     */
    static final String decrypt(Object encrypted)
    {
        if (tables == null)
        {
            initTables();
        }
        // the caller's class and method name select the key stream
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace and index 1 is decrypt itself, so index 2 is the method that
        // called decrypt.
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] initialBlock = (int[]) tables[6];
        // All four state words start from the same hash, each XORed with its own initial-block
        // word.
        int state0 = hashCode ^ initialBlock[0];
        int state1 = hashCode ^ initialBlock[1];
        int state2 = hashCode ^ initialBlock[2];
        int state3 = hashCode ^ initialBlock[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = ((String) encrypted).toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            // One 128-bit block yields eight 16-bit key stream characters, so a new block is
            // computed at index 0, 8, 16 and so on.
            if (index % 8 == 0)
            {
                // encrypt the state block to get the next eight key stream characters
                int a0 = state0 ^ roundKeys[0];
                int a1 = state1 ^ roundKeys[1];
                int a2 = state2 ^ roundKeys[2];
                int a3 = state3 ^ roundKeys[3];
                int round;
                int nextRound;
                // Each pass applies two table rounds. round takes the values 4, 12, 20 and 28, so
                // eight rounds run and round leaves the loop at 36.
                for (round = 4; round < 36; round = nextRound + 4)
                {
                    int b0 = table0[a0 & 0xff] ^ table1[a1 >> 8 & 0xff] ^ table2[a2 >> 16 & 0xff]
                            ^ table3[a3 >>> 24] ^ roundKeys[round];
                    int b1 = table0[a1 & 0xff] ^ table1[a2 >> 8 & 0xff] ^ table2[a3 >> 16 & 0xff]
                            ^ table3[a0 >>> 24] ^ roundKeys[round + 1];
                    int b2 = table0[a2 & 0xff] ^ table1[a3 >> 8 & 0xff] ^ table2[a0 >> 16 & 0xff]
                            ^ table3[a1 >>> 24] ^ roundKeys[round + 2];
                    int b3 = table0[a3 & 0xff] ^ table1[a0 >> 8 & 0xff] ^ table2[a1 >> 16 & 0xff]
                            ^ table3[a2 >>> 24] ^ roundKeys[round + 3];
                    nextRound = round + 4;
                    a0 = table0[b0 & 0xff] ^ table1[b1 >> 8 & 0xff] ^ table2[b2 >> 16 & 0xff] ^ table3[b3 >>> 24]
                            ^ roundKeys[nextRound];
                    a1 = table0[b1 & 0xff] ^ table1[b2 >> 8 & 0xff] ^ table2[b3 >> 16 & 0xff] ^ table3[b0 >>> 24]
                            ^ roundKeys[nextRound + 1];
                    a2 = table0[b2 & 0xff] ^ table1[b3 >> 8 & 0xff] ^ table2[b0 >> 16 & 0xff] ^ table3[b1 >>> 24]
                            ^ roundKeys[nextRound + 2];
                    a3 = table0[b3 & 0xff] ^ table1[b0 >> 8 & 0xff] ^ table2[b1 >> 16 & 0xff] ^ table3[b2 >>> 24]
                            ^ roundKeys[nextRound + 3];
                }
                // This ninth round with the tables uses round keys 36 to 39.
                int b0 = table0[a0 & 0xff] ^ table1[a1 >> 8 & 0xff] ^ table2[a2 >> 16 & 0xff] ^ table3[a3 >>> 24]
                        ^ roundKeys[round];
                int b1 = table0[a1 & 0xff] ^ table1[a2 >> 8 & 0xff] ^ table2[a3 >> 16 & 0xff] ^ table3[a0 >>> 24]
                        ^ roundKeys[round + 1];
                int b2 = table0[a2 & 0xff] ^ table1[a3 >> 8 & 0xff] ^ table2[a0 >> 16 & 0xff] ^ table3[a1 >>> 24]
                        ^ roundKeys[round + 2];
                int b3 = table0[a3 & 0xff] ^ table1[a0 >> 8 & 0xff] ^ table2[a1 >> 16 & 0xff] ^ table3[a2 >>> 24]
                        ^ roundKeys[round + 3];
                // The last round uses only the S-box, without the column mixing built into the
                // tables, and round keys 40 to 43. Its output replaces the state, so the next
                // block encrypts this one.
                int lastRound = round + 4;
                state0 = sbox[b0 & 0xff] & 0xff ^ (sbox[b1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[b2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
                state1 = sbox[b1 & 0xff] & 0xff ^ (sbox[b2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[b3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
                state2 = sbox[b2 & 0xff] & 0xff ^ (sbox[b3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[b0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
                state3 = sbox[b3 & 0xff] & 0xff ^ (sbox[b0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[b1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
            }
            switch (index % 8)
            {
                case 0:
                    // Each state word supplies two characters, its high 16 bits first and then its
                    // low 16 bits. The cast to char keeps only the low 16 bits of the XOR.
                    chars[index] = (char) (state0 >> 16 ^ chars[index]);
                    break;
                case 1:
                    chars[index] = (char) (state0 ^ chars[index]);
                    break;
                case 2:
                    chars[index] = (char) (state1 >> 16 ^ chars[index]);
                    break;
                case 3:
                    chars[index] = (char) (state1 ^ chars[index]);
                    break;
                case 4:
                    chars[index] = (char) (state2 >> 16 ^ chars[index]);
                    break;
                case 5:
                    chars[index] = (char) (state2 ^ chars[index]);
                    break;
                case 6:
                    chars[index] = (char) (state3 >> 16 ^ chars[index]);
                    break;
                case 7:
                    chars[index] = (char) (state3 ^ chars[index]);
                    break;
                default:
                    break;
            }
        }
        return new String(chars);
    }
}
