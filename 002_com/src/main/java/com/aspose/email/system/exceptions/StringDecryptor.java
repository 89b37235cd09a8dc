/*
 * Lazily builds AES-style lookup tables and a 128-bit round-key schedule on first use, then
 * decodes strings by XORing their characters with a keystream made by repeatedly encrypting a
 * 128-bit block. The block starts from the hash of the calling class and method name, so the same
 * input gives different output for different callers. Applying decrypt twice from the same caller
 * restores the input, since the transform is a plain XOR.
 */
package com.aspose.email.system.exceptions;

public class StringDecryptor {
    /**
     * Seven entries built by initTables: S-box, four round tables, round keys, seed words; null
     * until the first decrypt call.
     */
    private static Object[] keyTables;

    private static final int rotateRight(int value, int distance) {
        // A negative shift distance is masked by Java to its low five bits, so value << -8 equals
        // value << 24 and the result is a 32-bit rotation.
        return (value >>> distance) | (value << (-distance));
    }

    // Substitutes each byte of the word through the S-box.
    private static final int subWord(byte[] sbox, int word) {
        int result = sbox[10] << 16;
        int attempts = 0;
        while (true) {
            if (attempts != 0) {
                int retries = 0;
                while (retries == 0) {
                    try {
                        retries = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable fallbackError) {
                        // the initial value is returned below
                    }
                }
                return result;
            }
            try {
                attempts = 3;
                // Each of the four bytes is looked up separately; for example word 0x00000000
                // gives sbox[0] = 0x63 in every byte, which is 0x63636363.
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
                        | (sbox[word >> 16 & 0xff] & 0xff) << 16 | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable error) {
                // retried with the fallback lookup
            }
        }
    }

    private static final byte[] emptyBytes(long value) {
        // The argument is ignored and the returned array always has length zero.
        return new byte[0];
    }

    private static final long deriveKey(long seed) {
        long copy = seed;
        long key = -2876077733530306994L;
        long shifted = key + copy >> 24;
        int attempts = 0;
        while (true) {
            if (attempts != 0) {
                int adjustments = 0;
                if (adjustments == 0) {
                    adjustments += 3;
                    key += 358383947580328066L;
                }
                return key;
            }
            try {
                attempts++;
                // always divides by zero, so the adjusted key is returned
                long quotient = seed / (seed - copy);
            } catch (java.lang.Exception divisionError) {
                continue;
            }
            return key;
        }
    }

    private static final long seedConstant() {
        return -2210290038553375928L;
    }

