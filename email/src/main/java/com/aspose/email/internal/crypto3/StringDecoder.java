/*
 * XORs the characters of a string with a key stream made by table-driven AES-128 encryption, the
 * same scheme as the decoder in crypto2 with its own key bytes and starting words. initTables
 * fills the static tables array once with the S-box, four round tables, the 44-word expanded key
 * and the starting words, and decrypt builds them on its first call. decrypt starts the state from
 * the hash of the calling class and method, re-encrypts it every eight characters and XORs 16 bits
 * of it into each character, so one call both hides and restores text. rotateRight, subWord and
 * the key-byte helpers serve only the key expansion.
 */
package com.aspose.email.internal.crypto3;

public class StringDecoder {
    /**
     * Filled once by initTables, and decrypt reads it by index: 0 the S-box, 1 to 4 the round
     * tables, 5 the expanded key, 6 the starting words; null until the first decrypt.
     */
    private static Object[] tables;

    /**
     * Returns value rotated right by the given bit count; Java masks shift counts to five bits, so
     * value << -by is value << (32 - by), and for by = 8 the word 0xAABBCCDD becomes 0xDDAABBCC.
     */
    private static final int rotateRight(int value, int by) {
        int retval = value;
        int highBits = by + value >> 24;
        if (0 == 0) {
            retval = (value >>> by) | (value << (-by));
        } else {
            int pass = 0;
            if (pass == 0) {
                pass++;
                retval = value + highBits;
            }
        }
        return retval;
    }

    /**
     * Substitutes each of the four bytes of value through sbox in place, so byte n of the result
     * is sbox[byte n of value]; the top byte needs no & 0xff, as its sign bits fall off in << 24.
     */
    private static final int subWord(byte[] sbox, int value) {
        int xval = value;
        int retval = sbox[10] << 16;
        try {
            retval = (sbox[xval & 0xff] & 0xff)
                    | (sbox[(xval >> 8) & 0xff] & 0xff) << 8
                    | (sbox[(xval >> 16) & 0xff] & 0xff) << 16
                    | sbox[(xval >> 24) & 0xff] << 24;
            return retval;
        } catch (Throwable e) {
            try {
                return sbox[xval & 0x7f] >> 8;
            } catch (Throwable e2) {
                return retval;
            }
        }
    }

    // Always empty, so copying eight bytes out of it fails and the fixed key bytes are used instead.
    private static final byte[] toBytes(long value) {
        return new byte[]{};
    }

    /**
     * value - longValue is zero, so the division throws ArithmeticException and the catch adds the
     * second constant: the result is the sum of the two constants for any value.
     */
    private static final long mixLong(long value) {
        long longValue = value;
        long numerator = 5356694905378900405L;
        try {
            long quotient = value / (value - longValue);
        } catch (Exception e) {
            numerator += -4964425770313950243L;
        }
        return numerator;
    }

    private static final long getSeed() {
        return -93481212397429355L;
    }

