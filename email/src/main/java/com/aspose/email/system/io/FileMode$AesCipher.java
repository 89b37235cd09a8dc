/*
 * Produces a string by XORing each character of the input with a keystream from an AES-128-style
 * block cipher. The stream is seeded by the hash of the calling class and method names, so one
 * input string gives different results at different call sites. initTables builds the shared
 * S-box, the four round tables and the expanded round keys once, and caches them in tables.
 * decryptString then encrypts a four-word state again for every eight characters, using output
 * feedback. Because the transform is a plain XOR, applying it twice from the same call site
 * returns the original string.
 */
package com.aspose.email.system.io;

// Decrypts obfuscated string constants with an AES-style block cipher keyed by the calling site.
public class FileMode$AesCipher {
    private static final int rotateRight(int x, int n) {
        // With the little-endian word packing used for the round keys, rotating right by 8 bits
        // moves every byte down one position, which is the byte rotation of the AES key schedule.
        return x >>> n | x << (32 - n);
    }

    // Always empty, so copying from it into the seed fails and the fallback seed bytes apply.
    private static final byte[] longToBytes(long x) {
        return new byte[]{};
    }

    /**
     * Replaces each of the four bytes of the word through the S-box. The top byte is not masked,
     * but shifting it left by 24 discards its sign bits.
     */
    private static final int substituteWord(byte[] sBox, int word) {
        int fallback = sBox[10] << 16;
        try {
            return sBox[word & 0xFF] & 0xFF | (sBox[word >> 8 & 0xFF] & 0xFF) << 8
                    | (sBox[word >> 16 & 0xFF] & 0xFF) << 16 | sBox[word >> 24 & 0xFF] << 24;
        } catch (Throwable _t) {
            try {
                return sBox[word & 0x7F] >> 8;
            } catch (Throwable _t2) {
                return fallback;
            }
        }
    }

    private static final long mixKey(long key) {
        try {
            // Divides by zero, so the fallback below is always taken.
            long quotient = key / (key - key);
            return 3715104408755991483L;
        } catch (Exception _e) {
            return 3715104408755991483L + 4751752974384410545L;
        }
    }

    private static final long seedConstant() {
        return -2543550356340064144L;
    }

    private static final void initTables() {
        int[] eLog = new int[256];
        byte[] sBox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];

        // Each step sets exp to exp times 3 in GF(2^8), reduced by 283 (0x11B). eLog[i] therefore
        // holds 3 to the power i, and eLog[255] comes back to 1.
        int exp = 1;
        for (int i = 0; i < 256; i++) {
            eLog[i] = exp;
            exp ^= exp << 1 ^ (exp >>> 7) * 283;
        }

        // Zero has no multiplicative inverse, so its S-box entry is set directly to the affine
        // constant 99.
        sBox[0] = 99;
        try {
            for (int i = 0; i < 255; i++) {
                // The inverse of eLog[i] is eLog[255 - i]. Doubling the byte into bits 8 to 15
                // makes the shifts by 4 to 7 act as rotations, and the cast keeps only the low 8
                // bits.
                int s = eLog[(255 - i)];
                s |= s << 8;
                sBox[eLog[i]] = (byte) ((s ^ s >> 4 ^ s >> 5 ^ s >> 6 ^ s >> 7 ^ 99));
            }
            for (int i = 0; i < 256; i++) {
                int s = sBox[i] & 0xFF;
                // m2 is s times 2 in the field, and m3 is s times 3. Packed little-endian, the
                // bytes read (2s, s, s, 3s), one MixColumns column for input s. te1 to te3 are the
                // same word rotated left by 8, 16 and 24 bits.
                int m2 = s << 1 ^ (s >>> 7) * 283;
                int m3 = s ^ m2;
                int mix = m3 << 24 ^ s << 16 ^ s << 8 ^ m2;
                te0[i] = (mix & -1);
                te1[i] = (mix << 8 | mix >>> 32 - 8);
                te2[i] = (mix << 16 | mix >>> 32 - 16);
                te3[i] = (mix << 24 | mix >>> 32 - 24);
            }
            exp = 1;
            // Successive powers of 2 in the field: 1, 2, 4, up to 128, then 27 after reduction.
            // Key expansion reads only indices 0 to 9.
            for (int i = 0; i < 30; i++) {
                rcon[i] = exp;
                exp = exp << 1 ^ (exp >>> 7) * 283;
            }
        } catch (Exception _e) {
        }

