/*
 * Turns an enciphered string into plain text with an AES-style block cipher run as a key stream.
 * The first decrypt call builds all lookup tables and the expanded round key once through
 * initTables and caches them in the static tables array; later calls reuse them. decrypt seeds a
 * four-word state from the hash of its caller's class and method names, re-enciphers that state
 * every eight characters and XORs 16 bits of it into each character. Since the step is a plain
 * XOR, the same call both enciphers and deciphers, provided it is made from the same calling
 * method.
 */
package com.aspose.email.internal.codes2;

public class StringCipher {

    /**
     * Filled once by initTables: index 0 holds the byte S-box, 1 to 4 the four column tables, 5
     * the 44 round-key words and 6 the four starting words mixed into the state.
     */
    private static Object[] tables;

    /**
     * Returns value rotated right by distance bits; Java masks shift counts to five bits, so
     * shifting left by -distance is the matching left shift.
     */
    private static final int rotateRight(int value, int distance) {
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int state = 3;
            result = value >>> distance | value << -distance;
        } else {
            int state = 0;
            if (state == 0) {
                state++;
                result = original + mixed;
            }
        }
        return result;
    }

    /**
     * Replaces each of the four bytes of word with its S-box entry and packs them back in the same
     * order, lowest byte first; the top byte is not masked because shifting it by 24 discards the
     * sign extension.
     */
    private static final int subWord(byte[] box, int word) {
        int result = box[10] << 16;
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                int retry = 0;
                while (retry == 0) {
                    try {
                        retry = 2;
                        return box[word & 0x7f] >> 8;
                    } catch (Throwable ignored) {
                        // retry is already set, so the loop ends here
                    }
                }
                return result;
            }
            try {
                attempt = 3;
                result = box[word & 0xff] & 0xff | (box[word >> 8 & 0xff] & 0xff) << 8 | (box[word >> 16 & 0xff] & 0xff) << 16
                        | box[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable ignored) {
                // falls back to the reduced lookup above
            }
        }
    }

    /**
     * The argument is ignored; the result always has length zero.
     */
    private static final byte[] emptyArray(long j) {
        return new byte[0];
    }

    /**
     * value minus its own copy is zero, so the division throws and the loop returns the sum of the
     * two constants, wrapped to 64 bits, for every input.
     */
    private static final long mixLong(long value) {
        long copy = value;
        long result = -3567484493064099238L;
        long mixed = result + copy >> 24;
        int attempt = 0;
        while (true) {
            if (attempt != 0) {
                int step = 0;
                if (step == 0) {
                    step += 3;
                    result += -4679436868108720578L;
                }
                return result;
            }
            try {
                attempt++;
                // the divisor is always zero, so the adjusted result above is returned
                long quotient = value / (value - copy);
            } catch (Exception e) {
                continue;
            }
            return result;
        }
    }

    private static final long seed() {
        return 7342629895317286884L;
    }

    /**
     * Builds the AES S-box, four lookup tables that fold SubBytes and MixColumns together, the
     * round constants and a 10-round key schedule, then publishes them all in tables.
     */
    private static final void initTables() {
        int[] powers = new int[256];
        byte[] sBox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long maxTime = Long.MAX_VALUE;
        int power = 1;
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            // Multiplies by 3 in GF(2^8): x<<1 doubles, and when bit 7 was set, XOR with 283
            // (0x11B) clears bit 8 and reduces; powers thus lists 3^0 to 3^255, with 3^255 equal
            // to 1.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its entry is set directly; the loop below only
        // fills the 255 non-zero positions.
        sBox[0] = 99;
        int tablesBuilt = 0;
        while (true) {
            if (tablesBuilt != 0) {
                break;
            }
            try {
                tablesBuilt = 1;
                for (int index = 0; index < 255; index++) {
                    // 3^(255-i) is the inverse of 3^i. Repeating the byte in bits 8 to 15 lets
                    // right shifts by 4, 5, 6 and 7 act as byte rotations once the byte cast drops
                    // the upper bits. Example for i = 0: inverse 1 gives 0x101, XOR 0x10, 0x8,
                    // 0x4, 0x2 gives 0x11F, XOR 0x63 gives 0x17C, stored as 0x7C in sBox[1].
                    int inverse = powers[255 - index];
                    int doubled = inverse | inverse << 8;
                    sBox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    int entry = sBox[index] & 0xff;
                    // The same reduction as for powers: twice is 2·s and stays within 8 bits;
                    // entry ^ twice is 3·s.
                    int twice = entry << 1 ^ (entry >>> 7) * 283;
                    // Packs 2·s in the low byte, s in the next two and 3·s in the top byte, one
                    // MixColumns column with its lowest row first.
                    int column = ((entry ^ twice) << 24 ^ entry << 16 ^ entry << 8 ^ twice) & ~0;
                    table0[index] = column;
                    // Shifting right by -8 means by 24, so each further table holds the column
                    // rotated left by 8, 16 and 24 bits; a round then needs four lookups per
                    // output word.
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                int roundConstant = 1;
                // Successive doublings in GF(2^8): 1, 2, 4 up to 0x80, then 0x1B and 0x36; with
                // four key words only the first ten entries are read.
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = roundConstant;
                    roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                }
            } catch (Exception e) {
                continue;
            }
            break;
        }
        // A 16-byte key; the copy is meant to supply bytes 0 to 7, while the catch branch and the
        // finally block set bytes 8 to 15 to zero.
        byte[] key = new byte[16];
        int keyFilled = 0;
        try {
            while (true) {
                if (keyFilled != 0) {
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyFilled = 1;
                    System.arraycopy(emptyArray(mixLong(seed()) ^ maxTime - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 0;
                    break;
                } catch (Exception e) {
                    // copying from the empty array fails, which leads to the branch above
                }
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int keyWords = 4;
        // A four-word key gets 10 rounds, and the schedule needs four words for each of the 11
        // round keys, 44 in all.
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expanded = 0;
        expansion:
        while (true) {
            if (expanded != 0) {
                break;
            }
            int wordIndex;
            int byteIndex;
            try {
                expanded++;
                wordIndex = 0;
                byteIndex = 0;
            } catch (Exception e) {
                continue;
            }
            loading:
            while (true) {
                int step = 0;
                try {
                    while (true) {
                        if (step == 0) {
                            try {
                                step = 2;
                                if (byteIndex < 16) {
                                    // Packs four key bytes lowest first. Addition binds tighter
                                    // than &, so the index reads ((w >> 2) * 4 + w) & 3, which
                                    // equals w for the four words 0 to 3 loaded here; the loop
                                    // returns here until byteIndex reaches 16.
                                    roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        int total = rounds + 1 << 2;
                        // Each new word is the word four places back XORed with the previous word.
                        // At each multiple of four, the previous word is first rotated by one byte
                        // (a right rotation by 8, because of the low-byte-first packing), run
                        // through the S-box and XORed with the round constant: index 4 uses
                        // roundConstants[0], index 40 uses roundConstants[9].
                        for (int index = keyWords; index < total; index++) {
                            int temp = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            if (index % keyWords == 0) {
                                temp = subWord(sBox, rotateRight(temp, 8)) ^ roundConstants[index / keyWords - 1];
                            } else if (keyWords > 6 && index % keyWords == 4) {
                                temp = subWord(sBox, temp);
                            }
                            roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ temp;
                        }
                        break loading;
                    }
                } catch (Exception e) {
                    continue expansion;
                }
            }
            break;
        }
        // Assigned only after every table is complete, so decrypt's null check never sees a
        // half-built set.
        tables = new Object[]{sBox, table0, table1, table2, table3, roundKeys, new int[]{0, 0, 0, 0}};
    }

    /**
     * obj must be a String, otherwise the cast below throws ClassCastException. The result depends
     * on both the text and the calling method.
     */
    final static String decrypt(Object obj) {
        if (tables == null) {
            initTables();
        }
        // Frame 0 is getStackTrace and frame 1 is decrypt, so frame 2 is the caller whose class
        // and method name set the starting state.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] nonce = (int[]) tables[6];
        // All four state words start from the same caller hash, each XORed with its word of
        // tables[6].
        int state0 = hashCode ^ nonce[0];
        int state1 = hashCode ^ nonce[1];
        int state2 = hashCode ^ nonce[2];
        int state3 = hashCode ^ nonce[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sBox = (byte[]) tables[0];
        char[] chars = ((String) obj).toCharArray();
        int done = 0;
        while (true) {
            if (done == 0) {
                try {
                    done++;
                    int length = chars.length;
                    int index = 0;
                    // The counter index both selects the character and, through index % 8, decides
                    // when a fresh block is needed and which half-word is used.
                    while (index < length) {
                        // every 8 characters the state block is encrypted again to give new key stream
                        if (index % 8 == 0) {
                            // The first AddRoundKey, with round-key words 0 to 3.
                            int s0 = state0 ^ roundKeys[0];
                            int s1 = state1 ^ roundKeys[1];
                            int s2 = state2 ^ roundKeys[2];
                            int s3 = state3 ^ roundKeys[3];
                            int round;
                            int nextRound;
                            // Each pass does two full rounds; round takes the values 4, 12, 20 and
                            // 28, using round-key words 4 to 35 for eight rounds, and leaves the
                            // loop at 36.
                            for (round = 4; round < 36; round = nextRound + 4) {
                                int r0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff]
                                        ^ table3[s3 >>> 24] ^ roundKeys[round];
                                int r1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff]
                                        ^ table3[s0 >>> 24] ^ roundKeys[round + 1];
                                int r2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff]
                                        ^ table3[s1 >>> 24] ^ roundKeys[round + 2];
                                int r3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff]
                                        ^ table3[s2 >>> 24] ^ roundKeys[round + 3];
                                nextRound = round + 4;
                                s0 = table0[r0 & 0xff] ^ table1[r1 >> 8 & 0xff] ^ table2[r2 >> 16 & 0xff] ^ table3[r3 >>> 24]
                                        ^ roundKeys[nextRound];
                                s1 = table0[r1 & 0xff] ^ table1[r2 >> 8 & 0xff] ^ table2[r3 >> 16 & 0xff] ^ table3[r0 >>> 24]
                                        ^ roundKeys[nextRound + 1];
                                s2 = table0[r2 & 0xff] ^ table1[r3 >> 8 & 0xff] ^ table2[r0 >> 16 & 0xff] ^ table3[r1 >>> 24]
                                        ^ roundKeys[nextRound + 2];
                                s3 = table0[r3 & 0xff] ^ table1[r0 >> 8 & 0xff] ^ table2[r1 >> 16 & 0xff] ^ table3[r2 >>> 24]
                                        ^ roundKeys[nextRound + 3];
                            }
                            // The ninth full round, with round-key words 36 to 39.
                            int r0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            int r1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int r2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int r3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int lastRound = round + 4;
                            // The tenth round skips MixColumns, so it reads bytes from the plain
                            // S-box and adds round-key words 40 to 43. Its output becomes the new
                            // state, so each block of key stream is the encryption of the one
                            // before it.
                            state0 = sBox[r0 & 0xff] & 0xff ^ (sBox[r1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[r2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[r3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
                            state1 = sBox[r1 & 0xff] & 0xff ^ (sBox[r2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[r3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[r0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
                            state2 = sBox[r2 & 0xff] & 0xff ^ (sBox[r3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[r0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[r1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
                            state3 = sBox[r3 & 0xff] & 0xff ^ (sBox[r0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[r1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[r2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
                        }
                        int applied = 0;
                        while (true) {
                            if (applied == 0) {
                                try {
                                    applied = 1;
                                    // Each state word gives two characters, high half first:
                                    // positions 0 and 1 use state0, 2 and 3 state1, 4 and 5
                                    // state2, 6 and 7 state3; the char cast keeps only the low 16
                                    // bits.
                                    switch (index % 8) {
                                        case 0:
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
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                            index++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            // The characters were changed in place, so this builds the result from the same array.
            return new String(chars);
        }
    }
}
