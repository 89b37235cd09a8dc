/*
 * Builds a set of GF(2^8) lookup tables and an expanded 44-word round-key schedule once, on first
 * use, and keeps them in the static field tables. decryptString starts a 128-bit state from the
 * hash of the calling class and method name. It runs that state through ten rounds for each group
 * of eight characters and XORs every char with one 16-bit half of the resulting state words. Each
 * block's output becomes the next block's input, so the keystream depends on both the caller and
 * the position in the string.
 */
package com.aspose.email.internal.encoding2;

public class AesCipher
{
    /**
     * Holds, in order, the S-box, the four column tables, the round keys and the four IV words. It
     * is null until initTables runs, and decryptString reads the slots back by index, so this
     * order must not change.
     */
    private static Object[] tables;

    /**
     * Returns value rotated right by distance bits; for example, 0x11223344 rotated by 8 gives
     * 0x44112233. The constant-true condition means only the first branch runs, so the other
     * locals never reach the result.
     */
    private static final int rotateRight(int value, int distance) {
        int counter = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int step = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object marker = null;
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
     * Replaces each of the four bytes of word with its sBox entry and repacks the results in the
     * same byte positions. The first try returns straight away, so the retry path runs only if
     * that lookup throws.
     */
    private static final int subWord(byte[] sBox, int word) {
        int index = 0;
        int result = sBox[10] << 16;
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
                        return sBox[word & 0x7f] >> 8;
                    } catch (Throwable t) {
                        retryFailure = t;
                    }
                }
                Throwable last = retryFailure;
                return result;
            }
            try {
                attempt = 3;
                result = sBox[word & 0xff] & 0xff | (sBox[word >> 8 & 0xff] & 0xff) << 8 | (sBox[word >> 16 & 0xff] & 0xff) << 16
                        | sBox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable t) {
                failure = t;
            }
        }
    }

    private static final byte[] longToBytes(long value) {
        return new byte[]{};
    }

    /**
     * The division by value - copy is a division of a long by zero, so it always throws. The catch
     * then sends the loop to the branch that adds the second constant, which makes the result the
     * same sum of two constants for every input.
     */
    private static final long mixLong(long value) {
        int counter = 0;
        long copy = value;
        long result = 2744678427189684025L;
        long shifted = result + copy >> 24;
        int attempt = 0;
        Exception failure = null;
        while (true) {
            if (attempt != 0) {
                Exception previous = failure;
                int step = 0;
                if (step == 0) {
                    step += 3;
                    result += -8100042403336305580L;
                } else {
                    Object marker = null;
                }
                return result;
            }
            try {
                attempt++;
                long quotient = value / (value - copy);
            } catch (Exception e) {
                failure = e;
                continue;
            }
            return result;
        }
    }

    private static final long getSeed() {
        return 6739971636156902382L;
    }

    /**
     * Fills tables in a fixed sequence: generator powers, the S-box built from them, four
     * byte-rotated column tables, thirty round constants, a 16-byte key expanded into round keys,
     * and four IV words.
     */
    private static final void initTables() {
        int counter = 0;
        int offsetCounter = 0;
        int[] powers = new int[256];
        byte[] sBox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long maxValue = Long.MAX_VALUE;
        int element = 1;
        // powers of the generator in GF(2^8)
        for (int index = 0; index < 256; index++) {
            powers[index] = element;
            // Multiplies element by 3 in GF(2^8): it XORs element with element shifted left one
            // bit and reduces by 283 when bit 7 was set, so the sequence runs 1, 3, 5, 15, 17.
            element ^= element << 1 ^ (element >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set here; the loop below fills every nonzero index.
        sBox[0] = 99;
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
                    // The powers repeat every 255 steps, so powers[255 - index] is the
                    // multiplicative inverse of powers[index]; index 0 pairs 1 with powers[255],
                    // which is also 1.
                    int inverse = powers[255 - index];
                    // Copying the byte into bits 8 to 15 turns each right shift below into an
                    // 8-bit left rotation of the low byte, and the byte cast keeps only the low 8
                    // bits of the mix.
                    int doubled = inverse | inverse << 8;
                    sBox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    int substituted = sBox[index] & 0xff;
                    // times2 is the entry doubled in GF(2^8) and reduced by 283 on overflow, so
                    // 0x80 becomes 0x1B.
                    int times2 = substituted << 1 ^ (substituted >>> 7) * 283;
                    // Packs the column as 2s, s, s, 3s from the low byte to the high byte. The &
                    // ~0 keeps all 32 bits and changes nothing.
                    int column = ((substituted ^ times2) << 24 ^ substituted << 16 ^ substituted << 8 ^ times2) & ~0;
                    table0[index] = column;
                    // Each later table is the column rotated left by 8 more bits. An int shift of
                    // -8 acts as a shift of 24, so column >>> -8 supplies the byte that wraps
                    // around.
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                int roundConstant = 1;
                // The constants are repeated doublings of 1 in GF(2^8): 1, 2, 4, and so on up to
                // 0x80, then 0x1B and 0x36. Only the first ten are read, by positions 4 to 40.
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = roundConstant;
                    roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                }
            } catch (Exception e) {
                failure = e;
                continue;
            }
            break;
        }
        byte[] key = new byte[16];
        int keyAttempt = 0;
        Exception keyFailure = null;
        try {
            while (true) {
                if (keyAttempt != 0) {
                    Exception previous = keyFailure;
                    Exception copy = previous;
                    // When the first attempt throws, this fallback branch clears key bytes 8 to 11
                    // and leaves the loop.
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyAttempt = 1;
                    // The first attempt fills the first eight key bytes from a value built from
                    // mixLong(getSeed()), Long.MAX_VALUE and the current time. Any exception here
                    // sends the loop to its fallback branch.
                    System.arraycopy(longToBytes(mixLong(getSeed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 0;
                    break;
                } catch (Exception e) {
                    keyFailure = e;
                }
            }
        } finally {
            // The finally block clears key bytes 12 to 15 whichever way the loop ends.
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int keyWords = 4;
        // A 4-word key gives 10 rounds, which need (10 + 1) * 4 = 44 round-key words.
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expandAttempt = 0;
        Exception expandFailure = null;
        expand: while (true) {
            if (expandAttempt != 0) {
                Exception previous = expandFailure;
                break;
            }
            int word;
            int offset;
            try {
                expandAttempt++;
                word = 0;
                offset = 0;
            } catch (Exception e) {
                expandFailure = e;
                continue;
            }
            load: while (true) {
                int loadAttempt = 0;
                Exception loadFailure = null;
                try {
                    while (true) {
                        if (loadAttempt == 0) {
                            try {
                                loadAttempt = 2;
                                if (offset < 16) {
                                    // Each pass loads one little-endian word from key bytes offset
                                    // to offset + 3, then breaks back into the load loop, so four
                                    // passes fill roundKeys 0 to 3. The index parses as ((word >>
                                    // 2) * 4 + word) & 3, which equals word for 0 to 3.
                                    roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                            | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                                    offset += 4;
                                    word++;
                                    break;
                                }
                            } catch (Exception e) {
                                loadFailure = e;
                                continue;
                            }
                        } else {
                            Exception previous = loadFailure;
                        }
                        // total is 44. Each word from position 4 on is the word keyWords positions
                        // back, XORed with temp.
                        int total = rounds + 1 << 2;
                        for (int position = keyWords; position < total; position++) {
                            int temp = roundKeys[(position - 1 >> 2) * 4 + (position - 1 & 3)];
                            if (position % keyWords == 0) {
                                // At every fourth position temp is rotated by 8, run through the
                                // S-box and XORed with the next round constant; for example,
                                // position 8 uses roundConstants[1].
                                temp = subWord(sBox, rotateRight(temp, 8)) ^ roundConstants[position / keyWords - 1];
                            } else if (keyWords > 6 && position % keyWords == 4) {
                                temp = subWord(sBox, temp);
                            }
                            roundKeys[(position >> 2) * 4 + (position & 3)] = roundKeys[(position - keyWords >> 2) * 4 + (position - keyWords & 3)] ^ temp;
                        }
                        break load;
                    }
                } catch (Exception e) {
                    expandFailure = e;
                    continue expand;
                }
            }
            break;
        }
        // With all four IV words zero, the starting state in decryptString is the caller hash
        // repeated in each word.
        int[] ivWords = new int[4];
        ivWords[0] = 0;
        ivWords[1] = 0;
        ivWords[2] = 0;
        ivWords[3] = 0;
        Object[] built = new Object[7];
        built[0] = sBox;
        built[1] = table0;
        built[2] = table1;
        built[3] = table2;
        built[4] = table3;
        built[5] = roundKeys;
        built[6] = ivWords;
        tables = built;
    }

    /**
     * Throws ClassCastException unless o is a String. It XORs a keystream into a copy of the
     * chars, so within one process, running it twice from the same calling method gives back the
     * original text.
     */
    static final String decryptString(Object o) {
        int pending = 0;
        int consumed = 0;
        // The tables are built on the first call and reused on every later call.
        if (tables == null) {
            initTables();
        }
        // the calling class and method seed the keystream
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 2 skips getStackTrace and this method itself, so the hash comes from the direct
        // caller and two different callers get different keystreams.
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] ivWords = (int[]) tables[6];
        // The four state words are replaced by each block's output, so every block depends on all
        // the blocks before it.
        int state0 = hashCode ^ ivWords[0];
        int state1 = hashCode ^ ivWords[1];
        int state2 = hashCode ^ ivWords[2];
        int state3 = hashCode ^ ivWords[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sBox = (byte[]) tables[0];
        char[] cs = ((String) o).toCharArray();
        int attempt = 0;
        Exception failure = null;
        while (true) {
            if (attempt == 0) {
                try {
                    attempt++;
                    int length = cs.length;
                    int index = 0;
                    while (index < length) {
                        // a new keystream block every eight characters
                        if (index % 8 == 0) {
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare2 = 0;
                            int spare3 = 0;
                            // The initial key addition uses round keys 0 to 3.
                            int t0 = state0 ^ roundKeys[0];
                            int t1 = state1 ^ roundKeys[1];
                            int t2 = state2 ^ roundKeys[2];
                            int t3 = state3 ^ roundKeys[3];
                            int round;
                            int next;
                            // Each pass runs two table rounds, with u and t taking turns. round
                            // takes the values 4, 12, 20 and 28, which gives eight rounds using
                            // keys 4 to 35 and leaves round at 36.
                            for (round = 4; round < 36; round = next + 4) {
                                // Each output word takes its low byte from its own word and each
                                // higher byte from the next word along, looks each byte up in the
                                // matching column table, and XORs in the round key.
                                int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff]
                                        ^ table3[t3 >>> 24] ^ roundKeys[round];
                                int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff]
                                        ^ table3[t0 >>> 24] ^ roundKeys[round + 1];
                                int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff]
                                        ^ table3[t1 >>> 24] ^ roundKeys[round + 2];
                                int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff]
                                        ^ table3[t2 >>> 24] ^ roundKeys[round + 3];
                                next = round + 4;
                                t0 = table0[u0 & 0xff] ^ table1[u1 >> 8 & 0xff] ^ table2[u2 >> 16 & 0xff] ^ table3[u3 >>> 24]
                                        ^ roundKeys[next];
                                t1 = table0[u1 & 0xff] ^ table1[u2 >> 8 & 0xff] ^ table2[u3 >> 16 & 0xff] ^ table3[u0 >>> 24]
                                        ^ roundKeys[next + 1];
                                t2 = table0[u2 & 0xff] ^ table1[u3 >> 8 & 0xff] ^ table2[u0 >> 16 & 0xff] ^ table3[u1 >>> 24]
                                        ^ roundKeys[next + 2];
                                t3 = table0[u3 & 0xff] ^ table1[u0 >> 8 & 0xff] ^ table2[u1 >> 16 & 0xff] ^ table3[u2 >>> 24]
                                        ^ roundKeys[next + 3];
                            }
                            // This ninth table round uses round keys 36 to 39.
                            int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int last = round + 4;
                            // The last round uses the plain S-box without column mixing, plus
                            // round keys 40 to 43. Its output is the keystream for the next eight
                            // chars and the state for the next block.
                            state0 = sBox[u0 & 0xff] & 0xff ^ (sBox[u1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[u3 >>> 24] << 24 ^ roundKeys[last + 0];
                            state1 = sBox[u1 & 0xff] & 0xff ^ (sBox[u2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[u0 >>> 24] << 24 ^ roundKeys[last + 1];
                            state2 = sBox[u2 & 0xff] & 0xff ^ (sBox[u3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[u1 >>> 24] << 24 ^ roundKeys[last + 2];
                            state3 = sBox[u3 & 0xff] & 0xff ^ (sBox[u0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[u2 >>> 24] << 24 ^ roundKeys[last + 3];
                        }
                        int charAttempt = 0;
                        Exception charFailure = null;
                        while (true) {
                            if (charAttempt == 0) {
                                try {
                                    charAttempt = 1;
                                    // Char k in each group of eight uses state word k / 2, taking
                                    // its high 16 bits when k is even and its low 16 bits when k
                                    // is odd; for example, index 9 uses the low half of state0.
                                    // The char cast keeps 16 bits.
                                    switch (index % 8) {
                                        case 0:
                                            cs[index] = (char) (state0 >> 16 ^ cs[index]);
                                            break;
                                        case 1:
                                            cs[index] = (char) (state0 ^ cs[index]);
                                            break;
                                        case 2:
                                            cs[index] = (char) (state1 >> 16 ^ cs[index]);
                                            break;
                                        case 3:
                                            cs[index] = (char) (state1 ^ cs[index]);
                                            break;
                                        case 4:
                                            cs[index] = (char) (state2 >> 16 ^ cs[index]);
                                            break;
                                        case 5:
                                            cs[index] = (char) (state2 ^ cs[index]);
                                            break;
                                        case 6:
                                            cs[index] = (char) (state3 >> 16 ^ cs[index]);
                                            break;
                                        case 7:
                                            cs[index] = (char) (state3 ^ cs[index]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    charFailure = e;
                                    continue;
                                }
                            } else {
                                Exception previous = charFailure;
                            }
                            // index moves forward once per char even after a caught exception, so
                            // the loop always ends.
                            index++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    failure = e;
                    continue;
                }
            } else {
                Exception previous = failure;
            }
            // toCharArray returned a separate array, so the argument string is left unchanged and
            // a new string is returned.
            return new String(cs);
        }
    }
}