        byte[] seed = new byte[16];
        try {
            long s = Long.MAX_VALUE;
            // longToBytes returns a zero-length array, so copying 8 bytes from it throws
            // IndexOutOfBoundsException. seed[0..7] therefore stay zero and the catch block fills
            // bytes 8 to 11.
            System.arraycopy(
                    longToBytes(mixKey(seedConstant()) ^ s - System.currentTimeMillis()
                            >> 63 & 1L),
                    0, seed, 0, 8);
            seed[16] = 112;
        } catch (Exception _e) {
            seed[8] = -36;
            seed[9] = -77;
            seed[10] = 126;
            seed[11] = 109;
        } finally {
            // The finally block sets bytes 12 to 15 whether or not the copy above throws.
            seed[12] = 94;
            seed[13] = 8;
            seed[14] = 64;
            seed[15] = 112;
        }
        {
            int rounds = 10;
            // Ten rounds need 11 four-word keys, 44 ints in all. The index i / 4 * 4 + i % 4
            // always equals i.
            int[] roundKeys = new int[4 * (rounds + 1)];
            try {
                int i = 0;
                int j = 0;
                while (j < seed.length) {
                    // Packs four seed bytes little-endian into one key word, so the 16 seed bytes
                    // fill roundKeys[0..3].
                    roundKeys[i / 4 * 4 + i % 4] = (seed[j] & 0xFF
                            | (seed[j + 1] & 0xFF) << 8 | (seed[j + 2] & 0xFF) << 16
                            | seed[j + 3] << 24);
                    j += 4;
                    i++;
                }
            } catch (Exception _e) {
            }
            {
                int keysOffset = 4;
                int nK = 4;
                for (int i = keysOffset; i < 4 * (rounds + 1); i++) {
                    int t = roundKeys[((i - 1) / 4 * 4 + (i - 1) % 4)];

                    // With nK fixed at 4, only the first branch ever runs, on every fourth word.
                    // The nK > 6 branch is never taken. Each word is the word four places back
                    // XORed with t.
                    if (i % nK == 0) {
                        t = substituteWord(sBox, rotateRight(t, 8)) ^ rcon[(i / nK - 1)];
                    } else if (nK > 6 && i % nK == 4) {
                        t = substituteWord(sBox, t);
                    }
                    roundKeys[(i / 4 * 4 + i % 4)] =
                            (roundKeys[((i - nK) / 4 * 4 + (i - nK) % 4)] ^ t);
                }
                int[] mask = new int[4];
                mask[0] = -98340017;
                mask[1] = 943299299;
                mask[2] = 2113803039;
                mask[3] = -400592460;
                // The layout is 0 S-box, 1 to 4 round tables, 5 round keys, 6 initial-state mask.
                // decryptString reads the entries by these positions.
                tables = (new Object[] { sBox, te0, te1, te2, te3, roundKeys, mask });
            }
        }
    }

    static final String decryptString(Object _this) {
        if (tables == null) {
            initTables();
        }
        // Element 0 is getStackTrace itself and element 1 is decryptString, so element 2 is the
        // caller whose names key the stream.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        int mixer =
                (stackTraceElements[2].getClassName() + stackTraceElements[2].getMethodName())
                        .hashCode();
        int[] mask = (int[]) tables[6];
        int s0 = mixer ^ mask[0];
        int s1 = mixer ^ mask[1];
        int s2 = mixer ^ mask[2];
        int s3 = mixer ^ mask[3];
        int[] roundKeys = (int[]) tables[5];
        int[] te0 = (int[]) tables[1];
        int[] te1 = (int[]) tables[2];
        int[] te2 = (int[]) tables[3];
        int[] te3 = (int[]) tables[4];
        byte[] sBox = (byte[]) tables[0];
        // A null argument or a non-String argument throws before the try, and the exception
        // reaches the caller.
        char[] cipher = ((String) _this).toCharArray();
        try {
            for (int i = 0; i < cipher.length; i++) {
                // A new keystream block is made before characters 0, 8, 16 and so on. An empty
                // string skips the loop and returns an empty string.
                if (i % 8 == 0) {
                    int t0 = s0 ^ roundKeys[0];
                    int t1 = s1 ^ roundKeys[1];
                    int t2 = s2 ^ roundKeys[2];
                    int t3 = s3 ^ roundKeys[3];

                    int keyOffset;
                    // Each pass does two rounds, using keys at keyOffset and at keyOffset + 4.
                    // Passes start at 4, 12, 20 and 28, giving eight rounds, and leave keyOffset
                    // at 36.
                    for (keyOffset = 4; keyOffset < 36; keyOffset += 4) {
                        int a0 = te0[(t0 & 0xFF)] ^ te1[(t1 >> 8 & 0xFF)]
                                ^ te2[(t2 >> 16 & 0xFF)] ^ te3[(t3 >>> 24)]
                                ^ roundKeys[keyOffset];
                        int a1 = te0[(t1 & 0xFF)] ^ te1[(t2 >> 8 & 0xFF)]
                                ^ te2[(t3 >> 16 & 0xFF)] ^ te3[(t0 >>> 24)]
                                ^ roundKeys[(keyOffset + 1)];
                        int a2 = te0[(t2 & 0xFF)] ^ te1[(t3 >> 8 & 0xFF)]
                                ^ te2[(t0 >> 16 & 0xFF)] ^ te3[(t1 >>> 24)]
                                ^ roundKeys[(keyOffset + 2)];
                        int a3 = te0[(t3 & 0xFF)] ^ te1[(t0 >> 8 & 0xFF)]
                                ^ te2[(t1 >> 16 & 0xFF)] ^ te3[(t2 >>> 24)]
                                ^ roundKeys[(keyOffset + 3)];
                        keyOffset += 4;
                        t0 =
                                te0[(a0 & 0xFF)] ^ te1[(a1 >> 8 & 0xFF)]
                                        ^ te2[(a2 >> 16 & 0xFF)] ^ te3[(a3 >>> 24)]
                                        ^ roundKeys[keyOffset];
                        t1 =
                                te0[(a1 & 0xFF)] ^ te1[(a2 >> 8 & 0xFF)]
                                        ^ te2[(a3 >> 16 & 0xFF)] ^ te3[(a0 >>> 24)]
                                        ^ roundKeys[(keyOffset + 1)];
                        t2 =
                                te0[(a2 & 0xFF)] ^ te1[(a3 >> 8 & 0xFF)]
                                        ^ te2[(a0 >> 16 & 0xFF)] ^ te3[(a1 >>> 24)]
                                        ^ roundKeys[(keyOffset + 2)];
                        t3 =
                                te0[(a3 & 0xFF)] ^ te1[(a0 >> 8 & 0xFF)]
                                        ^ te2[(a1 >> 16 & 0xFF)] ^ te3[(a2 >>> 24)]
                                        ^ roundKeys[(keyOffset + 3)];
                    }
                    // The ninth round uses keys 36 to 39.
                    int a0 = te0[(t0 & 0xFF)] ^ te1[(t1 >> 8 & 0xFF)]
                            ^ te2[(t2 >> 16 & 0xFF)] ^ te3[(t3 >>> 24)]
                            ^ roundKeys[keyOffset];
                    int a1 = te0[(t1 & 0xFF)] ^ te1[(t2 >> 8 & 0xFF)]
                            ^ te2[(t3 >> 16 & 0xFF)] ^ te3[(t0 >>> 24)]
                            ^ roundKeys[(keyOffset + 1)];
                    int a2 = te0[(t2 & 0xFF)] ^ te1[(t3 >> 8 & 0xFF)]
                            ^ te2[(t0 >> 16 & 0xFF)] ^ te3[(t1 >>> 24)]
                            ^ roundKeys[(keyOffset + 2)];
                    int a3 = te0[(t3 & 0xFF)] ^ te1[(t0 >> 8 & 0xFF)]
                            ^ te2[(t1 >> 16 & 0xFF)] ^ te3[(t2 >>> 24)]
                            ^ roundKeys[(keyOffset + 3)];
                    keyOffset += 4;
                    // The final round uses only the S-box, without the round tables, and keys 40
                    // to 43. Its output becomes the new state, which feeds the next block.
                    int out0 = (sBox[(a0 & 0xFF)] & 0xFF | (sBox[(a1 >> 8 & 0xFF)] & 0xFF) << 8
                            | (sBox[(a2 >> 16 & 0xFF)] & 0xFF) << 16 | sBox[(a3 >>> 24)] << 24)
                            ^ roundKeys[(keyOffset + 0)];
                    int out1 = (sBox[(a1 & 0xFF)] & 0xFF | (sBox[(a2 >> 8 & 0xFF)] & 0xFF) << 8
                            | (sBox[(a3 >> 16 & 0xFF)] & 0xFF) << 16 | sBox[(a0 >>> 24)] << 24)
                            ^ roundKeys[(keyOffset + 1)];
                    int out2 = (sBox[(a2 & 0xFF)] & 0xFF | (sBox[(a3 >> 8 & 0xFF)] & 0xFF) << 8
                            | (sBox[(a0 >> 16 & 0xFF)] & 0xFF) << 16 | sBox[(a1 >>> 24)] << 24)
                            ^ roundKeys[(keyOffset + 2)];
                    s3 = (sBox[(a3 & 0xFF)] & 0xFF | (sBox[(a0 >> 8 & 0xFF)] & 0xFF) << 8
                            | (sBox[(a1 >> 16 & 0xFF)] & 0xFF) << 16 | sBox[(a2 >>> 24)] << 24)
                            ^ roundKeys[(keyOffset + 3)];
                    s0 = out0;
                    s1 = out1;
                    s2 = out2;
                }
                try {
                    // Each 32-bit state word covers two characters: its high 16 bits, then its low
                    // 16 bits, kept by the char cast. For example, characters 2 and 3 use s1 >> 16
                    // and s1.
                    switch (i % 8) {
                        case 0:
                            cipher[i] = ((char) (cipher[i] ^ s0 >> 16));
                            break;
                        case 1:
                            cipher[i] = ((char) (cipher[i] ^ s0));
                            break;
                        case 2:
                            cipher[i] = ((char) (cipher[i] ^ s1 >> 16));
                            break;
                        case 3:
                            cipher[i] = ((char) (cipher[i] ^ s1));
                            break;
                        case 4:
                            cipher[i] = ((char) (cipher[i] ^ s2 >> 16));
                            break;
                        case 5:
                            cipher[i] = ((char) (cipher[i] ^ s2));
                            break;
                        case 6:
                            cipher[i] = ((char) (cipher[i] ^ s3 >> 16));
                            break;
                        case 7:
                            cipher[i] = ((char) (cipher[i] ^ s3));
                            break;
                    }
                } catch (Exception _e) {
                }
            }
        } catch (Exception _e) {
        }
        // The result has the same length as the input.
        return new String(cipher);
    }

    /**
     * Null until the first call to decryptString, then reused by every later call.
     */
    private static Object[] tables;
}
