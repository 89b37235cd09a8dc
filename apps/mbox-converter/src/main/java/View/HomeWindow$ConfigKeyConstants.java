/*
 * Transforms a string by XORing its characters with a key stream from a table-driven block cipher.
 * initCipherTables builds a 256-byte substitution table, four rotated 256-word lookup tables and
 * 44 round-key words, and publishes them through the shared cipherData array, which decryptString
 * fills on first use and then only reads. decryptString seeds four 32-bit state words from its
 * caller, re-encrypts them through ten rounds before every eight characters, and XORs each
 * character with one 16-bit half of a state word. Because the step is an XOR, running the output
 * through again from the same caller restores the input.
 */
package View;

public class HomeWindow$ConfigKeyConstants {
    /**
     * Slot 0 holds the substitution bytes, slots 1 to 4 the lookup tables, slot 5 the 44 round-key
     * words, and slot 6 four words XORed into the caller seed; null until the first decryptString
     * call.
     */
    private static Object[] cipherData;

    /**
     * Rotates value right by distance bits; value << -distance shifts left by 32 - distance
     * because Java uses only the low five bits of an int shift count, so 0x11223344 rotated by 8
     * gives 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        int marker = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int state = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object placeholder = null;
            int state = 0;
            if (state == 0) {
                state++;
                result = original + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    /**
     * Replaces each of the four bytes of word with its sbox entry, keeping byte positions, so
     * 0x00000001 becomes sbox[1] in the low byte and sbox[0] in the other three; the top byte
     * needs no & 0xff because shifting a sign-extended byte left by 24 drops the extra bits.
     */
    private static final int subWord(byte[] sbox, int word) {
        int marker = 0;
        int result = sbox[10] << 16;
        int state = 0;
        Throwable failure = null;
        while (true) {
            if (state != 0) {
                Throwable previous = failure;
                int fallbackState = 0;
                Throwable fallbackFailure = null;
                while (fallbackState == 0) {
                    try {
                        fallbackState = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable t) {
                        fallbackFailure = t;
                    }
                }
                Throwable lastFailure = fallbackFailure;
                return result;
            }
            try {
                state = 3;
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                        | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable t) {
                failure = t;
            }
        }
    }

    private static final byte[] emptyBytes(long seed) {
        return new byte[0];
    }

    private static final long mixLong(long value) {
        int marker = 0;
        long copy = value;
        long result = 7457471391550139957L;
        long mixed = result + copy >> 24;
        int state = 0;
        Exception failure = null;
        while (true) {
            if (state != 0) {
                Exception previous = failure;
                int branch = 0;
                if (branch == 0) {
                    branch += 3;
                    result += -3533079768702289178L;
                } else {
                    Object placeholder = null;
                }
                return result;
            }
            try {
                state++;
                long quotient = value / (value - copy);
            } catch (Exception e) {
                failure = e;
                continue;
            }
            return result;
        }
    }

    private static final long seedConstant() {
        return -7225335343053928339L;
    }

