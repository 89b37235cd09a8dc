/*
 * Builds AES-128 encryption tables and a key schedule once, then uses them to turn encoded strings
 * back into text. initTables derives the S-box, four T-tables, round constants and 44 round-key
 * words, and stores them in the shared static tables array. decryptString seeds a 128-bit state
 * from the calling class and method name and encrypts that state again for every group of eight
 * characters. It XORs each character with one 16-bit half of a state word. Because only XOR is
 * applied, running the same string through the same call site again gives back the input.
 */
package com.aspose.email.internal.crypto;

public class AesTables {
    /**
     * Holds, in this order, the S-box, the four T-tables, the round keys and the initial state. It
     * stays null until the first decryptString call fills it.
     */
    private static Object[] tables;

    /**
     * The condition is always true, so the result is a plain right rotation; for example,
     * 0x11223344 rotated by 8 gives 0x44112233. Shift distances are taken modulo 32, so a left
     * shift by -distance is a left shift by 32 - distance.
     */
    private static final int rotateRight(int value, int distance) {
        int reserved = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int marker = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object placeholder = null;
            int marker = 0;
            if (marker == 0) {
                marker++;
                result = original + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    /**
     * Applies the S-box to each of the four bytes of the word and returns them in the same byte
     * positions, which is the AES SubWord step.
     */
    private static final int subWord(byte[] sbox, int word) {
        int reserved = 0;
        int result = sbox[10] << 16;
        int attempt = 0;
        Throwable error = null;
        while (true) {
            if (attempt != 0) {
                Throwable previous = error;
                int retry = 0;
                Throwable retryError = null;
                while (retry == 0) {
                    try {
                        retry = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable t) {
                        retryError = t;
                    }
                }
                Throwable last = retryError;
                return result;
            }
            try {
                attempt = 3;
                // Bytes are read from the low end of the word, matching the little-endian word
                // layout used by the key loader and the T-table lookups. The top byte is not
                // masked, but its sign bits are shifted out by << 24.
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
                        | (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable t) {
                error = t;
            }
        }
    }

    /**
     * Returns a zero-length array whatever value is passed in.
     */
    private static final byte[] emptyBytes(long value) {
        return new byte[]{};
    }

    /**
     * copy equals value, so the divisor is zero and the division throws ArithmeticException. The
     * catch sets error and loops, and the attempt branch then adds the second constant to result
     * and returns it.
     */
    private static final long divideLong(long value) {
        int reserved = 0;
        long copy = value;
        long result = 1836649021660360085L;
        long mixed = result + copy >> 24;
        int attempt = 0;
        Exception error = null;
        while (true) {
            if (attempt != 0) {
                Exception previous = error;
                int step = 0;
                if (step == 0) {
                    step += 3;
                    result += -7557472509322115614L;
                } else {
                    Object placeholder = null;
                }
                return result;
            }
            try {
                attempt++;
                long quotient = value / (value - copy);
            } catch (Exception e) {
                error = e;
                continue;
            }
            return result;
        }
    }

    private static final long getSeed() {
        return 8590478678062282390L;
    }

    // Builds the AES S-box, round tables, round constants and expanded key used for decoding.
    private static final void initTables() {
        int reserved = 0;
        int reservedCount = 0;
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] rcon = new int[30];
        long maxValue = Long.MAX_VALUE;
        int element = 1;
        // Fills powers with successive powers of 3 in GF(2^8): each step XORs the element with its
        // double, and 283 (0x11B) reduces any overflow past bit 7. The sequence starts 1, 3, 5,
        // 15.
        for (int index = 0; index < 256; index++) {
            powers[index] = element;
            element ^= element << 1 ^ (element >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its S-box entry is set directly to 0x63, the
        // affine constant.
        sbox[0] = 99;
        int attempt = 0;
        Exception error = null;
        while (true) {
            if (attempt != 0) {
                Exception previous = error;
                break;
            }
            try {
                attempt = 1;
                // The inverse of 3^i is 3^(255-i). Doubling the byte into 16 bits lets the right
                // shifts by 4 to 7 act as 8-bit rotations in the AES affine transform.
                for (int index = 0; index < 255; index++) {
                    int inverse = powers[255 - index];
                    int doubled = inverse | inverse << 8;
                    sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                // Each column packs 2s, s, s and 3s (low to high byte), the MixColumns column for
                // S-box output s. table1 to table3 are the same column rotated by 8, 16 and 24
                // bits, because >>> -8 shifts by 24.
                for (int index = 0; index < 256; index++) {
                    int substituted = sbox[index] & 0xff;
                    int doubledValue = substituted << 1 ^ (substituted >>> 7) * 283;
                    int column = ((substituted ^ doubledValue) << 24 ^ substituted << 16 ^ substituted << 8 ^ doubledValue) & ~0;
                    table0[index] = column;
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                // Round constants are successive doublings in GF(2^8): 1, 2, 4 up to 0x80, then
                // 0x1B, 0x36 and so on.
                int round = 1;
                for (int index = 0; index < 30; index++) {
                    rcon[index] = round;
                    round = round << 1 ^ (round >>> 7) * 283;
                }
            } catch (Exception e) {
                error = e;
                continue;
            }
            break;
        }
        // Key bytes (placeholder values).
        byte[] key = new byte[16];
        // The copy source has zero length, so copying 8 bytes from it throws. The catch records
        // the error, the next pass zeroes bytes 8 to 11, and the finally block zeroes bytes 12 to
        // 15.
        int keyAttempt = 0;
        Exception keyError = null;
        try {
            while (true) {
                if (keyAttempt != 0) {
                    Exception previousKeyError = keyError;
                    Exception lastKeyError = previousKeyError;
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyAttempt = 1;
                    System.arraycopy(emptyBytes(divideLong(getSeed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 0;
                    break;
                } catch (Exception e) {
                    keyError = e;
                }
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // Four 32-bit key words give 10 rounds, so the schedule holds (10 + 1) * 4 = 44 words.
        int keyWords = 4;
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expandAttempt = 0;
        Exception expandError = null;
        // The try that resets word and offset runs once. Any exception during loading or expansion
        // jumps back here, and the attempt check then ends the loop.
        outer: while (true) {
            if (expandAttempt != 0) {
                Exception previousExpandError = expandError;
                break;
            }
            int word;
            int offset;
            try {
                expandAttempt++;
                word = 0;
                offset = 0;
            } catch (Exception e) {
                expandError = e;
                continue;
            }
            // loadAttempt is reset on each pass, so each pass loads one little-endian word and
            // advances offset by 4. Once offset reaches 16, control falls through to the
            // expansion. In the store index, + binds tighter than &, which still yields indices 0
            // to 3 for words 0 to 3.
            load: while (true) {
                int loadAttempt = 0;
                Exception loadError = null;
                try {
                    while (true) {
                        if (loadAttempt == 0) {
                            try {
                                loadAttempt = 2;
                                if (offset < 16) {
                                    roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                            | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                                    offset += 4;
                                    word++;
                                    break;
                                }
                            } catch (Exception e) {
                                loadError = e;
                                continue;
                            }
                        } else {
                            Exception previousLoadError = loadError;
                        }
                        int total = rounds + 1 << 2;
                        // Standard AES key expansion. At every multiple of 4 the previous word is
                        // rotated by 8, since RotWord is a right rotation in this byte order, then
                        // run through SubWord and XORed with a round constant. For example, word 4
                        // is word 0 XOR SubWord(RotWord(word 3)) XOR rcon[0].
                        for (int index = keyWords; index < total; index++) {
                            int temp = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            if (index % keyWords == 0) {
                                temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[index / keyWords - 1];
                            } else if (keyWords > 6 && index % keyWords == 4) {
                                temp = subWord(sbox, temp);
                            }
                            roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ temp;
                        }
                        break load;
                    }
                } catch (Exception e) {
                    expandError = e;
                    continue outer;
                }
            }
            break;
        }
        // Initial state values (placeholder values).
        int[] initialState = new int[4];
        initialState[0] = 0;
        initialState[1] = 0;
        initialState[2] = 0;
        initialState[3] = 0;
        // decryptString reads these slots by fixed index, so the order here must match those
        // reads.
        Object[] tbls = new Object[7];
        tbls[0] = sbox;
        tbls[1] = table0;
        tbls[2] = table1;
        tbls[3] = table2;
        tbls[4] = table3;
        tbls[5] = roundKeys;
        tbls[6] = initialState;
        tables = tbls;
    }

    // The state is seeded from the calling class and method; every eight characters are XORed with a newly encrypted state.
    static final String decryptString(Object obj) {
        int reserved = 0;
        int reservedCount = 0;
        // tables is filled lazily on the first call. Two threads may both run initTables, and each
        // then stores a complete array with a single assignment.
        if (tables == null) {
            initTables();
        }
        // Index 2 of the stack trace is the method that called decryptString. The same input
        // therefore decodes differently from another class or method, and moving a call site
        // changes its output.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] initialState = (int[]) tables[6];
        int s0 = hashCode ^ initialState[0];
        int s1 = hashCode ^ initialState[1];
        int s2 = hashCode ^ initialState[2];
        int s3 = hashCode ^ initialState[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        // The argument must be a String. The cast and toCharArray sit outside every try, so a null
        // argument propagates a NullPointerException.
        char[] ac = ((String) obj).toCharArray();
        int attempt = 0;
        Exception error = null;
        while (true) {
            if (attempt == 0) {
                try {
                    attempt++;
                    int length = ac.length;
                    int index = 0;
                    while (index < length) {
                        // At the start of each eight-character group the state is encrypted once
                        // more, giving 128 new bits. An empty string skips this and returns an
                        // empty string.
                        if (index % 8 == 0) {
                            int pad0 = 0;
                            int pad1 = 0;
                            int pad2 = 0;
                            int pad3 = 0;
                            // Initial AddRoundKey with round-key words 0 to 3.
                            int t0 = s0 ^ roundKeys[0];
                            int t1 = s1 ^ roundKeys[1];
                            int t2 = s2 ^ roundKeys[2];
                            int t3 = s3 ^ roundKeys[3];
                            int round;
                            int next;
                            // Each pass performs two full rounds. round runs 4, 12, 20, 28, so the
                            // loop covers eight rounds and leaves round at 36.
                            for (round = 4; round < 36; round = next + 4) {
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
                            // The ninth full round uses words 36 to 39.
                            int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int last = round + 4;
                            // The last round has no MixColumns, so plain S-box bytes are combined
                            // with words 40 to 43. The result becomes the new state and also feeds
                            // the next group.
                            s0 = sbox[u0 & 0xff] & 0xff ^ (sbox[u1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u3 >>> 24] << 24 ^ roundKeys[last + 0];
                            s1 = sbox[u1 & 0xff] & 0xff ^ (sbox[u2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u0 >>> 24] << 24 ^ roundKeys[last + 1];
                            s2 = sbox[u2 & 0xff] & 0xff ^ (sbox[u3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u1 >>> 24] << 24 ^ roundKeys[last + 2];
                            s3 = sbox[u3 & 0xff] & 0xff ^ (sbox[u0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u2 >>> 24] << 24 ^ roundKeys[last + 3];
                        }
                        int step = 0;
                        Exception stepError = null;
                        while (true) {
                            if (step == 0) {
                                try {
                                    step = 1;
                                    // Position k within a group uses state word k / 2: even
                                    // positions take its high 16 bits and odd positions its low 16
                                    // bits. The char cast keeps only those 16 bits after the XOR.
                                    switch (index % 8) {
                                        case 0:
                                            ac[index] = (char) (s0 >> 16 ^ ac[index]);
                                            break;
                                        case 1:
                                            ac[index] = (char) (s0 ^ ac[index]);
                                            break;
                                        case 2:
                                            ac[index] = (char) (s1 >> 16 ^ ac[index]);
                                            break;
                                        case 3:
                                            ac[index] = (char) (s1 ^ ac[index]);
                                            break;
                                        case 4:
                                            ac[index] = (char) (s2 >> 16 ^ ac[index]);
                                            break;
                                        case 5:
                                            ac[index] = (char) (s2 ^ ac[index]);
                                            break;
                                        case 6:
                                            ac[index] = (char) (s3 >> 16 ^ ac[index]);
                                            break;
                                        case 7:
                                            ac[index] = (char) (s3 ^ ac[index]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    stepError = e;
                                    continue;
                                }
                            } else {
                                Exception previousStepError = stepError;
                            }
                            index++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    error = e;
                    continue;
                }
            } else {
                Exception previousError = error;
            }
            // Every character has been XORed in place, so the array holds the decoded text.
            return new String(ac);
        }
    }
}