    /**
     * Builds every table from the code alone and publishes them in tables as the last step;
     * decrypt calls it while tables is null.
     */
    private static final void initTables() {
        int[] exp = new int[256];
        byte[] sbox = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        long lval = 0x7fffffffffffffffL;
        int i = 1;
        // exp[j] is 3 to the power j in GF(2^8): i << 1 doubles i, XORing 0x11b when bit 7 is set
        // clears the ninth bit, and i ^= adds i to its double; from 1 it runs 1, 3, 5, 15, 17, and
        // so on.
        for (int j = 0; j < 256; ++j) {
            exp[j] = i;
            i ^= i << 1 ^ (i >>> 7) * 0x11b;
        }
        sbox[0] = 0x63;
        try {
            // Each non-zero x is exp[j] for one j in 0..254 and exp[255 - j] is its inverse, so
            // each entry is the affine map of the inverse (the byte XORed with four rotations of
            // itself, then 0x63); b |= b << 8 turns the right shifts into 8-bit rotations, and
            // zero has no inverse, so sbox[0] is set first.
            for (int j = 0; j < 255; ++j) {
                int b = exp[255 - j];
                b |= b << 8;
                sbox[exp[j]] = (byte) (b ^ (b >> 4 ^ b >> 5 ^ b >> 6 ^ b >> 7) ^ 0x63);
            }
            // A t0 entry packs an S-box output b as (3b << 24) ^ (b << 16) ^ (b << 8) ^ 2b, with
            // doubled being 2b in GF(2^8); t1, t2 and t3 hold the word rotated left by 8, 16 and
            // 24 bits (>>> -8 is >>> 24), giving four lookups per column in a round.
            for (int j = 0; j < 256; ++j) {
                int b = sbox[j] & 0xff;
                int doubled = b << 1 ^ (b >>> 7) * 0x11b;
                int word = ((b ^ doubled) << 24 ^ b << 16 ^ b << 8 ^ doubled) & 0xffffffff;
                t0[j] = word;
                t1[j] = word << 8 | word >>> -8;
                t2[j] = word << 16 | word >>> -16;
                t3[j] = word << 24 | word >>> -24;
            }
            int r = 1;
            // Round constants by repeated doubling, 1, 2, 4, up to 0x80, then 0x1b, 0x36; key
            // expansion reads only rcon[0] to rcon[9].
            for (int j = 0; j < 30; ++j) {
                rcon[j] = r;
                r = r << 1 ^ (r >>> 7) * 0x11b;
            }
        } catch (Exception e) {
            // tables stay as far as they were filled
        }

        // Bytes 8 to 15 are set in the catch and finally blocks below, and bytes 0 to 7 are not
        // written.
        byte[] encaps_key = new byte[16];
        try {
            try {
                System.arraycopy(toBytes(mixLong(getSeed()) ^ ((lval - System.currentTimeMillis()) >> 63) & 1L), 0, encaps_key, 0, 8);
                encaps_key[16] = 0;
            } catch (Exception e) {
                encaps_key[8] = 0;
                encaps_key[9] = 0;
                encaps_key[10] = 0;
                encaps_key[11] = 0;
            }
        } finally {
            encaps_key[12] = 0;
            encaps_key[13] = 0;
            encaps_key[14] = 0;
            encaps_key[15] = 0;
        }

        // Four key words and ten rounds (AES-128), so the expanded key holds (10 + 1) * 4 = 44
        // words.
        int iNk = 4, iNr = iNk + 6;
        int[] key = new int[(iNr + 1) * 4];
        try {
            try {
                // Packs the 16 key bytes into words 0 to 3, lowest byte first; as + binds tighter
                // than &, the index is ((word >> 2) * 4 + word) & 3, which equals word for 0 to 3.
                for (int byteIndex = 0, word = 0; byteIndex < 16; byteIndex += 4, word++) {
                    key[(word >> 2) * 4 + word & 3] = encaps_key[byteIndex] & 0xff
                            | (encaps_key[byteIndex + 1] & 0xff) << 8
                            | (encaps_key[byteIndex + 2] & 0xff) << 16
                            | encaps_key[byteIndex + 3] << 24;
                }
            } catch (Exception e) {
                // expansion continues with the words loaded so far
            }
            // + binds tighter than <<, so total is (10 + 1) << 2 = 44.
            int total = iNr + 1 << 2;
            // Each word from 4 to 43 is the previous word XOR the word four back, and every fourth
            // word first has its bytes rotated (rotating right by 8 moves byte 0 to the top, the
            // RotWord step), substituted and XORed with rcon; for w = 4 that is
            // subWord(rotateRight(key[3], 8)) ^ rcon[0] ^ key[0].
            for (int w = iNk; w < total; w++) {
                // The index ((w - 1) >> 2) * 4 + ((w - 1) & 3) is just w - 1, split into row and
                // column.
                int b = key[((w - 1) >> 2) * 4 + ((w - 1) & 3)];
                if (w % iNk == 0) {
                    b = subWord(sbox, rotateRight(b, 8)) ^ rcon[(w / iNk) - 1];
                } else if (iNk > 6 && w % iNk == 4) {
                    b = subWord(sbox, b);
                }
                key[(w >> 2) * 4 + (w & 3)] = key[((w - iNk) >> 2) * 4 + ((w - iNk) & 3)] ^ b;
            }
        } catch (Exception e) {
            // round keys stay as far as they were expanded
        }

        // Starting words; decrypt XORs each with the caller hash to form the first state.
        int[] IVMain = {0, 0, 0, 0};
        tables = new Object[]{sbox, t0, t1, t2, t3, key, IVMain};
    }

