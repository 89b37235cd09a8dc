/*
 * Turns an encoded string back into text by XORing each character with a key stream from a block
 * cipher built on the AES round structure. On first use, initTables derives the substitution box,
 * four round lookup tables, round constants and an expanded key, and stores them with a seed in
 * the shared tables array. decrypt then seeds four state words from the hash of the caller's class
 * and method name, enciphers that state once per eight characters, and takes the character masks
 * from halves of the state words. Because XOR undoes itself, the same routine maps plain text to
 * encoded text and back.
 */
package com.aspose.email.system.exceptions;

/**
 * Decrypts string literals with a block cipher whose state is seeded from the calling class and method.
 */
public class StringDecryptor {
    /**
     * Filled by initTables and read by decrypt through fixed slots: 0 the S-box, 1 to 4 the round
     * tables, 5 the expanded key and 6 the seed, so the order of stores in initTables and the
     * casts in decrypt must match.
     */
    private static Object[] tables;

    /**
     * Rotates a 32-bit word right. Java masks a shift count to its low five bits, so shifting left
     * by -distance moves by 32 minus distance; rotateRight(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateRight(int v, int distance) {
        int unused = 0;
        int original = v;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int marker = 3;
            result = v >>> distance | v << -distance;
        } else {
            Object placeholder = null;
            int counter = 0;
            if (counter == 0) {
                counter++;
                result = original + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    // Substitutes each byte of the word through the S-box.
    private static final int subWord(byte[] d, int word) {
        int unused = 0;
        int result = d[10] << 16;
        int state = 0;
        Throwable failure = null;
        while (true) {
            if (state != 0) {
                Throwable previous = failure;
                int attempt = 0;
                Throwable retryFailure = null;
                while (attempt == 0) {
                    try {
                        attempt = 2;
                        return d[word & 0x7f] >> 8;
                    } catch (Throwable retryError) {
                        retryFailure = retryError;
                    }
                }
                Throwable last = retryFailure;
                return result;
            }
            try {
                state = 3;
                // The three lower bytes are masked with 0xff because a Java byte widens with its
                // sign, while the top byte needs no mask since shifting it left by 24 pushes those
                // sign bits out. The index masks keep every lookup inside the 256-entry box.
                result = d[word & 0xff] & 0xff | (d[word >> 8 & 0xff] & 0xff) << 8
                        | (d[word >> 16 & 0xff] & 0xff) << 16 | d[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable error) {
                failure = error;
            }
        }
    }

    private static final byte[] toBytes(long v) {

        return new byte[]{};
    }

    private static final long mix(long v) {
        int unused = 0;
        long original = v;
        long result = 986836116376178777L;
        long shifted = result + original >> 24;
        int state = 0;
        java.lang.Exception failure = null;
        while (true) {
            if (state != 0) {
                java.lang.Exception previous = failure;
                int counter = 0;
                if (counter == 0) {
                    counter += 3;
                    result += 4924069401300885906L;
                } else {
                    Object placeholder = null;
                }
                return result;
            }
            try {
                state++;
                long quotient = v / (v - original);
            } catch (java.lang.Exception error) {
                failure = error;
                continue;
            }
            return result;
        }
    }

    private static final long key() {

        return 4000592807351207884L;
    }

    // Builds the S-box, the round tables, the expanded key and the initial state.
    private static final void initTables() {
        int unused = 0;
        int unusedToo = 0;
        int[] pow = new int[256];
        byte[] s = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        long limit = Long.MAX_VALUE;
        int b = 1;
        // Fills pow with successive powers of 3 in the 256-element field. XORing b with b shifted
        // left multiplies by 3, and XORing 283 when the top bit was set clears bit 8, so every
        // entry stays below 256 and pow[255] comes back to pow[0].
        for (int i = 0; i < 256; i++) {
            pow[i] = b;
            b ^= b << 1 ^ (b >>> 7) * 283;
        }
        // Zero is not a power of 3 and has no inverse, so its entry is set directly to the value
        // the affine step below yields for a zero input.
        s[0] = 99;
        int state = 0;
        java.lang.Exception failure = null;
        while (true) {
            if (state != 0) {
                java.lang.Exception previous = failure;
                break;
            }
            try {
                state = 1;
                // Since pow[255 - i] times pow[i] equals pow[255], which is 1, x is the field
                // inverse of pow[i]. y holds the byte twice, so right shifts of 4 to 7 act as byte
                // rotations, and XORing those rotations with 0x63 gives the substitution value
                // that the byte cast keeps.
                for (int i = 0; i < 255; i++) {
                    int x = pow[255 - i];
                    int y = x | x << 8;
                    s[pow[i]] = (byte) (y ^ (y >> 4 ^ y >> 5 ^ y >> 6 ^ y >> 7) ^ 0x63);
                }
                // Each round table entry packs 3·S, S, S and 2·S for one S-box output, from the
                // high byte down, where doubled is S times 2 with the same reduction. t1 to t3 are
                // that word rotated left by 8, 16 and 24 bits, so one round needs four lookups per
                // column instead of field multiplication.
                for (int i = 0; i < 256; i++) {
                    int x = s[i] & 0xff;
                    int doubled = x << 1 ^ (x >>> 7) * 283;
                    int t = ((x ^ doubled) << 24 ^ x << 16 ^ x << 8 ^ doubled) & ~0;
                    t0[i] = t;
                    t1[i] = t << 8 | t >>> -8;
                    t2[i] = t << 16 | t >>> -16;
                    t3[i] = t << 24 | t >>> -24;
                }
                // Round constants start at 1 and double in the field each step, giving 1, 2, 4 up
                // to 128 and then 256 XOR 283 = 27. The key expansion reads only the first ten of
                // the 30 entries.
                int r = 1;
                for (int i = 0; i < 30; i++) {
                    rcon[i] = r;
                    r = r << 1 ^ (r >>> 7) * 283;
                }
            } catch (java.lang.Exception error) {
                failure = error;
                continue;
            }
            break;
        }
        // Sixteen key bytes, which the loading loop below reads as four little-endian words.
        byte[] k = new byte[16];
        int keyState = 0;
        java.lang.Exception keyFailure = null;
        try {
            while (true) {
                if (keyState != 0) {
                    java.lang.Exception previous = keyFailure;
                    java.lang.Exception copy = previous;
                    k[8] = 0;
                    k[9] = 0;
                    k[10] = 0;
                    k[11] = 0;
                    break;
                }
                try {
                    keyState = 1;
                    System.arraycopy(toBytes(mix(key()) ^ limit - System.currentTimeMillis() >> 63 & 1L), 0, k, 0, 8);
                    k[16] = -52;
                    break;
                } catch (java.lang.Exception keyError) {
                    keyFailure = keyError;
                }
            }
        } finally {
            k[12] = 0;
            k[13] = 0;
            k[14] = 0;
            k[15] = 0;
        }
        // With four key words there are ten rounds, so the expanded key holds (10 + 1) × 4 = 44
        // words: four for the initial XOR and four per round.
        int keyWords = 4;
        int rounds = keyWords + 6;
        int[] rk = new int[(rounds + 1) * 4];
        int expandState = 0;
        java.lang.Exception expandFailure = null;
        expansion: while (true) {
            if (expandState != 0) {
                java.lang.Exception previous = expandFailure;
                break;
            }
            int word;
            int offset;
            try {
                expandState++;
                word = 0;
                offset = 0;
            } catch (java.lang.Exception startError) {
                expandFailure = startError;
                continue;
            }
            // Each pass of this loop stores one word from four key bytes and breaks out of the
            // inner loop to start the next pass. Once offset reaches 16, the store is skipped and
            // control falls through to the expansion, which ends the loop, so all four key words
            // are loaded before any word is derived.
            loading: while (true) {
                int loadState = 0;
                java.lang.Exception loadFailure = null;
                try {
                    while (true) {
                        if (loadState == 0) {
                            try {
                                loadState = 2;
                                if (offset < 16) {
                                    rk[(word >> 2) * 4 + word & 3] = k[offset] & 0xff | (k[offset + 1] & 0xff) << 8
                                            | (k[offset + 2] & 0xff) << 16 | k[offset + 3] << 24;
                                    offset += 4;
                                    word++;
                                    break;
                                }
                            } catch (java.lang.Exception loadError) {
                                loadFailure = loadError;
                                continue;
                            }
                        } else {
                            java.lang.Exception previous = loadFailure;
                        }
                        // Shift binds looser than addition, so total is (10 + 1) << 2 = 44 and
                        // words 4 to 43 are derived. The index (i >> 2) * 4 + (i & 3) is just i.
                        int total = rounds + 1 << 2;
                        for (int i = keyWords; i < total; i++) {
                            // Word i is the word keyWords back XOR t, where t starts as the
                            // previous word. At every fourth word, as at i = 8, t is rotated by 8
                            // bits, passed through subWord and XORed with rcon[8 / 4 - 1], that is
                            // rcon[1] = 2. The branch for more than six key words is not taken
                            // while keyWords is 4.
                            int t = rk[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                            if (i % keyWords == 0) {
                                t = subWord(s, rotateRight(t, 8)) ^ rcon[i / keyWords - 1];
                            } else if (keyWords > 6 && i % keyWords == 4) {
                                t = subWord(s, t);
                            }
                            rk[(i >> 2) * 4 + (i & 3)] = rk[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ t;
                        }
                        break loading;
                    }
                } catch (java.lang.Exception expandError) {
                    expandFailure = expandError;
                    continue expansion;
                }
            }
            break;
        }
        int[] seed = new int[4];
        seed[0] = 0;
        seed[1] = 0;
        seed[2] = 0;
        seed[3] = 0;
        Object[] result = new Object[7];
        result[0] = s;
        result[1] = t0;
        result[2] = t1;
        result[3] = t2;
        result[4] = t3;
        result[5] = rk;
        result[6] = seed;
        // The array is assigned last, so if building throws an uncaught error, tables stays null
        // and the next decrypt call builds it again.
        tables = result;
    }

    /**
     * Casts s to String, so any other type fails the cast. The characters are decoded in place in
     * the array from toCharArray and returned as a new String.
     */
    static final String decrypt(Object s) {
        int unused = 0;
        int unusedToo = 0;
        // The tables are built on the first call and reused by every later call.
        if (tables == null) {
            initTables();
        }
        // The state is seeded from the caller's class and method name.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // On the usual JVM stack layout index 0 is getStackTrace and index 1 is decrypt itself, so
        // index 2 names the method that called decrypt. The same encoded text therefore decodes
        // differently when called from another class or method, and moving a call site changes its
        // result.
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] seed = (int[]) tables[6];
        // All four state words start from the same caller hash, each XORed with its own seed word.
        int s0 = hashCode ^ seed[0];
        int s1 = hashCode ^ seed[1];
        int s2 = hashCode ^ seed[2];
        int s3 = hashCode ^ seed[3];
        int[] k = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = ((String) s).toCharArray();
        int state = 0;
        java.lang.Exception failure = null;
        while (true) {
            if (state == 0) {
                try {
                    state++;
                    int length = chars.length;
                    int index = 0;
                    while (index < length) {
                        // Every eight characters the state is encrypted again to produce the next key stream block.
                        if (index % 8 == 0) {
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare2 = 0;
                            int spare3 = 0;
                            // Initial XOR with expanded key words 0 to 3, before the table rounds.
                            int a0 = s0 ^ k[0];
                            int a1 = s1 ^ k[1];
                            int a2 = s2 ^ k[2];
                            int a3 = s3 ^ k[3];
                            int round;
                            int next;
                            // Each pass applies two full rounds, reading key words round to round
                            // + 3 and then round + 4 to round + 7, and advances round by 8. Passes
                            // at 4, 12, 20 and 28 give eight rounds and stop with round at 36.
                            for (round = 4; round < 36; round = next + 4) {
                                int b0 = t0[a0 & 0xff] ^ t1[a1 >> 8 & 0xff] ^ t2[a2 >> 16 & 0xff]
                                        ^ t3[a3 >>> 24] ^ k[round];
                                int b1 = t0[a1 & 0xff] ^ t1[a2 >> 8 & 0xff] ^ t2[a3 >> 16 & 0xff]
                                        ^ t3[a0 >>> 24] ^ k[round + 1];
                                int b2 = t0[a2 & 0xff] ^ t1[a3 >> 8 & 0xff] ^ t2[a0 >> 16 & 0xff]
                                        ^ t3[a1 >>> 24] ^ k[round + 2];
                                int b3 = t0[a3 & 0xff] ^ t1[a0 >> 8 & 0xff] ^ t2[a1 >> 16 & 0xff]
                                        ^ t3[a2 >>> 24] ^ k[round + 3];
                                next = round + 4;
                                a0 = t0[b0 & 0xff] ^ t1[b1 >> 8 & 0xff] ^ t2[b2 >> 16 & 0xff] ^ t3[b3 >>> 24]
                                        ^ k[next];
                                a1 = t0[b1 & 0xff] ^ t1[b2 >> 8 & 0xff] ^ t2[b3 >> 16 & 0xff] ^ t3[b0 >>> 24]
                                        ^ k[next + 1];
                                a2 = t0[b2 & 0xff] ^ t1[b3 >> 8 & 0xff] ^ t2[b0 >> 16 & 0xff] ^ t3[b1 >>> 24]
                                        ^ k[next + 2];
                                a3 = t0[b3 & 0xff] ^ t1[b0 >> 8 & 0xff] ^ t2[b1 >> 16 & 0xff] ^ t3[b2 >>> 24]
                                        ^ k[next + 3];
                            }
                            // The ninth round uses key words 36 to 39. The final round below uses
                            // only the S-box with no column mixing and is keyed with words 40 to
                            // 43, the last of the 44 expanded words.
                            int b0 = t0[a0 & 0xff] ^ t1[a1 >> 8 & 0xff] ^ t2[a2 >> 16 & 0xff] ^ t3[a3 >>> 24]
                                    ^ k[round];
                            int b1 = t0[a1 & 0xff] ^ t1[a2 >> 8 & 0xff] ^ t2[a3 >> 16 & 0xff] ^ t3[a0 >>> 24]
                                    ^ k[round + 1];
                            int b2 = t0[a2 & 0xff] ^ t1[a3 >> 8 & 0xff] ^ t2[a0 >> 16 & 0xff] ^ t3[a1 >>> 24]
                                    ^ k[round + 2];
                            int b3 = t0[a3 & 0xff] ^ t1[a0 >> 8 & 0xff] ^ t2[a1 >> 16 & 0xff] ^ t3[a2 >>> 24]
                                    ^ k[round + 3];
                            int last = round + 4;
                            // The cipher output replaces the state, so each eight-character block
                            // is keyed by enciphering the previous block's output, and the key
                            // stream depends only on the caller hash, not on the text.
                            s0 = sbox[b0 & 0xff] & 0xff ^ (sbox[b1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[b2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b3 >>> 24] << 24 ^ k[last + 0];
                            s1 = sbox[b1 & 0xff] & 0xff ^ (sbox[b2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[b3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b0 >>> 24] << 24 ^ k[last + 1];
                            s2 = sbox[b2 & 0xff] & 0xff ^ (sbox[b3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[b0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b1 >>> 24] << 24 ^ k[last + 2];
                            s3 = sbox[b3 & 0xff] & 0xff ^ (sbox[b0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[b1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b2 >>> 24] << 24 ^ k[last + 3];
                        }
                        int charState = 0;
                        java.lang.Exception charFailure = null;
                        while (true) {
                            if (charState == 0) {
                                try {
                                    charState = 1;
                                    // Position index % 8 picks a 16-bit half: even positions take
                                    // the high half of state word index % 8 / 2, odd ones the low
                                    // half, and the char cast drops the upper bits. Index 5, for
                                    // example, uses the low 16 bits of s2.
                                    switch (index % 8) {
                                        case 0:
                                            chars[index] = (char) (s0 >> 16 ^ chars[index]);
                                            break;
                                        case 1:
                                            chars[index] = (char) (s0 ^ chars[index]);
                                            break;
                                        case 2:
                                            chars[index] = (char) (s1 >> 16 ^ chars[index]);
                                            break;
                                        case 3:
                                            chars[index] = (char) (s1 ^ chars[index]);
                                            break;
                                        case 4:
                                            chars[index] = (char) (s2 >> 16 ^ chars[index]);
                                            break;
                                        case 5:
                                            chars[index] = (char) (s2 ^ chars[index]);
                                            break;
                                        case 6:
                                            chars[index] = (char) (s3 >> 16 ^ chars[index]);
                                            break;
                                        case 7:
                                            chars[index] = (char) (s3 ^ chars[index]);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (java.lang.Exception charError) {
                                    charFailure = charError;
                                    continue;
                                }
                            } else {
                                java.lang.Exception previous = charFailure;
                            }
                            index++;
                            break;
                        }
                    }
                } catch (java.lang.Exception error) {
                    failure = error;
                    continue;
                }
            } else {
                java.lang.Exception previous = failure;
            }
            // The catch paths only record the exception: a failure on one character skips that
            // character, and a failure in the outer block stops decoding, so the partly decoded
            // array is still returned.
            return new String(chars);
        }
    }
}
