/*
 * Decodes protected strings with a block-cipher key stream kept in the shared table array.
 * initTables runs on the first decryptString call and fills table with a byte substitution table,
 * four rotated round tables, expanded round keys and a four-word starting vector. decryptString
 * mixes that vector with the hash of the calling class and method names, and every eight
 * characters it enciphers the vector to get 128 fresh key-stream bits. It XORs each character with
 * one 16-bit half of a vector word. Because XOR undoes itself, decoding the output again from the
 * same caller returns the input.
 */
package com.aspose.email.internal.convert;

public class StringCipher {
    /**
     * Slots 0 to 4 hold the substitution and round tables, slot 5 the expanded key words and slot
     * 6 the starting vector. The array is built once and read by every decryptString call.
     */
    private static Object[] table;

    private final static int rotateRight(int a, int rotBits) {
        // Java uses only the low five bits of a shift count, so a left shift by -rotBits moves by
        // 32 - rotBits. For example, rotateRight(0x11223344, 8) gives 0x44112233.
        return a >>> rotBits | a << -rotBits;
    }

    private final static int substituteWord(byte[] sub, int nxtWord) {
        int result = sub[10] << 16;
        try {
            // Each of the four bytes is looked up in sub and put back in its own position. The top
            // byte needs no mask, because its sign-extended bits are shifted past bit 31 and
            // dropped.
            result = sub[nxtWord & 0xFF] & 0xFF |
                    (sub[nxtWord >> 8 & 0xFF] & 0xFF) << 8 |
                    (sub[nxtWord >> 16 & 0xFF] & 0xFF) << 16 |
                    sub[nxtWord >> 24 & 0xFF] << 24;
            return result;
        } catch (Throwable th) {
            try {
                // If the lookup throws, this fallback and then the preset result are returned
                // instead.
                return sub[nxtWord & 0x7F] >> 8;
            } catch (Throwable th2) {
                return result;
            }
        }
    }

    private final static long addDivLong(long a) {
        // copy equals a, so the division below divides by zero and the result does not depend on
        // a.
        long copy = a;
        long b = 8864170890627546875L;
        try {
            // always divides by zero
            long quotient = a / (a - copy);
        } catch (Exception e) {
            b += -3873462715325623812L;
        }
        return b;
    }

    private final static byte[] emptyByteArray(long a) {
        // Returns a zero-length array; the argument is ignored.
        byte [] x = new byte[]{};
        return x;
    }

    private final static long seedValue() {
        return 8980426972100571663L;
    }