    /**
     * Returns keyCode, which must be a String or a ClassCastException is thrown before the try,
     * with each character XORed by the key stream; since XOR undoes itself, running the result
     * through again from the same calling method gives back the input, and an empty string comes
     * back empty.
     */
    static final String decrypt(Object keyCode) {
        int s0, s1, s2, s3, i5;
        int r0, r1, r2, r3, mc0, mc1, mc2, mc3;
        if (tables == null) {
            initTables();
        }
        // Index 0 is getStackTrace and 1 is this method, so 2 is the caller as the JVM usually
        // lays out the stack; through decode that frame is decode itself, so every string passed
        // that way shares one stream.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Multiplying by 1L and casting back leaves the hash unchanged; the line number is not
        // used, so all calls from one method share the stream.
        int seed = (int) ((stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode() * 1L);
        int[] IVMain = (int[]) tables[6];
        s0 = seed ^ IVMain[0];
        s1 = seed ^ IVMain[1];
        s2 = seed ^ IVMain[2];
        s3 = seed ^ IVMain[3];
        i5 = 4;
        int[] key = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];

        char[] chars = ((String) keyCode).toCharArray();

        try {
            for (int i = 0, length = chars.length; i < length; i++) {
                // every eight characters the keystream block is encrypted again
                if (i % 8 == 0) {
                    // The XOR with key words 0 to 3 starts an AES-128 encryption of the state
                    // s0..s3; its result replaces the state, so each eight-character block uses
                    // the encryption of the previous block.
                    r0 = s0 ^ key[0];
                    r1 = s1 ^ key[1];
                    r2 = s2 ^ key[2];
                    r3 = s3 ^ key[3];
                    int round;
                    // Two rounds per pass with round = 4, 12, 20, 28, each pass using key words
                    // round to round + 7 and together covering rounds 1 to 8; round is declared
                    // outside the loop, so it is 36 afterwards.
                    for (round = 4; round < 36; round += 8) {
                        // Each output word takes byte 0 of its own column, byte 1 of the next,
                        // byte 2 of the one after and byte 3 of the last, joining ShiftRows to the
                        // table lookup for SubBytes and MixColumns.
                        mc0 = t0[r0 & 0xff]
                                ^ t1[(r1 >> 8) & 0xff]
                                ^ t2[(r2 >> 16) & 0xff]
                                ^ t3[r3 >>> 24]
                                ^ key[round];
                        mc1 = t0[r1 & 0xff]
                                ^ t1[(r2 >> 8) & 0xff]
                                ^ t2[(r3 >> 16) & 0xff]
                                ^ t3[r0 >>> 24]
                                ^ key[round + 1];
                        mc2 = t0[r2 & 0xff]
                                ^ t1[(r3 >> 8) & 0xff]
                                ^ t2[(r0 >> 16) & 0xff]
                                ^ t3[r1 >>> 24]
                                ^ key[round + 2];
                        mc3 = t0[r3 & 0xff]
                                ^ t1[(r0 >> 8) & 0xff]
                                ^ t2[(r1 >> 16) & 0xff]
                                ^ t3[r2 >>> 24]
                                ^ key[round + 3];
                        r0 = t0[mc0 & 0xff]
                                ^ t1[(mc1 >> 8) & 0xff]
                                ^ t2[(mc2 >> 16) & 0xff]
                                ^ t3[mc3 >>> 24]
                                ^ key[round + 4];
                        r1 = t0[mc1 & 0xff]
                                ^ t1[(mc2 >> 8) & 0xff]
                                ^ t2[(mc3 >> 16) & 0xff]
                                ^ t3[mc0 >>> 24]
                                ^ key[round + 5];
                        r2 = t0[mc2 & 0xff]
                                ^ t1[(mc3 >> 8) & 0xff]
                                ^ t2[(mc0 >> 16) & 0xff]
                                ^ t3[mc1 >>> 24]
                                ^ key[round + 6];
                        r3 = t0[mc3 & 0xff]
                                ^ t1[(mc0 >> 8) & 0xff]
                                ^ t2[(mc1 >> 16) & 0xff]
                                ^ t3[mc2 >>> 24]
                                ^ key[round + 7];
                    }
                    // Round 9, with key words 36 to 39.
                    mc0 = t0[r0 & 0xff]
                            ^ t1[(r1 >> 8) & 0xff]
                            ^ t2[(r2 >> 16) & 0xff]
                            ^ t3[r3 >>> 24]
                            ^ key[round];
                    mc1 = t0[r1 & 0xff]
                            ^ t1[(r2 >> 8) & 0xff]
                            ^ t2[(r3 >> 16) & 0xff]
                            ^ t3[r0 >>> 24]
                            ^ key[round + 1];
                    mc2 = t0[r2 & 0xff]
                            ^ t1[(r3 >> 8) & 0xff]
                            ^ t2[(r0 >> 16) & 0xff]
                            ^ t3[r1 >>> 24]
                            ^ key[round + 2];
                    mc3 = t0[r3 & 0xff]
                            ^ t1[(r0 >> 8) & 0xff]
                            ^ t2[(r1 >> 16) & 0xff]
                            ^ t3[r2 >>> 24]
                            ^ key[round + 3];
                    // The last round has no MixColumns, so it takes plain S-box bytes and key
                    // words 40 to 43 to give the new state.
                    int last = round + 4;
                    s0 = (sbox[mc0 & 0xff] & 0xff)
                            ^ (sbox[(mc1 >> 8) & 0xff] & 0xff) << 8
                            ^ (sbox[(mc2 >> 16) & 0xff] & 0xff) << 16
                            ^ sbox[mc3 >>> 24] << 24
                            ^ key[last + 0];
                    s1 = (sbox[mc1 & 0xff] & 0xff)
                            ^ (sbox[(mc2 >> 8) & 0xff] & 0xff) << 8
                            ^ (sbox[(mc3 >> 16) & 0xff] & 0xff) << 16
                            ^ sbox[mc0 >>> 24] << 24
                            ^ key[last + 1];
                    s2 = (sbox[mc2 & 0xff] & 0xff)
                            ^ (sbox[(mc3 >> 8) & 0xff] & 0xff) << 8
                            ^ (sbox[(mc0 >> 16) & 0xff] & 0xff) << 16
                            ^ sbox[mc1 >>> 24] << 24
                            ^ key[last + 2];
                    s3 = (sbox[mc3 & 0xff] & 0xff)
                            ^ (sbox[(mc0 >> 8) & 0xff] & 0xff) << 8
                            ^ (sbox[(mc1 >> 16) & 0xff] & 0xff) << 16
                            ^ sbox[mc2 >>> 24] << 24
                            ^ key[last + 3];
                }
                // Each state word yields two characters, its high 16 bits for the even position
                // and its low 16 bits for the odd one; for s0 = 0x12345678 the masks of characters
                // 0 and 1 are 0x1234 and 0x5678, and since every i % 8 from 0 to 7 has a case, the
                // starting 4 in i5 is always overwritten.
                switch (i % 8) {
                    case 0:
                        i5 = s0 >> 16;
                        break;
                    case 1:
                        i5 = s0;
                        break;
                    case 2:
                        i5 = s1 >> 16;
                        break;
                    case 3:
                        i5 = s1;
                        break;
                    case 4:
                        i5 = s2 >> 16;
                        break;
                    case 5:
                        i5 = s2;
                        break;
                    case 6:
                        i5 = s3 >> 16;
                        break;
                    case 7:
                        i5 = s3;
                        break;
                }
                // The (char) cast keeps the low 16 bits of the XOR, so the sign bits that >> 16
                // copies into a negative word do not matter.
                chars[i] = (char) (i5 ^ chars[i]);
            }
        } catch (Exception e) {
            // the characters decoded so far are returned
        }
        // Same length as the input; each character is changed on its own.
        return new String(chars);
    }

    // another name for decrypt
    static String decode(String text) {
        return decrypt(text);
    }
}
