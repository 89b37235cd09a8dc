/*
 * Turns an encoded string into text by XORing its characters with a key stream from a table-driven
 * 128-bit block cipher. initTables builds the S-box, four round lookup tables, 44 expanded
 * round-key words and a seed mask, and stores them together in the static tables array. decrypt
 * builds that array on first use. It then seeds a four-word state from the hash of the caller's
 * class and method name and encrypts the state once for every eight characters. Because the change
 * is a pure XOR, running the output through decrypt again from the same caller restores the input.
 */
package com.aspose.email.internal.cl;

public class StringDecoder {
    // S-box, four lookup tables, expanded round keys and the initial mask.
    private static Object[] tables;

    /**
     * Rotates value right by shift bits. Java masks shift counts to five bits, so value << -shift
     * carries the low bits into the top. Example: rotating 0x000000AB by 8 gives 0xAB000000.
     */
    private static final int rotateRight(int value, int shift) {
        int unused0 = 0;
        int original = value;
        int result = shift;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int state = 3;
            result = value >>> shift | value << -shift;
        } else {
            Object marker = null;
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
     * Replaces each of the four bytes of value with its S-box entry and keeps the byte positions.
     * The top entry is not masked, but shifting it by 24 discards its sign-extension bits.
     */
    private static final int subWord(byte[] sbox, int value) {
        int unused0 = 0;
        int word = sbox[10] << 16;
        int state = 0;
        Throwable error = null;
        while (true) {
            if (state != 0) {
                Throwable previous = error;
                int retryState = 0;
                Throwable retryError = null;
                while (retryState == 0) {
                    try {
                        retryState = 2;
                        return sbox[value & 0x7f] >> 8;
                    } catch (Throwable t) {
                        retryError = t;
                    }
                }
                Throwable lastError = retryError;
                return word;
            }
            try {
                state = 3;
                word = sbox[value & 0xff] & 0xff | (sbox[value >> 8 & 0xff] & 0xff) << 8
                        | (sbox[value >> 16 & 0xff] & 0xff) << 16 | sbox[value >> 24 & 0xff] << 24;
                return word;
            } catch (Throwable t) {
                error = t;
            }
        }
    }

    private static final byte[] toBytes(long value) {
        return new byte[]{};
    }

    /**
     * The result never depends on the argument. copy equals value, so the division divides by zero
     * and the ArithmeticException sends control through the catch block. There the second constant
     * is added to the first, and long overflow wraps the sum.
     */
    private static final long mixLong(long value) {
        int unused0 = 0;
        long copy = value;
        long result = 5804508074195985827L;
        long mixed = result + copy >> 24;
        int state = 0;
        Exception error = null;
        while (true) {
            if (state != 0) {
                Exception previous = error;
                int step = 0;
                if (step == 0) {
                    step += 3;
                    result += 4109705681126576748L;
                } else {
                    Object marker = null;
                }
                return result;
            }
            try {
                state++;
                // Division by zero sends control to the catch block.
                long quotient = value / (value - copy);
            } catch (Exception e) {
                error = e;
                continue;
            }
            return result;
        }
    }

    private static final long seedValue() {
        return -834173721125979376L;
    }

    /**
     * The tables field is assigned only at the end, after all seven arrays are built, so decrypt
     * never reads a partly filled set from this method.
     */
    private static final void initTables() {
        int unused0 = 0;
        int unused1 = 0;
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        long limit = Long.MAX_VALUE;
        int power = 1;
        // powers[i] is 3 raised to the power i in the byte field. Each step XORs power with power
        // doubled, and XORs 283 when doubling sets bit 8. The sequence runs 1, 3, 5, 15 and so on;
        // its period is 255, so powers[255] is 1 again.
        for (int index = 0; index < 256; index++) {
            powers[index] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse in the field, so its entry is set directly. The loop below fills the
        // other 255 entries.
        sbox[0] = 99;
        int state = 0;
        Exception error = null;
        while (true) {
            if (state != 0) {
                Exception previous = error;
                break;
            }
            try {
                state = 1;
                for (int index = 0; index < 255; index++) {
                    // powers[255 - index] is the inverse of powers[index], since their exponents
                    // add up to 255. Repeating the byte in spread lets right shifts by 4 to 7 act
                    // as rotations, and the result is then XORed with 0x63. Example: index 0 maps
                    // 1 to inverse 1; spread is 0x101, the XOR of its shifts is 0x1E, and the
                    // final entry is 0x7C.
                    int inverse = powers[255 - index];
                    int spread = inverse | inverse << 8;
                    sbox[powers[index]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
                }
                for (int index = 0; index < 256; index++) {
                    int s = sbox[index] & 0xff;
                    // doubled is 2s reduced in the field. The word packs 2s in its low byte, s in
                    // the next two bytes and 3s (s ^ doubled) in the top byte. table1 to table3
                    // hold the same word rotated left by 8, 16 and 24 bits.
                    int doubled = s << 1 ^ (s >>> 7) * 283;
                    int column = ((s ^ doubled) << 24 ^ s << 16 ^ s << 8 ^ doubled) & ~0;
                    table0[index] = column;
                    table1[index] = column << 8 | column >>> -8;
                    table2[index] = column << 16 | column >>> -16;
                    table3[index] = column << 24 | column >>> -24;
                }
                // Round constants are successive field doublings from 1: 1, 2, 4 up to 128, then
                // 27. A four-word key uses only the first 10 of them.
                int roundConstant = 1;
                for (int index = 0; index < 30; index++) {
                    roundConstants[index] = roundConstant;
                    roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
                }
            } catch (Exception e) {
                error = e;
                continue;
            }
            break;
        }
        // Key bytes 12 to 15 are zeroed in the finally block however the load below ends. The
        // catch path also zeroes bytes 8 to 11.
        byte[] key = new byte[16];
        int keyState = 0;
        Exception keyError = null;
        try {
            while (true) {
                if (keyState != 0) {
                    Exception previous = keyError;
                    Exception saved = previous;
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    break;
                }
                try {
                    keyState = 1;
                    System.arraycopy(toBytes(mixLong(seedValue()) ^ limit - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                    key[16] = 16;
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
        int keyWords = 4;
        // A four-word key gives 10 rounds and (10 + 1) * 4 = 44 round-key words, and decrypt reads
        // indexes 0 to 43.
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int expandState = 0;
        Exception expandError = null;
        expand: while (true) {
            if (expandState != 0) {
                Exception previous = expandError;
                break;
            }
            int wordIndex;
            int byteIndex;
            try {
                expandState++;
                wordIndex = 0;
                byteIndex = 0;
            } catch (Exception e) {
                expandError = e;
                continue;
            }
            load: while (true) {
                int loadState = 0;
                Exception loadError = null;
                try {
                    while (true) {
                        if (loadState == 0) {
                            try {
                                loadState = 2;
                                // Key bytes are packed four at a time with the first byte lowest.
                                // Each pass of the inner loop stores one word and breaks out. The
                                // load loop then repeats until byteIndex reaches 16, after which
                                // control falls through to the expansion.
                                if (byteIndex < 16) {
                                    roundKeys[(wordIndex >> 2) * 4 + wordIndex & 3] = key[byteIndex] & 0xff | (key[byteIndex + 1] & 0xff) << 8
                                            | (key[byteIndex + 2] & 0xff) << 16 | key[byteIndex + 3] << 24;
                                    byteIndex += 4;
                                    wordIndex++;
                                    break;
                                }
                            } catch (Exception e) {
                                loadError = e;
                                continue;
                            }
                        } else {
                            Exception previous = loadError;
                        }
                        int totalWords = rounds + 1 << 2;
                        // Each new word is the word four places back XORed with temp. For every
                        // fourth word, temp is first rotated right by 8, byte-substituted and
                        // XORed with a round constant. Example: word 4 is roundKeys[0] ^
                        // (subWord(rotateRight(roundKeys[3], 8)) ^ 1). The keyWords > 6 branch
                        // does not run with four key words.
                        for (int index = keyWords; index < totalWords; index++) {
                            int temp = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            if (index % keyWords == 0) {
                                temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[index / keyWords - 1];
                            } else if (keyWords > 6 && index % keyWords == 4) {
                                temp = subWord(sbox, temp);
                            }
                            roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - keyWords >> 2) * 4 + (index - keyWords & 3)] ^ temp;
                        }
                        // After one full expansion, break load leaves the loop. An exception while
                        // loading or expanding returns control to the expand loop, whose next pass
                        // sees expandState set and stops.
                        break load;
                    }
                } catch (Exception e) {
                    expandError = e;
                    continue expand;
                }
            }
            break;
        }
        // decrypt XORs mask into its seed state, and reads the seven entries of tables by the
        // indexes assigned here.
        int[] mask = new int[4];
        mask[0] = 0;
        mask[1] = 0;
        mask[2] = 0;
        mask[3] = 0;
        Object[] result = new Object[7];
        result[0] = sbox;
        result[1] = table0;
        result[2] = table1;
        result[3] = table2;
        result[4] = table3;
        result[5] = roundKeys;
        result[6] = mask;
        tables = result;
    }

    // The key stream is seeded with the hash of the calling class and method name.
    static final String decrypt(Object encoded) {
        int unused0 = 0;
        int unused1 = 0;
        // The tables are built on the first call and reused by every later call.
        if (tables == null) {
            initTables();
        }
        // Index 0 of the trace is getStackTrace and index 1 is this method, so index 2 is the
        // direct caller. Routing the call through a helper method, or moving it to another method,
        // changes the seed and therefore the output.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        // All four state words start from the same caller hash, each XORed with its own mask word.
        int[] mask = (int[]) tables[6];
        int s0 = hashCode ^ mask[0];
        int s1 = hashCode ^ mask[1];
        int s2 = hashCode ^ mask[2];
        int s3 = hashCode ^ mask[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        // encoded must be a String, or the cast fails. Characters are changed in place in the
        // array that toCharArray returns.
        char[] chars = ((String) encoded).toCharArray();
        int outerState = 0;
        Exception outerError = null;
        while (true) {
            if (outerState == 0) {
                try {
                    outerState++;
                    int length = chars.length;
                    int position = 0;
                    while (position < length) {
                        // Every eight characters the state is encrypted once more.
                        if (position % 8 == 0) {
                            int unused2 = 0;
                            int unused3 = 0;
                            int unused4 = 0;
                            int unused5 = 0;
                            // Each block encryption begins by XORing round keys 0 to 3 into the
                            // state.
                            int t0 = s0 ^ roundKeys[0];
                            int t1 = s1 ^ roundKeys[1];
                            int t2 = s2 ^ roundKeys[2];
                            int t3 = s3 ^ roundKeys[3];
                            int round;
                            int next;
                            // Each pass performs two table rounds, computing u from t and then t
                            // from u. round takes the values 4, 12, 20 and 28, so eight rounds use
                            // keys 4 to 35, and the loop ends with round at 36.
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
                            // A ninth table round uses keys 36 to 39.
                            int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                            int last = round + 4;
                            // The last round uses only S-box lookups and keys 40 to 43. Its result
                            // replaces the state, so each eight-character block uses the
                            // encryption of the previous state.
                            s0 = sbox[u0 & 0xff] & 0xff ^ (sbox[u1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u3 >>> 24] << 24 ^ roundKeys[last + 0];
                            s1 = sbox[u1 & 0xff] & 0xff ^ (sbox[u2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u0 >>> 24] << 24 ^ roundKeys[last + 1];
                            s2 = sbox[u2 & 0xff] & 0xff ^ (sbox[u3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u1 >>> 24] << 24 ^ roundKeys[last + 2];
                            s3 = sbox[u3 & 0xff] & 0xff ^ (sbox[u0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u2 >>> 24] << 24 ^ roundKeys[last + 3];
                        }
                        int charState = 0;
                        Exception charError = null;
                        while (true) {
                            if (charState == 0) {
                                try {
                                    charState = 1;
                                    // Character p is XORed with state word (p mod 8) / 2: the high
                                    // 16 bits for even p and the low 16 bits for odd p. The cast
                                    // to char keeps 16 bits. Example: position 11 uses the low
                                    // half of s1 after the second block encryption.
                                    switch (position % 8) {
                                        case 0:
                                            chars[position] = (char) (s0 >> 16 ^ chars[position]);
                                            break;
                                        case 1:
                                            chars[position] = (char) (s0 ^ chars[position]);
                                            break;
                                        case 2:
                                            chars[position] = (char) (s1 >> 16 ^ chars[position]);
                                            break;
                                        case 3:
                                            chars[position] = (char) (s1 ^ chars[position]);
                                            break;
                                        case 4:
                                            chars[position] = (char) (s2 >> 16 ^ chars[position]);
                                            break;
                                        case 5:
                                            chars[position] = (char) (s2 ^ chars[position]);
                                            break;
                                        case 6:
                                            chars[position] = (char) (s3 >> 16 ^ chars[position]);
                                            break;
                                        case 7:
                                            chars[position] = (char) (s3 ^ chars[position]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    charError = e;
                                    continue;
                                }
                            } else {
                                Exception previous = charError;
                            }
                            // position advances once per character, including when the XOR above
                            // threw.
                            position++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    outerError = e;
                    continue;
                }
            } else {
                Exception previous = outerError;
            }
            // Each character was only XORed with the key stream, so passing the result back
            // through decrypt from the same caller restores the input.
            return new String(chars);
        }
    }
}
