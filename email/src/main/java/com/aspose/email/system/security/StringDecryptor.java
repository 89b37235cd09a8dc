/*
 * Turns a string into another of the same length by XOR with a key stream built from AES-128-style
 * tables. decrypt builds the tables once through initTables and keeps them in cipherTables; the
 * stream is seeded from the hash code of the calling class and method name mixed with four fixed
 * words. Every eight characters the four-word state runs through ten table rounds and yields eight
 * new 16-bit masks. Because the step is an XOR, running the output through again from the same
 * caller gives back the input.
 */
package com.aspose.email.system.security;

public class StringDecryptor {
    /**
     * Holds, in order, the byte S-box, the four rotated round tables, the expanded key and the
     * four seed words; decrypt reads them by these positions.
     */
    private static Object[] cipherTables;

    /**
     * The local a is 0, so the first branch always runs and x is rotated right by n bits; for
     * example 0x12345678 rotated by 8 gives 0x78123456.
     */
    private static final int rotateRight(int x, int n) {
        int a = 0;

        if (a == 0) {
            a += 3;
            n = x >>> n | x << -n;
        } else {
            ++a;
            n = x + (n + x >> 24);
        }

        return n;
    }

    /**
     * Replaces each of the four bytes of A with its table entry and packs them back in the same
     * positions; with a 256-entry table no index is out of range, so the catch paths are not
     * reached.
     */
    private static final int subWord(byte[] table, int A) {
        int res = table[10] << 16;

        try {
            res = table[A & 255] & 255 | (table[A >> 8 & 255] & 255) << 8 | (table[A >> 16 & 255] & 255) << 16 | table[A >> 24 & 255] << 24;
            return res;
        } catch (Throwable e) {
            try {
                return table[A & 127] >> 8;
            } catch (Throwable e2) {
                return res;
            }
        }
    }

    /**
     * Returns a zero-length array whatever x is, so copying 8 bytes from it in initTables throws.
     */
    private static final byte[] longToBytes(long x) {
        return new byte[0];
    }

    /**
     * The divisor is bhLong minus itself, so the catch branch returns the first constant plus the
     * second.
     */
    private static final long hashLong(long bhLong) {
        long copy = bhLong;
        long result = 1256603155854641707L;

        try {
            // always divides by zero
            long p = bhLong / (bhLong - copy);
        } catch (Exception e) {
            result += -850560528491732554L;
            return result;
        }

        return result;
    }

    private static final long seedConstant() {
        return 2572381448667031751L;
    }