    // Builds the S-box, the lookup tables and the expanded round keys.
    private static final void initTables() {
        // powers[i] holds 3 to the power i in GF(2^8), so the sbox loop below can take inverses as
        // powers[255 - i].
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long maxValue = Long.MAX_VALUE;
        int power = 1;
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            // Multiplies by 3 in GF(2^8): power << 1 doubles it, and the high bit times 283
            // (0x11B) reduces it, after which the XOR with the old value adds one more copy.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its entry is set directly to the affine constant
        // 0x63.
        sbox[0] = 99;
        int tablesBuilt = 0;
        while (true) {
            if (tablesBuilt != 0) {
                break;
            }
            try {
                tablesBuilt = 1;
                for (int index = 0; index < 255; index++) {
                    int inverse = powers[255 - index];
                    int doubled = inverse | inverse << 8;
                    // The shifts of the doubled byte compute the AES affine transform of the
                    // inverse, written into the slot of the element whose inverse it is.
                    sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    int value = sbox[index] & 0xff;
                    // doubledValue is 2 times the S-box output in GF(2^8); XORing it with value
                    // gives 3 times, the two nonunit MixColumns coefficients.
                    int doubledValue = value << 1 ^ (value >>> 7) * 283;
                    // Packs the column (2v, v, v, 3v) low byte first, so one lookup performs
                    // substitution and column mixing for one byte.
                    int column = ((value ^ doubledValue) << 24 ^ value << 16 ^ value << 8 ^ doubledValue) & ~0;
                    table0[index] = column;
                    // The other three tables are byte rotations of table0; for example >>> -8
                    // shifts by 24, which makes an 8-bit left rotation.
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                int roundConstant = 1;
                // Thirty successive doublings are stored, but a four-word key schedule reads only
                // the first ten, at indices word / 4 - 1 for words 4 to 40.
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = roundConstant;
                    roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                }
            } catch (java.lang.Exception e) {
                continue;
            }
            break;
        }
        // The key schedule below reads all sixteen bytes of this array as four little-endian
        // words.
        byte[] key = new byte[16];
        int copied = 0;
        try {
            while (true) {
                if (copied != 0) {
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    copied = 1;
                    System.arraycopy(emptyBytes(deriveKey(seedConstant()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 0;
                    break;
                } catch (java.lang.Exception e) {
                    // the fixed key bytes are used instead
                }
            }
        } finally {
            // Runs whether or not the copy above succeeded, so bytes 12 to 15 are set on every
            // path.
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int keyWordCount = 4;
        // Four key words give ten rounds, so roundKeys holds 11 * 4 = 44 words.
        int roundCount = keyWordCount + 6;
        int[] roundKeys = new int[(roundCount + 1) * 4];
        int expanded = 0;
        expansion: while (true) {
            if (expanded != 0) {
                break;
            }
            int wordIndex;
            int byteIndex;
            try {
                expanded++;
                wordIndex = 0;
                byteIndex = 0;
            } catch (java.lang.Exception e) {
                continue;
            }
            // Each pass of this loop loads one four-byte word while byteIndex is below 16; once
            // all four are loaded, control falls through to the expansion below.
            loading: while (true) {
                int stage = 0;
                try {
                    while (true) {
                        if (stage == 0) {
                            try {
                                stage = 2;
                                if (byteIndex < 16) {
                                    roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            } catch (java.lang.Exception e) {
                                continue;
                            }
                        }
                        // (10 + 1) << 2 = 44, one word per round-key slot.
                        int totalWords = roundCount + 1 << 2;
                        for (int word = keyWordCount; word < totalWords; word++) {
                            int temp = roundKeys[(word - 1 >> 2) * 4 + (word - 1 & 3)];
                            // Every fourth word applies rotation, substitution and the round
                            // constant; the branch for keys longer than six words is never taken
                            // here, since keyWordCount is 4.
                            if (word % keyWordCount == 0) {
                                temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[word / keyWordCount - 1];
                            } else if (keyWordCount > 6 && word % keyWordCount == 4) {
                                temp = subWord(sbox, temp);
                            }
                            // Each new word is the word four positions earlier XORed with temp.
                            roundKeys[(word >> 2) * 4 + (word & 3)] = roundKeys[(word - keyWordCount >> 2) * 4 + (word - keyWordCount & 3)] ^ temp;
                        }
                        break loading;
                    }
                } catch (java.lang.Exception e) {
                    continue expansion;
                }
            }
            break;
        }
        // Feed-forward values XORed into the caller hash to form the first block in decrypt.
        int[] seedWords = new int[4];
        seedWords[0] = 0;
        seedWords[1] = 0;
        seedWords[2] = 0;
        seedWords[3] = 0;
        // decrypt depends on this slot order when it casts the entries back.
        Object[] tables = new Object[7];
        tables[0] = sbox;
        tables[1] = table0;
        tables[2] = table1;
        tables[3] = table2;
        tables[4] = table3;
        tables[5] = roundKeys;
        tables[6] = seedWords;
        keyTables = tables;
    }

    /**
     * Takes an Object but casts it to String, so any other type throws ClassCastException; the
     * tables are built lazily on the first call.
     */
    static final String decrypt(Object encrypted) {
        if (keyTables == null) {
            initTables();
        }
        // Index 0 is getStackTrace itself and index 1 is decrypt, so index 2 is the method that
        // called decrypt.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // the calling class and method seed the keystream
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] seedWords = (int[]) keyTables[6];
        int block0 = hashCode ^ seedWords[0];
        int block1 = hashCode ^ seedWords[1];
        int block2 = hashCode ^ seedWords[2];
        int block3 = hashCode ^ seedWords[3];
        int[] roundKeys = (int[]) keyTables[5];
        int[] table0 = (int[]) keyTables[1];
        int[] table1 = (int[]) keyTables[2];
        int[] table2 = (int[]) keyTables[3];
        int[] table3 = (int[]) keyTables[4];
        byte[] sbox = (byte[]) keyTables[0];
        // toCharArray returns a new array, so the XOR below changes only this copy and never the
        // argument.
        char[] chars = ((String) encrypted).toCharArray();
        int decoded = 0;
        while (true) {
            if (decoded == 0) {
                try {
                    decoded++;
                    int length = chars.length;
                    int position = 0;
                    while (position < length) {
                        // A fresh block is encrypted before characters 0, 8, 16 and so on, and its
                        // result is fed back as the next input, so each block covers eight
                        // characters.
                        if (position % 8 == 0) {
                            // encrypts the current block to get keystream for the next 8 characters
                            int state0 = block0 ^ roundKeys[0];
                            int state1 = block1 ^ roundKeys[1];
                            int state2 = block2 ^ roundKeys[2];
                            int state3 = block3 ^ roundKeys[3];
                            int round;
                            int nextRound;
                            // Each pass applies two table rounds; with round running 4, 12, 20, 28
                            // this gives eight rounds, and the four round-key words after the loop
                            // add a ninth.
                            for (round = 4; round < 36; round = nextRound + 4) {
                                int temp0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff]
                                        ^ table3[state3 >>> 24] ^ roundKeys[round];
                                int temp1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff]
                                        ^ table3[state0 >>> 24] ^ roundKeys[round + 1];
                                int temp2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff]
                                        ^ table3[state1 >>> 24] ^ roundKeys[round + 2];
                                int temp3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff]
                                        ^ table3[state2 >>> 24] ^ roundKeys[round + 3];
                                nextRound = round + 4;
                                state0 = table0[temp0 & 0xff] ^ table1[temp1 >> 8 & 0xff] ^ table2[temp2 >> 16 & 0xff] ^ table3[temp3 >>> 24]
                                        ^ roundKeys[nextRound];
                                state1 = table0[temp1 & 0xff] ^ table1[temp2 >> 8 & 0xff] ^ table2[temp3 >> 16 & 0xff] ^ table3[temp0 >>> 24]
                                        ^ roundKeys[nextRound + 1];
                                state2 = table0[temp2 & 0xff] ^ table1[temp3 >> 8 & 0xff] ^ table2[temp0 >> 16 & 0xff] ^ table3[temp1 >>> 24]
                                        ^ roundKeys[nextRound + 2];
                                state3 = table0[temp3 & 0xff] ^ table1[temp0 >> 8 & 0xff] ^ table2[temp1 >> 16 & 0xff] ^ table3[temp2 >>> 24]
                                        ^ roundKeys[nextRound + 3];
                            }
                            int temp0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff] ^ table3[state3 >>> 24]
                                    ^ roundKeys[round];
                            int temp1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff] ^ table3[state0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int temp2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff] ^ table3[state1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int temp3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff] ^ table3[state2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int lastRound = round + 4;
                            // The final round uses the plain S-box without column mixing and the
                            // key words at lastRound, which are words 40 to 43.
                            block0 = sbox[temp0 & 0xff] & 0xff ^ (sbox[temp1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[temp2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
                            block1 = sbox[temp1 & 0xff] & 0xff ^ (sbox[temp2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[temp3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
                            block2 = sbox[temp2 & 0xff] & 0xff ^ (sbox[temp3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[temp0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
                            block3 = sbox[temp3 & 0xff] & 0xff ^ (sbox[temp0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[temp1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[temp2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
                        }
                        int applied = 0;
                        while (true) {
                            if (applied == 0) {
                                try {
                                    applied = 1;
                                    // Each 32-bit block word yields two 16-bit keystream values,
                                    // high half first; for example position 9 gives 9 % 8 = 1, the
                                    // low half of block0 from the second block.
                                    switch (position % 8) {
                                        case 0:
                                            chars[position] = (char) (block0 >> 16 ^ chars[position]);
                                            break;
                                        case 1:
                                            chars[position] = (char) (block0 ^ chars[position]);
                                            break;
                                        case 2:
                                            chars[position] = (char) (block1 >> 16 ^ chars[position]);
                                            break;
                                        case 3:
                                            chars[position] = (char) (block1 ^ chars[position]);
                                            break;
                                        case 4:
                                            chars[position] = (char) (block2 >> 16 ^ chars[position]);
                                            break;
                                        case 5:
                                            chars[position] = (char) (block2 ^ chars[position]);
                                            break;
                                        case 6:
                                            chars[position] = (char) (block3 >> 16 ^ chars[position]);
                                            break;
                                        case 7:
                                            chars[position] = (char) (block3 ^ chars[position]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (java.lang.Exception e) {
                                    continue;
                                }
                            }
                            position++;
                            break;
                        }
                    }
                } catch (java.lang.Exception e) {
                    continue;
                }
            }
            // The result always has the same length as the input, since each character is XORed
            // once.
            return new String(chars);
        }
    }
}
