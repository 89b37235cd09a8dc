/*
 * Turns an encoded string back into text by XORing its characters with an AES-128 keystream in
 * output-feedback form. initTables builds the S-box, four round tables, the round constants and a
 * 44-word key schedule, and stores them in atable; decryptString builds them on its first call,
 * while atable is still null. The starting block comes from the hash of the caller's class and
 * method name, so the same argument gives different text at different call sites. Each 128-bit
 * block is encrypted with the schedule, its four words supply eight 16-bit masks, and the block is
 * then encrypted again for the next eight characters.
 */
package com.aspose.email.internal.codes2;

public class AesStringDecoder
{

    /**
     * Seven entries filled by initTables: index 0 the S-box, 1 to 4 the round tables, 5 the key
     * schedule and 6 the mask words; decryptString casts each entry back by these fixed indices,
     * so both methods must agree on the order.
     */
    private static Object atable[];

    // Rotates the value right by the given distance.
    private static final int Table3ToTable0(int value, int distance)
    {
        int unusedFlag = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if(0 == 0)
        {
            int state = 3;
            result = value >>> distance | value << -distance;
        } else
        {
            Object unusedObject = null;
            int state = 0;
            if(state == 0)
            {
                state++;
                result = original + mixed;
            } else
            {
                Object otherObject = null;
            }
        }
        return result;
    }

    // Substitutes each byte of the word through the S-box.
    private static final int TransFix(byte sbox[], int word)
    {
        int unusedFlag = 0;
        int result = sbox[10] << 16;
        int attempt = 0;
        Throwable failure = null;
        while(true)
        {
            if(attempt != 0)
            {
                Throwable previous = failure;
                int retry = 0;
                Throwable retryFailure = null;
                while(retry == 0)
                {
                    try
                    {
                        retry = 2;
                        return sbox[word & 0x7f] >> 8;
                    }
                    catch(Throwable throwable)
                    {
                        retryFailure = throwable;
                    }
                }
                Throwable lastFailure = retryFailure;
                return result;
            }
            try
            {
                attempt = 3;
                // Each byte is replaced by its S-box entry in the same position; the lower three
                // lookups are masked with 0xff to stop sign extension, and the top one needs no
                // mask because the shift by 24 drops the extended bits. For example, word
                // 0x00000001 becomes 0x6363637c, since S[0] is 0x63 and S[1] is 0x7c.
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                        | sbox[word >> 24 & 0xff] << 24;
                return result;
            }
            catch(Throwable throwable)
            {
                failure = throwable;
            }
        }
    }

    /**
     * Returns a new zero-length array whatever seed it is given.
     */
    private static final byte[] emptyKeyPart(long seed)
    {
        return new byte[] {};
    }

    /**
     * copy always equals value, so the division divides by zero and throws ArithmeticException;
     * the catch leads to a second pass that adds the second constant, so every call returns the
     * same wrapped long sum of the two constants, whatever the argument.
     */
    private static final long mixSeed(long value)
    {
        int unusedFlag = 0;
        long copy = value;
        long result = -2203381595002785770L;
        long mixed = result + copy >> 24;
        int attempt = 0;
        Exception failure = null;
        while(true)
        {
            if(attempt != 0)
            {
                Exception previous = failure;
                int step = 0;
                if(step == 0)
                {
                    step += 3;
                    result += -6902550921355613928L;
                } else
                {
                    Object unusedObject = null;
                }
                return result;
            }
            try
            {
                attempt++;
                long quotient = value / (value - copy);
            }
            catch(Exception exception)
            {
                failure = exception;
                continue;
            }
            return result;
        }
    }

    /**
     * Returns a fixed constant; its one use is as the input to mixSeed while the key is assembled.
     */
    private static final long seed()
    {
        return 4383883724733219050L;
    }