    /**
     * Builds the S-box and round tables, then a 44-word key schedule, and stores everything in
     * cipherTables.
     */
    private static final void initTables() {
        int[] exp = new int[256];
        byte[] sbox = new byte[256];
        int[] sboxTable = new int[256];
        int[] sbox2Table = new int[256];
        int[] sbox3Table = new int[256];
        int[] sbox4Table = new int[256];
        int[] rconTable = new int[30];
        final long timeStart = 9223372036854775807L;

        int a = 1;
        int i;
        // Fills exp with 256 successive field powers, and the S-box below is indexed through them.
        for (i = 0; i < 256; ++i) {
            exp[i] = a;
            a ^= a << 1 ^ (a >>> 7) * 283;
        }

        sbox[0] = 99;

        try {
            for (i = 0; i < 255; ++i) {
                int sboxValue = exp[255 - i];
                sboxValue |= sboxValue << 8;
                // Each nonzero byte's S-box entry is derived from its inverse, exp[255 - i],
                // folded with shifted copies of itself; sbox[0] is set separately.
                sbox[exp[i]] = (byte) (sboxValue ^ sboxValue >> 4 ^ sboxValue >> 5 ^ sboxValue >> 6 ^ sboxValue >> 7 ^ 99);
            }

            // Each round table holds the same 32-bit column entry rotated by 0, 8, 16 and 24 bits,
            // so a round can look up every byte position without rotating at run time.
            for (i = 0; i < 256; ++i) {
                int byteValue = sbox[i] & 255;
                int dbyteValue = byteValue << 1 ^ (byteValue >>> 7) * 283;
                int sboxEntry = (byteValue ^ dbyteValue) << 24 ^ byteValue << 16 ^ byteValue << 8 ^ dbyteValue;
                sboxTable[i] = sboxEntry;
                sbox2Table[i] = sboxEntry << 8 | sboxEntry >>> 24;
                sbox3Table[i] = sboxEntry << 16 | sboxEntry >>> 16;
                sbox4Table[i] = sboxEntry << 24 | sboxEntry >>> 8;
            }

            a = 1;

            // Each round constant is the previous one doubled in the field; the schedule uses the
            // first ten.
            for (i = 0; i < 30; ++i) {
                rconTable[i] = a;
                a = a << 1 ^ (a >>> 7) * 283;
            }
        } catch (Exception e) {
            // the tables built so far are used as they are
        }

        byte[] key = new byte[16];

        try {
            // The copy always throws because longToBytes returns an empty array, so the catch sets
            // bytes 8 to 11 and the finally block sets bytes 12 to 15.
            System.arraycopy(longToBytes(hashLong(seedConstant()) ^ (timeStart - System.currentTimeMillis()) >> 63 & 1L), 0, key, 0, 8);
            key[16] = -57;
        } catch (Exception e) {
            key[8] = 35;
            key[9] = -78;
            key[10] = -17;
            key[11] = 76;
        } finally {
            key[12] = 106;
            key[13] = -102;
            key[14] = 104;
            key[15] = -57;
        }

        // Four key words give ten rounds, and the schedule holds four words for each of the eleven
        // round keys, 44 in all.
        int Nk = 4;
        int ROUNDS = Nk + 6;
        int[] KE = new int[(ROUNDS + 1) * 4];

        try {
            i = 0;

            // The first four schedule words are the 16 key bytes packed little-endian, four bytes
            // per word.
            for (int j = 0; j < 16; j += 4) {
                KE[(i >> 2) * 4 + (i & 3)] = key[j] & 255 | (key[j + 1] & 255) << 8 | (key[j + 2] & 255) << 16 | key[j + 3] << 24;
                ++i;
            }

            for (i = Nk; i < ROUNDS + 1 << 2; ++i) {
                int t = KE[(i - 1 >> 2) * 4 + (i - 1 & 3)];

                // Every fourth word is rotated, substituted and mixed with a round constant before
                // being XORed with the word four places back.
                if (i % Nk == 0) {
                    t = subWord(sbox, rotateRight(t, 8)) ^ rconTable[i / Nk - 1];
                } else if (Nk > 6 && i % Nk == 4) {
                    t = subWord(sbox, t);
                }

                KE[(i >> 2) * 4 + (i & 3)] = KE[(i - Nk >> 2) * 4 + (i - Nk & 3)] ^ t;
            }
        } catch (Exception e) {
            // the key schedule built so far is used as it is
        }

        int[] n = new int[]{1693064549, -1781035512, 1417017584, 1773046650};
        cipherTables = new Object[]{sbox, sboxTable, sbox2Table, sbox3Table, sbox4Table, KE, n};
    }

