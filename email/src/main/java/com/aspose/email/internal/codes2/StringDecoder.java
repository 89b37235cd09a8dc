/*
 * Recovers a string by XORing its characters with a key stream from an AES-128 style block cipher
 * built entirely in this class. buildTables computes the S-box, four lookup tables, the expanded
 * round keys and a fixed starting block, and stores them in the shared tables array. decode builds
 * them on first use and mixes a hash of its caller's class and method name into the starting
 * block. It then enciphers that block again before every eighth character. Because XOR is its own
 * inverse, the same call turns encoded text back into plain text only when made from the same
 * class and method.
 */
package com.aspose.email.internal.codes2;

/**
 * Has only static members; its single piece of state is the tables array, filled by buildTables
 * and read by every decode call.
 */
public class StringDecoder {
    // S-box, T-tables, round keys and initial state, built lazily by buildTables()
    private static Object[] tables;

    /**
     * Java masks int shift counts to five bits, so the left shift by -distance is a shift by 32 -
     * distance. For distance 8, 0x11223344 becomes 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        return value >>> distance | value << -distance;
    }

    /**
     * Passes each of the four bytes of word through the S-box and puts each result back in the
     * same byte position. The top byte needs no mask because shifting it left by 24 drops its sign
     * bits.
     */
    private static final int subWord(byte[] sbox, int word) {
        int fallback = sbox[10] << 16;
        try {
            return sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                    | sbox[word >> 24 & 0xff] << 24;
        } catch (Throwable e) {
            try {
                return sbox[word & 0x7f] >> 8;
            } catch (Throwable e2) {
                return fallback;
            }
        }
    }

    private static final byte[] toBytes(long value) {
        return new byte[]{};
    }

    private static final long mixSeed(long seed) {
        long result = -7563017605389898514L;
        try {
            // always divides by zero
            long quotient = seed / (seed - seed);
        } catch (Exception e) {
            result += -5585927433469155286L;
        }
        return result;
    }

    private static final long seed() {
        return -5320996385769924061L;
    }