    // Builds the S-box, the round tables and the expanded key.
    private static final void initTables()
    {
        int unusedCount = 0;
        int unusedIndex = 0;
        int powers[] = new int[256];
        byte sbox[] = new byte[256];
        int table0[] = new int[256];
        int table1[] = new int[256];
        int table2[] = new int[256];
        int table3[] = new int[256];
        int roundConstants[] = new int[30];
        long maxValue = Long.MAX_VALUE;
        int power = 1;
        // powers[i] is 3 to the power i in GF(2^8) with the AES polynomial 283 (0x11b): shifting
        // left with the conditional 283 doubles, and XOR with the old value makes it times three,
        // giving 1, 3, 5, 15, 17 and so on, and because 3 generates the field powers[255] comes
        // back to 1.
        for(int index = 0; index < 256; index++)
        {
            powers[index] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to the affine constant 0x63 that the
        // loop below adds to every other entry.
        sbox[0] = 99;
        int attempt = 0;
        Exception failure = null;
        while(true)
        {
            if(attempt != 0)
            {
                Exception previous = failure;
                break;
            }
            try
            {
                attempt = 1;
                for(int index = 0; index < 255; index++)
                {
                    // Since 3^255 is 1, powers[255 - i] is the multiplicative inverse of
                    // powers[i], so each S-box entry is filled from the inverse of its index with
                    // no division.
                    int inverse = powers[255 - index];
                    // Repeating the byte in bits 8 to 15 lets the right shifts by 4, 5, 6 and 7
                    // act as left rotations by 4, 3, 2 and 1 of the low byte, the AES affine step,
                    // and the byte cast keeps only those low 8 bits. For x = 1 the inverse is 1,
                    // doubled is 0x0101, and the entry becomes 0x7c.
                    int doubled = inverse | inverse << 8;
                    sbox[powers[index]] = (byte)(doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for(int index = 0; index < 256; index++)
                {
                    int value = sbox[index] & 0xff;
                    // twice is value times 2 in the field; column packs 2v in the low byte, v in
                    // the next two and 3v in the top, the mixing column for one S-box output in
                    // little-endian order, and & ~0 leaves it unchanged.
                    int twice = value << 1 ^ (value >>> 7) * 283;
                    int column = ((value ^ twice) << 24 ^ value << 16 ^ value << 8 ^ twice) & ~0;
                    table0[index] = column;
                    // table1 to table3 are column rotated left by 8, 16 and 24 bits (a shift by -8
                    // acts as a shift by 24 in Java), so a round reads all four byte positions
                    // without rotating at run time.
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                int roundConstant = 1;
                // Thirty constants 1, 2, 4 up to 0x80, then 0x1b, 0x36 and onward come from
                // repeated doubling; the four-word expansion below reads only the first ten.
                for(int index = 0; index < 30; index++)
                {
                    roundConstants[index] = roundConstant;
                    roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                }
            }
            catch(Exception exception)
            {
                failure = exception;
                continue;
            }
            break;
        }
        // Sixteen bytes that the expansion reads as four little-endian words; the finally block
        // writes bytes 12 to 15 on every way out of the try.
        byte key[] = new byte[16];
        int keyAttempt = 0;
        Exception keyFailure = null;
        try
        {
            while(true)
            {
                if(keyAttempt != 0)
                {
                    Exception previous = keyFailure;
                    Exception lastFailure = previous;
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try
                {
                    keyAttempt = 1;
                    System.arraycopy(emptyKeyPart(mixSeed(seed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 0;
                    break;
                }
                catch(Exception exception)
                {
                    keyFailure = exception;
                }
            }
        }
        finally
        {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // Four key words give ten rounds, and the schedule holds one four-word round key per round
        // plus one for the initial XOR, 44 words in all.
        int keyWords = 4;
        int rounds = keyWords + 6;
        int schedule[] = new int[(rounds + 1) * 4];
        int expandAttempt = 0;
        Exception expandFailure = null;
outer:
        while(true)
        {
            if(expandAttempt != 0)
            {
                Exception previous = expandFailure;
                break;
            }
            int wordIndex;
            int byteIndex;
            try
            {
                expandAttempt++;
                wordIndex = 0;
                byteIndex = 0;
            }
            catch(Exception exception)
            {
                expandFailure = exception;
                continue;
            }
expand:
            while(true)
            {
                int step = 0;
                Exception stepFailure = null;
                try
                {
                    while(true)
                    {
                        if(step == 0)
                        {
                            try
                            {
                                step = 2;
                                // Each pass loads one word from four key bytes, first byte lowest,
                                // and goes back round the loop; once byteIndex reaches 16 the four
                                // words are in place and control falls through to the expansion.
                                if(byteIndex < 16)
                                {
                                    schedule[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            }
                            catch(Exception exception)
                            {
                                stepFailure = exception;
                                continue;
                            }
                        } else
                        {
                            Exception previous = stepFailure;
                        }
                        int total = rounds + 1 << 2;
                        // Each new word is the word four places back XOR the previous word, and
                        // every fourth word first has its previous word rotated by one byte,
                        // substituted through the S-box and XORed with the next round constant in
                        // its low byte. The index form (i >> 2) * 4 + (i & 3) equals i.
                        for(int index = keyWords; index < total; index++)
                        {
                            int previousWord = schedule[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            if(index % keyWords == 0)
                            {
                                previousWord = TransFix(sbox, Table3ToTable0(previousWord, 8)) ^ roundConstants[index / keyWords - 1];
                            } else if(keyWords > 6 && index % keyWords == 4)
                            {
                                previousWord = TransFix(sbox, previousWord);
                            }
                            schedule[(index >> 2) * 4 + (index & 3)] = schedule[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ previousWord;
                        }
                        break expand;
                    }
                }
                catch(Exception exception)
                {
                    expandFailure = exception;
                    continue outer;
                }
            }
            break;
        }
        int mask[] = new int[4];
        mask[0] = 0;
        mask[1] = 0;
        mask[2] = 0;
        mask[3] = 0;
        Object tables[] = new Object[7];
        tables[0] = sbox;
        tables[1] = table0;
        tables[2] = table1;
        tables[3] = table2;
        tables[4] = table3;
        tables[5] = schedule;
        tables[6] = mask;
        // atable is assigned only after every array is filled, and decryptString takes a null
        // atable as the sign that the tables still have to be built.
        atable = tables;
    }

    // Decrypts with an AES keystream seeded from the calling class and method name.
    static final String decryptString(Object encoded)
    {
        int unusedCount = 0;
        int unusedIndex = 0;
        if(atable == null)
            initTables();
        // Element 2 is taken as the caller, since in the usual JVM frame layout element 0 is
        // getStackTrace and element 1 is this method.
        StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
        int callerHash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int mask[] = (int[])atable[6];
        // The four words of the first block are the caller hash XORed with the four mask words.
        int state0 = callerHash ^ mask[0];
        int state1 = callerHash ^ mask[1];
        int state2 = callerHash ^ mask[2];
        int state3 = callerHash ^ mask[3];
        int schedule[] = (int[])atable[5];
        int table0[] = (int[])atable[1];
        int table1[] = (int[])atable[2];
        int table2[] = (int[])atable[3];
        int table3[] = (int[])atable[4];
        byte sbox[] = (byte[])atable[0];
        // toCharArray gives a new array, so the characters can be changed in place and returned as
        // a new String.
        char chars[] = ((String)encoded).toCharArray();
        int attempt = 0;
        Exception failure = null;
        while(true)
        {
            if(attempt == 0)
            {
                try
                {
                    attempt++;
                    int length = chars.length;
                    int position = 0;
                    while(position < length)
                    {
                        // One 128-bit block supplies eight 16-bit masks, so a fresh block is
                        // computed at every multiple of eight characters, starting at position 0.
                        if(position % 8 == 0)
                        {
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare2 = 0;
                            int spare3 = 0;
                            // After this initial XOR, each loop pass does two full rounds using
                            // the words at round and round + 4, for round = 4, 12, 20 and 28,
                            // which makes eight rounds; the ninth follows after the loop with the
                            // words at 36, and the last uses plain S-box lookups with words 40 to
                            // 43, ten rounds in all.
                            int s0 = state0 ^ schedule[0];
                            int s1 = state1 ^ schedule[1];
                            int s2 = state2 ^ schedule[2];
                            int s3 = state3 ^ schedule[3];
                            int round;
                            int nextRound;
                            for(round = 4; round < 36; round = nextRound + 4)
                            {
                                // Each output word takes its byte 0 from s0, byte 1 from s1, byte
                                // 2 from s2 and byte 3 from s3, with the starting word shifted by
                                // one for each output, which folds the row shift into the table
                                // lookups.
                                int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff]
                                        ^ table3[s3 >>> 24] ^ schedule[round];
                                int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff]
                                        ^ table3[s0 >>> 24] ^ schedule[round + 1];
                                int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff]
                                        ^ table3[s1 >>> 24] ^ schedule[round + 2];
                                int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff]
                                        ^ table3[s2 >>> 24] ^ schedule[round + 3];
                                nextRound = round + 4;
                                s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                        ^ schedule[nextRound];
                                s1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                        ^ schedule[nextRound + 1];
                                s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                        ^ schedule[nextRound + 2];
                                s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                        ^ schedule[nextRound + 3];
                            }
                            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ schedule[round];
                            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ schedule[round + 1];
                            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ schedule[round + 2];
                            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ schedule[round + 3];
                            int last = round + 4;
                            // The final round has no column mixing, so it uses the S-box directly;
                            // the output replaces the state, and the next block encrypts this
                            // output again.
                            state0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ schedule[last + 0];
                            state1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ schedule[last + 1];
                            state2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ schedule[last + 2];
                            state3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ schedule[last + 3];
                        }
                        int step = 0;
                        Exception stepFailure = null;
                        while(true)
                        {
                            if(step == 0)
                            {
                                try
                                {
                                    step = 1;
                                    // Positions 0 and 1 of a block take the high and low 16 bits
                                    // of state0, 2 and 3 those of state1, and so on, and the char
                                    // cast keeps the low 16 bits of the XOR. For example, with
                                    // state0 = 0x12345678, position 0 is XORed with 0x1234 and
                                    // position 1 with 0x5678.
                                    switch(position % 8)
                                    {
                                    case 0:
                                        chars[position] = (char)(state0 >> 16 ^ chars[position]);
                                        break;
                                    case 1:
                                        chars[position] = (char)(state0 ^ chars[position]);
                                        break;
                                    case 2:
                                        chars[position] = (char)(state1 >> 16 ^ chars[position]);
                                        break;
                                    case 3:
                                        chars[position] = (char)(state1 ^ chars[position]);
                                        break;
                                    case 4:
                                        chars[position] = (char)(state2 >> 16 ^ chars[position]);
                                        break;
                                    case 5:
                                        chars[position] = (char)(state2 ^ chars[position]);
                                        break;
                                    case 6:
                                        chars[position] = (char)(state3 >> 16 ^ chars[position]);
                                        break;
                                    case 7:
                                        chars[position] = (char)(state3 ^ chars[position]);
                                        break;
                                    default:
                                        break;
                                    }
                                }
                                catch(Exception exception)
                                {
                                    stepFailure = exception;
                                    continue;
                                }
                            } else
                            {
                                Exception previous = stepFailure;
                            }
                            position++;
                            break;
                        }
                    }
                }
                catch(Exception exception)
                {
                    failure = exception;
                    continue;
                }
            } else
            {
                Exception previous = failure;
            }
            // The result has the same length as the input, one output character per input
            // character.
            return new String(chars);
        }
    }

}