    /**
     * Takes the caller's class and method to seed the key stream, so the same input gives
     * different output from different callers; a non-String argument throws ClassCastException
     * before the try block.
     */
    static final String decrypt(Object a) {
        if (cipherTables == null) {
            initTables();
        }

        // the key stream depends on the calling class and method
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
        String str = stackTraceElement.getClassName() + stackTraceElement.getMethodName();
        int n = str.hashCode();
        // The four state words start as the caller hash XORed with the four seed words kept at
        // position 6 of cipherTables.
        int n0 = n ^ ((int[]) cipherTables[6])[0];
        int n1 = n ^ ((int[]) cipherTables[6])[1];
        int n2 = n ^ ((int[]) cipherTables[6])[2];
        int n3 = n ^ ((int[]) cipherTables[6])[3];
        int[] KEK = (int[]) cipherTables[5];
        int[] S0T = (int[]) cipherTables[1];
        int[] S1T = (int[]) cipherTables[2];
        int[] S2T = (int[]) cipherTables[3];
        int[] S3T = (int[]) cipherTables[4];
        byte[] S = (byte[]) cipherTables[0];
        char[] c = ((String) a).toCharArray();
        int started = 0;

        try {
            if (started == 0) {
                ++started;
                int length = c.length;

                for (int index = 0; index < length; ++index) {
                    // A new block of state is made at index 0, 8, 16 and so on, so each block
                    // covers eight characters.
                    if (index % 8 == 0) {
                        int n00 = n0 ^ KEK[0];
                        int n10 = n1 ^ KEK[1];
                        int n20 = n2 ^ KEK[2];
                        int n30 = n3 ^ KEK[3];
                        int KEKOffset;
                        int round;

                        // Each pass does two table rounds with the next two round keys, so four
                        // passes do eight rounds and leave KEKOffset at 36.
                        for (KEKOffset = 4, round = 1; round < 5; KEKOffset += 4) {
                            int out00 = S0T[n00 & 255] ^ S1T[n10 >> 8 & 255] ^ S2T[n20 >> 16 & 255] ^ S3T[n30 >>> 24] ^ KEK[KEKOffset];
                            int out01 = S0T[n10 & 255] ^ S1T[n20 >> 8 & 255] ^ S2T[n30 >> 16 & 255] ^ S3T[n00 >>> 24] ^ KEK[KEKOffset + 1];
                            int out02 = S0T[n20 & 255] ^ S1T[n30 >> 8 & 255] ^ S2T[n00 >> 16 & 255] ^ S3T[n10 >>> 24] ^ KEK[KEKOffset + 2];
                            int out03 = S0T[n30 & 255] ^ S1T[n00 >> 8 & 255] ^ S2T[n10 >> 16 & 255] ^ S3T[n20 >>> 24] ^ KEK[KEKOffset + 3];
                            KEKOffset += 4;
                            n00 = S0T[out00 & 255] ^ S1T[out01 >> 8 & 255] ^ S2T[out02 >> 16 & 255] ^ S3T[out03 >>> 24] ^ KEK[KEKOffset];
                            n10 = S0T[out01 & 255] ^ S1T[out02 >> 8 & 255] ^ S2T[out03 >> 16 & 255] ^ S3T[out00 >>> 24] ^ KEK[KEKOffset + 1];
                            n20 = S0T[out02 & 255] ^ S1T[out03 >> 8 & 255] ^ S2T[out00 >> 16 & 255] ^ S3T[out01 >>> 24] ^ KEK[KEKOffset + 2];
                            n30 = S0T[out03 & 255] ^ S1T[out00 >> 8 & 255] ^ S2T[out01 >> 16 & 255] ^ S3T[out02 >>> 24] ^ KEK[KEKOffset + 3];
                            ++round;
                        }

                        // The ninth round uses round key 36; the final round below uses only the
                        // byte S-box and round key 40, and its output becomes the state for the
                        // next block.
                        int intR0 = S0T[n00 & 255] ^ S1T[n10 >> 8 & 255] ^ S2T[n20 >> 16 & 255] ^ S3T[n30 >>> 24] ^ KEK[KEKOffset];
                        int intR1 = S0T[n10 & 255] ^ S1T[n20 >> 8 & 255] ^ S2T[n30 >> 16 & 255] ^ S3T[n00 >>> 24] ^ KEK[KEKOffset + 1];
                        int intR2 = S0T[n20 & 255] ^ S1T[n30 >> 8 & 255] ^ S2T[n00 >> 16 & 255] ^ S3T[n10 >>> 24] ^ KEK[KEKOffset + 2];
                        int intR3 = S0T[n30 & 255] ^ S1T[n00 >> 8 & 255] ^ S2T[n10 >> 16 & 255] ^ S3T[n20 >>> 24] ^ KEK[KEKOffset + 3];
                        KEKOffset += 4;
                        n0 = S[intR0 & 255] & 255 ^ (S[intR1 >> 8 & 255] & 255) << 8 ^ (S[intR2 >> 16 & 255] & 255) << 16 ^ S[intR3 >>> 24] << 24 ^ KEK[KEKOffset];
                        n1 = S[intR1 & 255] & 255 ^ (S[intR2 >> 8 & 255] & 255) << 8 ^ (S[intR3 >> 16 & 255] & 255) << 16 ^ S[intR0 >>> 24] << 24 ^ KEK[KEKOffset + 1];
                        n2 = S[intR2 & 255] & 255 ^ (S[intR3 >> 8 & 255] & 255) << 8 ^ (S[intR0 >> 16 & 255] & 255) << 16 ^ S[intR1 >>> 24] << 24 ^ KEK[KEKOffset + 2];
                        n3 = S[intR3 & 255] & 255 ^ (S[intR0 >> 8 & 255] & 255) << 8 ^ (S[intR1 >> 16 & 255] & 255) << 16 ^ S[intR2 >>> 24] << 24 ^ KEK[KEKOffset + 3];
                    }

                    int applied = 0;

                    try {
                        if (applied == 0) {
                            applied = 1;

                            // Character positions 0 to 7 of a block take the high then the low 16
                            // bits of n0, n1, n2 and n3 in turn; for example, index 9 is case 1
                            // and uses the low half of n0 from the block made at index 8.
                            switch (index % 8) {
                                case 0:
                                    c[index] = (char) (n0 >> 16 ^ c[index]);
                                    break;
                                case 1:
                                    c[index] = (char) (n0 ^ c[index]);
                                    break;
                                case 2:
                                    c[index] = (char) (n1 >> 16 ^ c[index]);
                                    break;
                                case 3:
                                    c[index] = (char) (n1 ^ c[index]);
                                    break;
                                case 4:
                                    c[index] = (char) (n2 >> 16 ^ c[index]);
                                    break;
                                case 5:
                                    c[index] = (char) (n2 ^ c[index]);
                                    break;
                                case 6:
                                    c[index] = (char) (n3 >> 16 ^ c[index]);
                                    break;
                                case 7:
                                    c[index] = (char) (n3 ^ c[index]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // the character is left as it is
                    }
                }
            }
        } catch (Exception e) {
            // the characters decoded so far are returned
        }

        return new String(c);
    }
}
