/*
 * On first use, builds the AES lookup tables and a 44-word round-key schedule, then keeps them in
 * one shared seven-slot array. Each later decodeString call seeds a four-word block from a hash of
 * the calling class and method name. It repeatedly encrypts that block to make a key stream and
 * XORs the stream into the characters. Because the seed comes from the caller, the same encoded
 * text only decodes correctly when passed directly from the method it was encoded for. XOR is its
 * own inverse, so encoding and decoding are the same operation.
 */
package com.aspose.email.internal.data;

/**
 * Decodes protected string literals with an AES-based key stream that
 * depends on the calling class and method.
 */
public class StringDecryptor {
    // S-box, four T-tables, expanded round keys and the initial block
    private static Object[] keyTable;

    /**
     * Only the first branch runs, so the result is value rotated right; Java masks shift counts to
     * five bits, so -distance acts as 32 - distance. For example, 0x12345678 rotated by 8 gives
     * 0x78123456.
     */
    private static final int rotateRight(int value, int distance) {
        int marker = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int step = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object none = null;
            int step = 0;
            if (step == 0) {
                step++;
                result = original + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    /**
     * Replaces each of the four bytes of word with its S-box entry and packs them back in the same
     * positions. The top byte is not masked because shifting it left by 24 discards any sign
     * extension.
     */
    private static final int subWord(byte[] sbox, int word) {
        int marker = 0;
        int result = sbox[10] << 16;
        int attempt = 0;
        Throwable failure = null;
        while (true) {
            if (attempt != 0) {
                Throwable previous = failure;
                int retry = 0;
                Throwable retryFailure = null;
                while (retry == 0) {
                    try {
                        retry = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable caught) {
                        retryFailure = caught;
                    }
                }
                Throwable last = retryFailure;
                return result;
            }
            try {
                attempt = 3;
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                        | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable caught) {
                failure = caught;
            }
        }
    }

    /**
     * Ignores its argument and returns a zero-length array, so any copy of a positive length out
     * of it throws IndexOutOfBoundsException.
     */
    private static final byte[] emptyBytes(long value) {
        return new byte[]{};
    }

    /**
     * The first pass always throws ArithmeticException, so the second pass adds the second
     * constant to the first and returns the sum; the result does not depend on value.
     */
    private static final long mixLong(long value) {
        int marker = 0;
        long original = value;
        long result = 1387472563061666257L;
        long mixed = result + original >> 24;
        int attempt = 0;
        Exception failure = null;
        while (true) {
            if (attempt != 0) {
                Exception previous = failure;
                int step = 0;
                if (step == 0) {
                    step += 3;
                    result += 4419838723888475443L;
                } else {
                    Object none = null;
                }
                return result;
            }
            try {
                attempt++;
                // divides by zero on purpose
                long quotient = value / (value - original);
            } catch (Exception caught) {
                failure = caught;
                continue;
            }
            return result;
        }
    }

    private static final long seedValue() {
        return 6181195336575055363L;
    }

    /**
     * Computes everything into local arrays and assigns keyTable only at the end, so the field
     * never holds a half-built table.
     */
    private static final void initTables() {
        int reserved = 0;
        int spare = 0;
        // powers[i] is 3 raised to i in GF(2^8), which walks through all 255 non-zero bytes
        // because 3 generates that group.
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long limit = Long.MAX_VALUE;
        int power = 1;
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            // Multiplies by 3 modulo the polynomial 283 (0x11B): power ^ 2·power, reduced when bit
            // 7 carries out. Trace: 1 → 3 → 5 → 15, and 0x80 becomes 0x80 ^ 0x1B = 0x9B.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its entry is set directly; the loop below fills
        // the other 255 entries.
        sbox[0] = 99;
        int attempt = 0;
        Exception failure = null;
        while (true) {
            if (attempt != 0) {
                Exception previous = failure;
                break;
            }
            try {
                attempt = 1;
                for (int index = 0; index < 255; index++) {
                    // Since 3^255 = 1, powers[255 - i] is the inverse of powers[i]; for i = 0 both
                    // are 1.
                    int inverse = powers[255 - index];
                    // Copying the byte into bits 8 to 15 makes each right shift by 4 to 7 behave
                    // as an 8-bit rotation once the cast to byte keeps the low eight bits.
                    int rotated = inverse | inverse << 8;
                    sbox[powers[index]] = (byte) (rotated ^ (rotated >> 4 ^ rotated >> 5 ^ rotated >> 6 ^ rotated >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    // Masking undoes Java's signed byte, so an entry such as 0xED is used as 237,
                    // not -19.
                    int substituted = sbox[index] & 0xff;
                    int doubled = substituted << 1 ^ (substituted >>> 7) * 283;
                    // Packs the mixed column for byte s with the lowest byte first: 2s, s, s, then
                    // 3s in the top byte; the & ~0 leaves the value unchanged.
                    int entry = ((substituted ^ doubled) << 24 ^ substituted << 16 ^ substituted << 8 ^ doubled) & ~0;
                    table0[index] = entry;
                    // A shift by -8 is a shift by 24, so table1 to table3 are table0 rotated left
                    // by 8, 16 and 24 bits. This allows one lookup per byte position in each
                    // round.
                    table1[index] = entry << 8 | entry >>> -8;
                    table2[index] = entry << 16 | entry >>> -16;
                    table3[index] = entry << 24 | entry >>> -24;
                }
                int constant = 1;
                // Produces 1, 2, 4 … 0x80, then 0x1B and 0x36 through the same reduction; with a
                // four-word key only indexes 0 to 9 are read.
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = constant;
                    constant = constant << 1 ^ (constant >>> 7) * 283;
                }
            } catch (Exception caught) {
                failure = caught;
                continue;
            }
            break;
        }
        // Bytes 8 to 15 are written explicitly, and the finally block sets 12 to 15 even if
        // something escapes the inner catch.
        byte[] key = new byte[16];
        int keyAttempt = 0;
        Exception keyFailure = null;
        try {
            while (true) {
                if (keyAttempt != 0) {
                    Exception previous = keyFailure;
                    Exception last = previous;
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyAttempt = 1;
                    // copying from the empty array fails, so the lower key bytes stay zero
                    System.arraycopy(emptyBytes(mixLong(seedValue()) ^ limit - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 3;
                    break;
                } catch (Exception caught) {
                    keyFailure = caught;
                }
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // Four key words give ten rounds, and the schedule needs (10 + 1) × 4 = 44 words.
        int keyWords = 4;
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expandAttempt = 0;
        Exception expandFailure = null;
        load: while (true) {
            if (expandAttempt != 0) {
                Exception previous = expandFailure;
                break;
            }
            int wordIndex;
            int byteIndex;
            try {
                expandAttempt++;
                wordIndex = 0;
                byteIndex = 0;
            } catch (Exception caught) {
                expandFailure = caught;
                continue;
            }
            // Each pass of this loop loads one little-endian word from four key bytes. The break
            // after the load leaves only the innermost loop, so the loop repeats until byteIndex
            // reaches 16 and then falls through to the expansion.
            expand: while (true) {
                int step = 0;
                Exception stepFailure = null;
                try {
                    while (true) {
                        if (step == 0) {
                            try {
                                step = 2;
                                if (byteIndex < 16) {
                                    roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            } catch (Exception caught) {
                                stepFailure = caught;
                                continue;
                            }
                        } else {
                            Exception previous = stepFailure;
                        }
                        // Because + binds tighter than <<, total is (10 + 1) << 2 = 44.
                        int total = rounds + 1 << 2;
                        for (int position = keyWords; position < total; position++) {
                            // For non-negative p, (p >> 2) * 4 + (p & 3) equals p, so this reads
                            // the previous schedule word.
                            int temp = roundKeys[(position - 1 >> 2) * 4 + (position - 1 & 3)];
                            if (position % keyWords == 0) {
                                // At every fourth word, the previous word is rotated by one byte,
                                // substituted and XORed with the round constant for that group.
                                // With bytes stored low-first, rotating right by 8 bits moves the
                                // second byte into the lowest position.
                                temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[position / keyWords - 1];
                            } else if (keyWords > 6 && position % keyWords == 4) {
                                temp = subWord(sbox, temp);
                            }
                            // Each word is the word four places earlier XORed with temp, which
                            // chains every round key back to the original sixteen bytes.
                            roundKeys[(position >> 2) * 4 + (position & 3)] = roundKeys[(position - keyWords >> 2) * 4 + (position - keyWords & 3)] ^ temp;
                        }
                        break expand;
                    }
                } catch (Exception caught) {
                    expandFailure = caught;
                    continue load;
                }
            }
            break;
        }
        // Each call XORs the caller hash into these four words, so they set the starting block for
        // every decode.
        int[] initialBlock = new int[4];
        initialBlock[0] = 0;
        initialBlock[1] = 0;
        initialBlock[2] = 0;
        initialBlock[3] = 0;
        Object[] tables = new Object[7];
        tables[0] = sbox;
        tables[1] = table0;
        tables[2] = table1;
        tables[3] = table2;
        tables[4] = table3;
        tables[5] = roundKeys;
        tables[6] = initialBlock;
        keyTable = tables;
    }

    /**
     * Lazily builds the tables, then XORs the characters of encoded with a key stream derived from
     * its direct caller. The encoded argument must be a String; null fails with
     * NullPointerException and other types fail with ClassCastException.
     */
    static final String decodeString(Object encoded) {
        int reserved = 0;
        int spare = 0;
        if (keyTable == null) {
            initTables();
        }
        // Element 0 is getStackTrace and element 1 is this method, so element 2 is the caller. A
        // helper placed between them would change the hash and the output.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The same hash goes into all four block words, so the whole starting block depends on one
        // 32-bit value.
        int callerHash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] initialBlock = (int[]) keyTable[6];
        int block0 = callerHash ^ initialBlock[0];
        int block1 = callerHash ^ initialBlock[1];
        int block2 = callerHash ^ initialBlock[2];
        int block3 = callerHash ^ initialBlock[3];
        int[] roundKeys = (int[]) keyTable[5];
        int[] table0 = (int[]) keyTable[1];
        int[] table1 = (int[]) keyTable[2];
        int[] table2 = (int[]) keyTable[3];
        int[] table3 = (int[]) keyTable[4];
        byte[] sbox = (byte[]) keyTable[0];
        // toCharArray returns a new array, which is decoded in place and turned into the result
        // without touching encoded.
        char[] chars = ((String) encoded).toCharArray();
        int attempt = 0;
        Exception failure = null;
        while (true) {
            if (attempt == 0) {
                try {
                    attempt++;
                    int length = chars.length;
                    int index = 0;
                    while (index < length) {
                        // every 8 characters the block is encrypted again to extend the key stream
                        if (index % 8 == 0) {
                            int out0 = 0;
                            int out1 = 0;
                            int out2 = 0;
                            int out3 = 0;
                            // The first round key is XORed in before any table round.
                            int s0 = block0 ^ roundKeys[0];
                            int s1 = block1 ^ roundKeys[1];
                            int s2 = block2 ^ roundKeys[2];
                            int s3 = block3 ^ roundKeys[3];
                            int round;
                            int next;
                            // Each pass applies two rounds, one with keys round to round+3 and one
                            // with next to next+3. Passes start at 4, 12, 20 and 28, so eight
                            // rounds run and round ends at 36.
                            for (round = 4; round < 36; round = next + 4) {
                                // Taking byte j from word (i + j) mod 4 combines row shifting with
                                // substitution and column mixing, with one table per byte
                                // position.
                                int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff]
                                        ^ table3[s3 >>> 24] ^ roundKeys[round];
                                int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff]
                                        ^ table3[s0 >>> 24] ^ roundKeys[round + 1];
                                int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff]
                                        ^ table3[s1 >>> 24] ^ roundKeys[round + 2];
                                int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff]
                                        ^ table3[s2 >>> 24] ^ roundKeys[round + 3];
                                next = round + 4;
                                s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                        ^ roundKeys[next];
                                s1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                        ^ roundKeys[next + 1];
                                s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                        ^ roundKeys[next + 2];
                                s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                        ^ roundKeys[next + 3];
                            }
                            // The ninth round uses keys 36 to 39.
                            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            // The final round at key 40 substitutes bytes without column mixing.
                            // Its output replaces the block, so the next eight characters use an
                            // encryption of the previous output.
                            int last = round + 4;
                            block0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ roundKeys[last + 0];
                            block1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ roundKeys[last + 1];
                            block2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ roundKeys[last + 2];
                            block3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ roundKeys[last + 3];
                        }
                        int step = 0;
                        Exception stepFailure = null;
                        while (true) {
                            if (step == 0) {
                                try {
                                    step = 1;
                                    // Each block word supplies two characters, its high 16 bits
                                    // for even positions and its low 16 bits for odd ones, and the
                                    // char cast keeps 16 bits. For example, index 5 takes the low
                                    // half of block2, and index 8 starts a fresh encryption and
                                    // uses the high half of block0.
                                    switch (index % 8) {
                                        case 0:
                                            chars[index] = (char) (block0 >> 16 ^ chars[index]);
                                            break;
                                        case 1:
                                            chars[index] = (char) (block0 ^ chars[index]);
                                            break;
                                        case 2:
                                            chars[index] = (char) (block1 >> 16 ^ chars[index]);
                                            break;
                                        case 3:
                                            chars[index] = (char) (block1 ^ chars[index]);
                                            break;
                                        case 4:
                                            chars[index] = (char) (block2 >> 16 ^ chars[index]);
                                            break;
                                        case 5:
                                            chars[index] = (char) (block2 ^ chars[index]);
                                            break;
                                        case 6:
                                            chars[index] = (char) (block3 >> 16 ^ chars[index]);
                                            break;
                                        case 7:
                                            chars[index] = (char) (block3 ^ chars[index]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception caught) {
                                    stepFailure = caught;
                                    continue;
                                }
                            } else {
                                Exception previous = stepFailure;
                            }
                            // The index moves forward only here, once per character, after the XOR
                            // has been applied.
                            index++;
                            break;
                        }
                    }
                } catch (Exception caught) {
                    failure = caught;
                    continue;
                }
            } else {
                Exception previous = failure;
            }
            // The result has the same length as encoded, with each character changed only by the
            // key stream.
            return new String(chars);
        }
    }
}