    /**
     * Builds every table decode needs using arithmetic in the 256-element field reduced by the
     * polynomial 283 (0x11B), then publishes them together in one assignment at the end.
     */
    private static final void buildTables() {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] rcon = new int[30];
        long latest = Long.MAX_VALUE;
        int power = 1;
        // Lists the powers of 3 in that field. XORing power with power << 1 multiplies it by 3,
        // and when bit 7 was set the product by 283 clears bit 8 again, so each entry stays below
        // 256 and the sequence wraps back to 1 after 255 steps.
        for (int i = 0; i < 256; i++) {
            powers[i] = power;
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to the affine constant 0x63.
        sbox[0] = 99;
        // powers[255 - i] is the inverse of powers[i], and the shifts of the value doubled into 16
        // bits act as byte rotations in the affine step. For i = 0, the inverse of 1 is 1 and
        // doubled is 0x0101. XORing it with its shifts by 4 to 7 gives 0x011F, and XOR 0x63 leaves
        // 0x7C in the byte.
        for (int i = 0; i < 255; i++) {
            int inverse = powers[255 - i];
            int doubled = inverse | inverse << 8;
            sbox[powers[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        // Each table0 entry packs the column 2s, s, s, 3s from low byte to high, with s2 being s
        // times 2 in the field. The other three tables hold the same column rotated left by 8, 16
        // and 24 bits, so a round needs only lookups and XORs.
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xff;
            int s2 = s << 1 ^ (s >>> 7) * 283;
            int column = ((s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2) & ~0;
            table0[i] = column;
            table1[i] = column << 8 | column >>> -8;
            table2[i] = column << 16 | column >>> -16;
            table3[i] = column << 24 | column >>> -24;
        }
        // Round constants are successive doublings in the field: 1, 2, 4 up to 0x80, then 0x1B and
        // 0x36. Key expansion below reads only the first ten.
        int roundConstant = 1;
        for (int i = 0; i < 30; i++) {
            rcon[i] = roundConstant;
            roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
        }

        // the copy always fails, so the first half of the key stays zero
        byte[] key = new byte[16];
        try {
            try {
                System.arraycopy(toBytes(mixSeed(seed()) ^ latest - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                key[16] = 35;
            } catch (Exception e) {
                key[8] = -74;
                key[9] = 40;
                key[10] = 5;
                key[11] = -6;
            }
        } finally {
            key[12] = -97;
            key[13] = 11;
            key[14] = -38;
            key[15] = 35;
        }

        // A four-word (128-bit) key gives ten rounds and 44 round-key words, laid out so that the
        // index (i >> 2) * 4 + (i & 3) is simply i.
        int keyWords = 4;
        int rounds = keyWords + 6;
        int[] roundKeys = new int[(rounds + 1) * 4];
        int word = 0;
        for (int offset = 0; offset < 16; offset += 4) {
            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
            word++;
        }
        int totalWords = rounds + 1 << 2;
        // Each new word is the word four places back XORed with temp. At every multiple of four,
        // temp is first rotated by one byte, put through the S-box and XORed with the next round
        // constant, so word 4 uses rcon[0] and word 40 uses rcon[9].
        for (int i = keyWords; i < totalWords; i++) {
            int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if (i % keyWords == 0) {
                temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / keyWords - 1];
            } else if (keyWords > 6 && i % keyWords == 4) {
                temp = subWord(sbox, temp);
            }
            roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ temp;
        }

        // Fixed starting block that decode XORs with the caller's hash before its first
        // encryption.
        int[] initialState = new int[4];
        initialState[0] = -1968227004;
        initialState[1] = -1740411996;
        initialState[2] = -1435401378;
        initialState[3] = 1455897382;
        // The slot order must match decode, which reads the S-box from slot 0, the four lookup
        // tables from slots 1 to 4, the round keys from slot 5 and the starting block from slot 6.
        Object[] built = new Object[7];
        built[0] = sbox;
        built[1] = table0;
        built[2] = table1;
        built[3] = table2;
        built[4] = table3;
        built[5] = roundKeys;
        built[6] = initialState;
        tables = built;
    }

    /**
     * Returns a new string of the same length as encrypted. A null argument fails at toCharArray
     * and a non-String one fails at the cast. An empty string comes back empty, but only after the
     * tables have been built.
     */
    static final String decode(Object encrypted) {
        if (tables == null) {
            buildTables();
        }
        // the key stream is seeded from the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Element 2 of the trace is the method that called decode (element 0 is getStackTrace,
        // element 1 is decode itself). Moving a call into another method or class therefore
        // changes the key stream and the output.
        int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] initialState = (int[]) tables[6];
        // The same hash is XORed into all four words of the starting block.
        int state0 = hashCode ^ initialState[0];
        int state1 = hashCode ^ initialState[1];
        int state2 = hashCode ^ initialState[2];
        int state3 = hashCode ^ initialState[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = ((String) encrypted).toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            // encrypt the state again every eight characters
            if (index % 8 == 0) {
                // Initial key addition with round keys 0 to 3. Each pass of the loop below then
                // does two full rounds, with round taking the values 4, 12, 20 and 28 and covering
                // keys 4 to 35.
                int a = state0 ^ roundKeys[0];
                int b = state1 ^ roundKeys[1];
                int c = state2 ^ roundKeys[2];
                int d = state3 ^ roundKeys[3];
                int round;
                int next;
                for (round = 4; round < 36; round = next + 4) {
                    // Looking up byte 0 of a, byte 1 of b, byte 2 of c and byte 3 of d does
                    // substitution, row shifting and column mixing in one step. t1 to t3 use the
                    // same pattern rotated by one word.
                    int t0 = table0[a & 0xff] ^ table1[b >> 8 & 0xff] ^ table2[c >> 16 & 0xff]
                            ^ table3[d >>> 24] ^ roundKeys[round];
                    int t1 = table0[b & 0xff] ^ table1[c >> 8 & 0xff] ^ table2[d >> 16 & 0xff]
                            ^ table3[a >>> 24] ^ roundKeys[round + 1];
                    int t2 = table0[c & 0xff] ^ table1[d >> 8 & 0xff] ^ table2[a >> 16 & 0xff]
                            ^ table3[b >>> 24] ^ roundKeys[round + 2];
                    int t3 = table0[d & 0xff] ^ table1[a >> 8 & 0xff] ^ table2[b >> 16 & 0xff]
                            ^ table3[c >>> 24] ^ roundKeys[round + 3];
                    next = round + 4;
                    a = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                            ^ roundKeys[next];
                    b = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                            ^ roundKeys[next + 1];
                    c = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                            ^ roundKeys[next + 2];
                    d = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                            ^ roundKeys[next + 3];
                }
                // After the loop, round is 36, so this is the ninth full round, using keys 36 to
                // 39.
                int t0 = table0[a & 0xff] ^ table1[b >> 8 & 0xff] ^ table2[c >> 16 & 0xff] ^ table3[d >>> 24]
                        ^ roundKeys[round];
                int t1 = table0[b & 0xff] ^ table1[c >> 8 & 0xff] ^ table2[d >> 16 & 0xff] ^ table3[a >>> 24]
                        ^ roundKeys[round + 1];
                int t2 = table0[c & 0xff] ^ table1[d >> 8 & 0xff] ^ table2[a >> 16 & 0xff] ^ table3[b >>> 24]
                        ^ roundKeys[round + 2];
                int t3 = table0[d & 0xff] ^ table1[a >> 8 & 0xff] ^ table2[b >> 16 & 0xff] ^ table3[c >>> 24]
                        ^ roundKeys[round + 3];
                int last = round + 4;
                // The last round uses the plain S-box with no column mixing and keys 40 to 43. Its
                // output replaces the state, so the next block of eight characters enciphers this
                // one.
                state0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ roundKeys[last + 0];
                state1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ roundKeys[last + 1];
                state2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ roundKeys[last + 2];
                state3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ roundKeys[last + 3];
            }
            // Each 32-bit state word covers two characters, high half first. Index 0 uses state0
            // >> 16, index 1 the low half of state0, and index 9 the low half of state0 from the
            // second block. The cast to char keeps only the low 16 bits.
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
                // Not reached, since index is never negative and index % 8 is always 0 to 7.
                default:
                    break;
            }
        }
        return new String(chars);
    }
}