    // Builds the S-box, the round lookup tables and the expanded key.
    private static void initTables()
    {
        int tmp;
        int[] powTable = new int[256];
        byte[] substFrom = new byte[256];
        int[] substTo0 = new int[256];
        int[] substTo1 = new int[256];
        int[] substTo2 = new int[256];
        int[] substTo3 = new int[256];
        int[] rciTable = new int[30];
        {
            tmp = 1;
            for (int i = 0; i < 256; i++) {
                powTable[i] = tmp;
                // tmp << 1, with the conditional XOR of 0x11B when bit 7 was set, is tmp doubled
                // and reduced back below 256. XORing it into tmp moves each entry to the next
                // power in that arithmetic.
                tmp ^= tmp << 1 ^ (tmp >>> 7) * 0x11B;
            }

            // Zero appears in no power, so its entry is set directly.
            substFrom[0] = (byte) 0x63;
            try {

                for (int i = 0; i < 255; i++) {
                    // The entry for powTable[i] starts from powTable[255 - i], its inverse under
                    // that multiplication. It then passes through the XOR of four shifted copies
                    // and a final XOR with 0x63.
                    tmp = powTable[255 - i];
                    tmp |= (tmp << 8);
                    substFrom[powTable[i]] = (byte) (tmp ^ (tmp >> 4 ^ tmp >> 5 ^ tmp >> 6 ^ tmp >> 7) ^ 0x63);
                }

                for (int i = 0; i < 256; i++) {
                    int s = substFrom[i] & 0xFF;
                    int doubled = s << 1 ^ (s >>> 7) * 0x11B;
                    // Packs s and its reduced doubling into one word. substTo1 to substTo3 are
                    // that word rotated left by 8, 16 and 24 bits, so a round can read any byte
                    // position with one lookup.
                    int column = (s ^ doubled) << 24 ^ s << 16 ^ s << 8 ^ doubled;
                    substTo0[i] = column;
                    substTo1[i] = column << 8 | column >>> -8;
                    substTo2[i] = column << 16 | column >>> -16;
                    substTo3[i] = column << 24 | column >>> -24;
                }

                tmp = 1;
                // Round constants start at 1, and each is the reduced doubling of the one before.
                // With four key words, only entries 0 to 9 are read.
                for (int i = 0; i < 30; i++) {
                    rciTable[i] = tmp;
                    tmp = tmp << 1 ^ (tmp >>> 7) * 0x11B;
                }

            } catch (Exception e) {

            }
        }

        byte[] skey1 = new byte[16];

        try {
            // the empty source array makes this copy fail, so the catch fills the key
            System.arraycopy(emptyByteArray(addDivLong(seedValue()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, skey1, 0, 8);
            skey1[16] = 0;
        } catch (Exception e) {
            skey1[8] = 0;
            skey1[9] = 0;
            skey1[10] = 0;
            skey1[11] = 0;
        } finally {
            skey1[12] = 0;
            skey1[13] = 0;
            skey1[14] = 0;
            skey1[15] = 0;
        }

        // Four key words give 10 rounds and (10 + 1) * 4 = 44 expanded words in dw.
        int keyWords = 4;
        int nrounds = keyWords + 6;
        int[] dw = new int[(nrounds + 1) * 4];
        try {
            for (int i = 0, ii = 0; ii < 16; i++, ii += 4) {
                dw[(i >> 2) * 4 + i & 3] = skey1[ii] & 0xFF
                        | (skey1[ii + 1] & 0xFF) << 8
                        | (skey1[ii + 2] & 0xFF) << 16
                        | (skey1[ii + 3]) << 24;
            }
        } catch (Exception e) {

        }

        try {
            // Each new word is the word four places earlier XORed with the previous word. At every
            // fourth word, the previous word is first rotated 8 bits, byte-substituted and XORed
            // with the next round constant.
            for (int i = keyWords, l = nrounds + 1 << 2; i < l; i++) {
                tmp = dw[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                if (i % keyWords == 0) {
                    tmp = substituteWord(substFrom, rotateRight(tmp, 8)) ^ rciTable[i / keyWords - 1];
                } else if (keyWords > 6 && i % keyWords == 4) {
                    tmp = substituteWord(substFrom, tmp);
                }

                dw[(i >> 2) * 4 + (i & 3)] = dw[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ tmp;
            }

        } catch (Exception e) {

        }

        int[] ivec = new int[]{0, 0, 0, 0};
        table = new Object[]{substFrom, substTo0, substTo1, substTo2, substTo3, dw, ivec};

    }

    // Decodes a protected string with a key stream derived from the calling class and method.
    final static String decryptString(Object str) {
        if (table == null)
            StringCipher.initTables();

        byte[] substFrom;
        int[] substTo0;
        int[] substTo1;
        int[] substTo2;
        int[] substTo3;
        int[] dw;

        int ivec0, ivec1, ivec2, ivec3;

        // stack[0] is getStackTrace and stack[1] is decryptString, so stack[2] is its caller. When
        // the call comes through decode, that caller is decode itself, so all callers of decode
        // share one key stream.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int decode = (stack[2].getClassName() + stack[2].getMethodName()).hashCode();

        // The same caller hash is XORed into each of the four starting words.
        ivec0 = decode ^ ((int[]) table[6])[0];
        ivec1 = decode ^ ((int[]) table[6])[1];
        ivec2 = decode ^ ((int[]) table[6])[2];
        ivec3 = decode ^ ((int[]) table[6])[3];

        dw = (int[]) table[5];
        substTo0 = (int[]) table[1];
        substTo1 = (int[]) table[2];
        substTo2 = (int[]) table[3];
        substTo3 = (int[]) table[4];
        substFrom = (byte[]) table[0];

        char[] seed = ((String) str).toCharArray();

        try {

            for (int i = 0, ii = seed.length; i < ii; i++) {

                // Eight 16-bit characters use 128 bits, so a new block is computed at index 0, 8,
                // 16 and so on.
                if (i % 8 == 0) {
                    int t0, t1, t2, t3;
                    int u0, u1, u2, u3;

                    // The block starts by XORing in round key words 0 to 3.
                    t0 = ivec0 ^ dw[0];
                    t1 = ivec1 ^ dw[1];
                    t2 = ivec2 ^ dw[2];
                    t3 = ivec3 ^ dw[3];

                    int r;

                    // The loop runs with r at 4, 12, 20 and 28, two rounds each, for 8 rounds. The
                    // four lines after it are the ninth round, with keys 36 to 39.
                    for (r = 4; r < 36; r += 8) {
                        u0 = substTo0[t0 & 0xFF] ^ substTo1[t1 >> 8 & 0xFF] ^ substTo2[t2 >> 16 & 0xFF] ^ substTo3[t3 >>> 24] ^ dw[r];
                        u1 = substTo0[t1 & 0xFF] ^ substTo1[t2 >> 8 & 0xFF] ^ substTo2[t3 >> 16 & 0xFF] ^ substTo3[t0 >>> 24] ^ dw[r + 1];
                        u2 = substTo0[t2 & 0xFF] ^ substTo1[t3 >> 8 & 0xFF] ^ substTo2[t0 >> 16 & 0xFF] ^ substTo3[t1 >>> 24] ^ dw[r + 2];
                        u3 = substTo0[t3 & 0xFF] ^ substTo1[t0 >> 8 & 0xFF] ^ substTo2[t1 >> 16 & 0xFF] ^ substTo3[t2 >>> 24] ^ dw[r + 3];
                        t0 = substTo0[u0 & 0xFF] ^ substTo1[u1 >> 8 & 0xFF] ^ substTo2[u2 >> 16 & 0xFF] ^ substTo3[u3 >>> 24] ^ dw[r + 4];
                        t1 = substTo0[u1 & 0xFF] ^ substTo1[u2 >> 8 & 0xFF] ^ substTo2[u3 >> 16 & 0xFF] ^ substTo3[u0 >>> 24] ^ dw[r + 5];
                        t2 = substTo0[u2 & 0xFF] ^ substTo1[u3 >> 8 & 0xFF] ^ substTo2[u0 >> 16 & 0xFF] ^ substTo3[u1 >>> 24] ^ dw[r + 6];
                        t3 = substTo0[u3 & 0xFF] ^ substTo1[u0 >> 8 & 0xFF] ^ substTo2[u1 >> 16 & 0xFF] ^ substTo3[u2 >>> 24] ^ dw[r + 7];
                    }

                    u0 = substTo0[t0 & 0xFF] ^ substTo1[t1 >> 8 & 0xFF] ^ substTo2[t2 >> 16 & 0xFF] ^ substTo3[t3 >>> 24] ^ dw[r];
                    u1 = substTo0[t1 & 0xFF] ^ substTo1[t2 >> 8 & 0xFF] ^ substTo2[t3 >> 16 & 0xFF] ^ substTo3[t0 >>> 24] ^ dw[r + 1];
                    u2 = substTo0[t2 & 0xFF] ^ substTo1[t3 >> 8 & 0xFF] ^ substTo2[t0 >> 16 & 0xFF] ^ substTo3[t1 >>> 24] ^ dw[r + 2];
                    u3 = substTo0[t3 & 0xFF] ^ substTo1[t0 >> 8 & 0xFF] ^ substTo2[t1 >> 16 & 0xFF] ^ substTo3[t2 >>> 24] ^ dw[r + 3];

                    int last = r + 4;

                    // The last round uses substFrom alone, with keys 40 to 43, for 10 rounds in
                    // all. Its output replaces the vector, so each block enciphers the one before
                    // it.
                    ivec0 = substFrom[u0 & 0xFF] & 0xFF ^ (substFrom[u1 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (substFrom[u2 >> 16 & 0xFF] & 0xFF) << 16 ^ substFrom[u3 >>> 24] << 24 ^ dw[last + 0];
                    ivec1 = substFrom[u1 & 0xFF] & 0xFF ^ (substFrom[u2 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (substFrom[u3 >> 16 & 0xFF] & 0xFF) << 16 ^ substFrom[u0 >>> 24] << 24 ^ dw[last + 1];
                    ivec2 = substFrom[u2 & 0xFF] & 0xFF ^ (substFrom[u3 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (substFrom[u0 >> 16 & 0xFF] & 0xFF) << 16 ^ substFrom[u1 >>> 24] << 24 ^ dw[last + 2];
                    ivec3 = substFrom[u3 & 0xFF] & 0xFF ^ (substFrom[u0 >> 8 & 0xFF] & 0xFF) << 8
                            ^ (substFrom[u1 >> 16 & 0xFF] & 0xFF) << 16 ^ substFrom[u2 >>> 24] << 24 ^ dw[last + 3];
                }

                try {
                    // Even positions use the upper 16 bits of a word and odd positions the lower
                    // 16. For example, index 9 is XORed with the low half of ivec0 from the block
                    // computed at index 8.
                    switch (i % 8) {
                        case 0:
                            seed[i] ^= (char) (ivec0 >> 16);
                            break;
                        case 1:
                            seed[i] ^= (char) ivec0;
                            break;
                        case 2:
                            seed[i] ^= (char) (ivec1 >> 16);
                            break;
                        case 3:
                            seed[i] ^= (char) ivec1;
                            break;
                        case 4:
                            seed[i] ^= (char) (ivec2 >> 16);
                            break;
                        case 5:
                            seed[i] ^= (char) ivec2;
                            break;
                        case 6:
                            seed[i] ^= (char) (ivec3 >> 16);
                            break;
                        case 7:
                            seed[i] ^= (char) ivec3;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {

                }
            }

        } catch (Exception e) {

        }

        // The result has the same length as the input, one decoded character per input character.
        return new String(seed);
    }

    // another name for decryptString
    static String decode(String text) {
        return decryptString(text);
    }
}