    // Builds the S-box, the lookup tables and the expanded round keys.
    private static final void initCipherTables() {
        int marker = 0;
        int marker2 = 0;
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long lVal = Long.MAX_VALUE;
        int power = 1;
        // Each step XORs power with its double, where doubling shifts left and XORs 283 when bit 7
        // was set, clearing bit 8 and keeping values in 0..255; the table starts 1, 3, 5, 15.
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Index 0 is written directly, since the loop below writes only indexes taken from powers.
        sbox[0] = 99;
        int tablesState = 0;
        Exception tablesFailure = null;
        while (true) {
            if (tablesState != 0) {
                Exception previous = tablesFailure;
                break;
            }
            try {
                tablesState = 1;
                for (int index = 0; index < 255; index++) {
                    // Pairs the entry at index with the one at 255 - index and mixes that partner
                    // byte into the table slot named by powers[index].
                    int inverse = powers[255 - index];
                    // Duplicating the byte into bits 8 to 15 makes each right shift by 4 to 7 act
                    // as a left rotation of the low byte, and the cast to byte keeps only those 8
                    // bits.
                    int doubled = inverse | inverse << 8;
                    sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    int value = sbox[index] & 0xff;
                    // Doubles value with the same reduction as powers: for 128, 256 ^ 283 gives
                    // 27, keeping the result below 256.
                    int times2 = value << 1 ^ (value >>> 7) * 283;
                    // From low byte to high the column holds the doubled value, the value twice,
                    // then value XOR its double; for value 1 that is 0x03010102.
                    int column = ((value ^ times2) << 24 ^ value << 16 ^ value << 8 ^ times2) & ~0;
                    table0[index] = column;
                    // table1 to table3 are the column rotated left by 8, 16 and 24 bits; >>> -8
                    // behaves as >>> 24 because only the low five bits of the shift count are
                    // used.
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                int rcon = 1;
                // Round constants start at 1 and double with the same reduction, 1, 2, 4, ...,
                // 128, 27; the expansion below reads entries 0 to 9.
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = rcon;
                    rcon = rcon << 1 ^ (rcon >>> 7) * 283;
                }
            } catch (Exception e) {
                tablesFailure = e;
                continue;
            }
            break;
        }
        // Sixteen key bytes, read by the expansion as four little-endian words.
        byte[] key = new byte[16];
        int keyState = 0;
        Exception keyFailure = null;
        try {
            while (true) {
                if (keyState != 0) {
                    Exception previous = keyFailure;
                    Exception failure = previous;
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyState = 1;
                    System.arraycopy(emptyBytes(mixLong(seedConstant()) ^ lVal - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 109;
                    break;
                } catch (Exception e) {
                    keyFailure = e;
                }
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int keyWords = 4;
        // Four key words give 10 rounds, so roundKeys holds (10 + 1) * 4 = 44 words: one group for
        // the initial XOR and one per round.
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expandState = 0;
        Exception expandFailure = null;
        expand: while (true) {
            if (expandState != 0) {
                Exception previous = expandFailure;
                break;
            }
            int wordIndex;
            int byteIndex;
            try {
                expandState++;
                wordIndex = 0;
                byteIndex = 0;
            } catch (Exception e) {
                expandFailure = e;
                continue;
            }
            words: while (true) {
                int copyState = 0;
                Exception copyFailure = null;
                try {
                    while (true) {
                        if (copyState == 0) {
                            try {
                                copyState = 2;
                                if (byteIndex < 16) {
                                    // Copies one key word per pass, low byte first, advancing
                                    // byteIndex by 4; after four passes byteIndex reaches 16 and
                                    // control falls through to the expansion loop.
                                    roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            } catch (Exception e) {
                                copyFailure = e;
                                continue;
                            }
                        } else {
                            Exception previous = copyFailure;
                        }
                        // Shift binds looser than addition, so this is (10 + 1) << 2 = 44.
                        int totalWords = rounds + 1 << 2;
                        for (int index = keyWords; index < totalWords; index++) {
                            int temp = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            // Every fourth word (index 4, 8, ..., 40) is rotated, substituted and
                            // XORed with roundConstants[index / 4 - 1], so index 40 uses entry 9;
                            // each new word is then the word four places back XOR temp.
                            if (index % keyWords == 0) {
                                temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[index / keyWords - 1];
                            } else if (keyWords > 6 && index % keyWords == 4) {
                                temp = subWord(sbox, temp);
                            }
                            // The (i >> 2) * 4 + (i & 3) form equals i, so roundKeys is addressed
                            // as a flat array.
                            roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ temp;
                        }
                        break words;
                    }
                } catch (Exception e) {
                    expandFailure = e;
                    continue expand;
                }
            }
            break;
        }
        int[] keyMask = new int[4];
        keyMask[0] = 0;
        keyMask[1] = 0;
        keyMask[2] = 0;
        keyMask[3] = 0;
        // decryptString reads these tables by fixed slot numbers, so reordering them needs
        // matching changes there; cipherData is assigned only after every slot is filled.
        Object[] tables = new Object[7];
        tables[0] = sbox;
        tables[1] = table0;
        tables[2] = table1;
        tables[3] = table2;
        tables[4] = table3;
        tables[5] = roundKeys;
        tables[6] = keyMask;
        cipherData = tables;
    }

    /**
     * Returns a new String of the input's characters XORed with the key stream; the argument is
     * cast to String, so it must be one, and an empty string comes back empty without running the
     * cipher.
     */
    static final String decryptString(Object p_var0) {
        int marker = 0;
        int marker2 = 0;
        if(cipherData == null) {
            initCipherTables();
        }

        // The key stream depends on the calling class and method.
        int seed = ("" + Thread.currentThread().getStackTrace()[2].getClassName() + Thread.currentThread().getStackTrace()[2].getMethodName()).hashCode();
        // The seed is the String.hashCode of the caller's class name followed by its method name,
        // taken from stack frame 2 (frame 0 is getStackTrace, frame 1 this method), so renaming or
        // moving the caller changes every character produced.
        int k0 = seed ^ ((int[])((int[])cipherData[6]))[0];
        int k1 = seed ^ ((int[])((int[])cipherData[6]))[1];
        int k2 = seed ^ ((int[])((int[])cipherData[6]))[2];
        int k3 = seed ^ ((int[])((int[])cipherData[6]))[3];
        int[] keyExp = (int[])((int[])cipherData[5]);
        int[] t0 = (int[])((int[])cipherData[1]);
        int[] t1 = (int[])((int[])cipherData[2]);
        int[] t2 = (int[])((int[])cipherData[3]);
        int[] t3 = (int[])((int[])cipherData[4]);
        byte[] sbox = (byte[])((byte[])cipherData[0]);
        // toCharArray gives a fresh array, so the input String stays unchanged while characters
        // are replaced in place.
        char[] chars = ((String)p_var0).toCharArray();
        int outerState = 0;
        Exception outerFailure = null;
        while (true) {
            if (outerState == 0) {
                try {
                    outerState++;
                    int length = chars.length;
                    int index = 0;
                    while (index < length) {
                        // At positions 0, 8, 16, ... the four state words are encrypted and
                        // replaced by the result, so each block re-encrypts the previous block's
                        // words; a 10-character string runs the cipher twice, at 0 and 8.
                        if (index % 8 == 0) {
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare2 = 0;
                            int spare3 = 0;
                            // Initial step: XOR with round-key words 0 to 3.
                            int s0 = k0 ^ keyExp[0];
                            int s1 = k1 ^ keyExp[1];
                            int s2 = k2 ^ keyExp[2];
                            int s3 = k3 ^ keyExp[3];
                            int round;
                            int nextRound;
                            // round takes 4, 12, 20, 28 because each pass advances by 8 and
                            // applies two table rounds, eight in all, leaving round at 36.
                            for (round = 4; round < 36; round = nextRound + 4) {
                                // Each new word takes the low byte of its own state word and
                                // higher bytes from the following words, looks each up in its
                                // table and XORs in a round-key word.
                                int u0 = t0[s0 & 0xff] ^ t1[s1 >> 8 & 0xff] ^ t2[s2 >> 16 & 0xff]
                                        ^ t3[s3 >>> 24] ^ keyExp[round];
                                int u1 = t0[s1 & 0xff] ^ t1[s2 >> 8 & 0xff] ^ t2[s3 >> 16 & 0xff]
                                        ^ t3[s0 >>> 24] ^ keyExp[round + 1];
                                int u2 = t0[s2 & 0xff] ^ t1[s3 >> 8 & 0xff] ^ t2[s0 >> 16 & 0xff]
                                        ^ t3[s1 >>> 24] ^ keyExp[round + 2];
                                int u3 = t0[s3 & 0xff] ^ t1[s0 >> 8 & 0xff] ^ t2[s1 >> 16 & 0xff]
                                        ^ t3[s2 >>> 24] ^ keyExp[round + 3];
                                nextRound = round + 4;
                                s0 = t0[u0 & 0xff] ^ t1[u1 >> 8 & 0xff] ^ t2[u2 >> 16 & 0xff] ^ t3[u3 >>> 24]
                                        ^ keyExp[nextRound];
                                s1 = t0[u1 & 0xff] ^ t1[u2 >> 8 & 0xff] ^ t2[u3 >> 16 & 0xff] ^ t3[u0 >>> 24]
                                        ^ keyExp[nextRound + 1];
                                s2 = t0[u2 & 0xff] ^ t1[u3 >> 8 & 0xff] ^ t2[u0 >> 16 & 0xff] ^ t3[u1 >>> 24]
                                        ^ keyExp[nextRound + 2];
                                s3 = t0[u3 & 0xff] ^ t1[u0 >> 8 & 0xff] ^ t2[u1 >> 16 & 0xff] ^ t3[u2 >>> 24]
                                        ^ keyExp[nextRound + 3];
                            }
                            // Ninth table round, with round-key words 36 to 39.
                            int u0 = t0[s0 & 0xff] ^ t1[s1 >> 8 & 0xff] ^ t2[s2 >> 16 & 0xff] ^ t3[s3 >>> 24]
                                    ^ keyExp[round];
                            int u1 = t0[s1 & 0xff] ^ t1[s2 >> 8 & 0xff] ^ t2[s3 >> 16 & 0xff] ^ t3[s0 >>> 24]
                                    ^ keyExp[round + 1];
                            int u2 = t0[s2 & 0xff] ^ t1[s3 >> 8 & 0xff] ^ t2[s0 >> 16 & 0xff] ^ t3[s1 >>> 24]
                                    ^ keyExp[round + 2];
                            int u3 = t0[s3 & 0xff] ^ t1[s0 >> 8 & 0xff] ^ t2[s1 >> 16 & 0xff] ^ t3[s2 >>> 24]
                                    ^ keyExp[round + 3];
                            int lastRound = round + 4;
                            // The last round uses the substitution bytes alone with words 40 to
                            // 43, so all 44 round-key words are consumed; & 0xff stops sign
                            // extension except for the top byte, whose extra bits the shift by 24
                            // drops.
                            k0 = sbox[u0 & 0xff] & 0xff ^ (sbox[u1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u3 >>> 24] << 24 ^ keyExp[lastRound + 0];
                            k1 = sbox[u1 & 0xff] & 0xff ^ (sbox[u2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u0 >>> 24] << 24 ^ keyExp[lastRound + 1];
                            k2 = sbox[u2 & 0xff] & 0xff ^ (sbox[u3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u1 >>> 24] << 24 ^ keyExp[lastRound + 2];
                            k3 = sbox[u3 & 0xff] & 0xff ^ (sbox[u0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u2 >>> 24] << 24 ^ keyExp[lastRound + 3];
                        }
                        int charState = 0;
                        Exception charFailure = null;
                        while (true) {
                            if (charState == 0) {
                                try {
                                    charState = 1;
                                    // Even positions in a block use the high 16 bits of a state
                                    // word and odd positions the low 16 bits, in order k0 to k3;
                                    // the char cast keeps 16 bits, so index 5 XORs with the low
                                    // half of k2.
                                    switch (index % 8) {
                                        case 0:
                                            chars[index] = (char) (k0 >> 16 ^ chars[index]);
                                            break;
                                        case 1:
                                            chars[index] = (char) (k0 ^ chars[index]);
                                            break;
                                        case 2:
                                            chars[index] = (char) (k1 >> 16 ^ chars[index]);
                                            break;
                                        case 3:
                                            chars[index] = (char) (k1 ^ chars[index]);
                                            break;
                                        case 4:
                                            chars[index] = (char) (k2 >> 16 ^ chars[index]);
                                            break;
                                        case 5:
                                            chars[index] = (char) (k2 ^ chars[index]);
                                            break;
                                        case 6:
                                            chars[index] = (char) (k3 >> 16 ^ chars[index]);
                                            break;
                                        case 7:
                                            chars[index] = (char) (k3 ^ chars[index]);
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
                            index++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    outerFailure = e;
                    continue;
                }
            } else {
                Exception previous = outerFailure;
            }
            return new String(chars);
        }
    }
}
