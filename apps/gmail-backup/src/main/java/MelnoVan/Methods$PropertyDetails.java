/*
 * Recovers text from an encoded string by XORing each character with a key stream drawn from an
 * AES-128-style block cipher built entirely in this class. initTables fills the shared tables
 * array once, and decrypt builds it on first use. The array holds the S-box, four combined round
 * tables, the 44-word key schedule and four seed words. The first cipher input is the seed words
 * XORed with the hash of the calling class and method name, so the same encoded string gives
 * different text at different call sites. Each 16-byte cipher output covers eight characters and
 * is itself enciphered to produce the next block.
 */
package MelnoVan;

public class Methods$PropertyDetails {

    /**
     * Java masks int shift counts to five bits, so the left shift by -distance acts as a shift by
     * 32 - distance; with distance 8 the word rotates right by one byte, which for the
     * little-endian words of the key schedule is the byte rotation the expansion needs.
     */
    private final static int rotateRight(int value, int distance) {
        return value >>> distance | value << -distance;
    }

    /**
     * Passes each of the four bytes through the S-box in place; the top byte is not masked, but
     * its sign bits shift out past bit 31.
     */
    private final static int substituteWord(byte[] sbox, int word) {
        int fallback = sbox[10] << 16;
        try {
            return (sbox[(word & 0xff)] & 0xff)
                    | (sbox[((word >> 8) & 0xff)] & 0xff) << 8
                    | (sbox[((word >> 16) & 0xff)] & 0xff) << 16
                    | (sbox[((word >> 24) & 0xff)] << 24);
        } catch (Throwable primaryFailure) {
            try {
                return sbox[(word & 0x7F)] >> 8;
            } catch (Throwable fallbackFailure) {
            }
        }
        return fallback;
    }

    /**
     * Ignores its argument and returns a zero-length array, which makes the arraycopy in
     * initTables throw.
     */
    private final static byte[] emptyBytes(long value) {
        return new byte[]{};
    }

    /**
     * Long division by zero throws ArithmeticException, so the catch branch runs on every call and
     * the result never depends on the argument.
     */
    private final static long mixLong(long value) {
        long result = -3195234914927085706L;
        try {
            // always divides by zero
            long quotient = value / (value - value);
        } catch (Exception e) {
            return result + -6984813608781164192L;
        }
        return result;
    }

    private final static long seedValue() {
        return 379489824738051704L;
    }

    /**
     * Null until the first decrypt; slot 0 is the S-box, 1 to 4 the round tables, 5 the key
     * schedule and 6 the seed words, and decrypt reads them by these positions.
     */
    private static Object[] tables = null;

    // Builds the S-box, round tables and expanded key used by decrypt
    private final static void initTables() {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] enc0 = new int[256];
        int[] enc1 = new int[256];
        int[] enc2 = new int[256];
        int[] enc3 = new int[256];
        int[] rcon = new int[30];
        long limit = 9223372036854775807L;

        // Each step multiplies x by 3 in GF(2^8) reduced by 283 (0x11B), so powers[i] is 3 to the
        // i and the sequence repeats after 255 steps.
        for (int i = 0, x = 1; i < 256; i++) {
            powers[i] = x;
            x ^= (x << 1) ^ ((x >>> 7) * 283);
        }

        // Zero has no multiplicative inverse, so its entry is set directly to the affine constant
        // 0x63.
        sbox[0] = 99;
        Object failure = null;
        try {
            int i = 0;
            for (int x, y; i < 255; i++) {
                // powers[255 - i] is the inverse of powers[i]; copying the byte into bits 8 to 15
                // lets the right shifts by 4 to 7 act as 8-bit rotations, and the byte cast keeps
                // the low eight bits.
                x = powers[255 - i];
                x |= (x << 8);
                y = (x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7) ^ 0x63);
                sbox[powers[i]] = ((byte) y);
            }
        } catch (Exception e) {
            failure = e;
        }
        for (int i = 0, x, y; i < 256; i++) {
            // y is 2·s in GF(2^8), and the word packs 3·s, s, s, 2·s from high byte to low; for i
            // = 0, s = 0x63 gives 0xA56363C6, and enc1 to enc3 hold that word rotated by one, two
            // and three bytes.
            x = sbox[i] & 0xff;
            y = x << 1 ^ ((x >>> 7) * 283);
            y = ((x ^ y) << 24 | x << 16 | x << 8 | y) & 0xFFFFFFFF;

            enc0[i] = y;
            enc1[i] = (y << 8 | y >>> 32 - 8);
            enc2[i] = (y << 16 | y >>> 32 - 16);
            enc3[i] = (y << 24 | y >>> 32 - 24);
        }

        int i = 0;
        // Round constants double in GF(2^8): 1, 2, 4 up to 0x80, then 0x1B and 0x36; the 40
        // expanded words use only the first ten.
        for (int x = 1; i < 30; i++) {
            rcon[i] = x;
            x = x << 1 ^ ((x >>> 7) * 283);
        }

        byte[] key = new byte[16];
        failure = null;
        try {
            byte[] prefix = emptyBytes(mixLong(seedValue())
                    ^ limit - System.currentTimeMillis() >> 63 & 1L);
            // The zero-length source makes arraycopy throw IndexOutOfBoundsException, so the catch
            // branch supplies key bytes 8 to 11 and finally supplies 12 to 15.
            System.arraycopy(prefix, 0, key, 0, 8);
            key[16] = 120;
        } catch (Exception e) {
            failure = e;
            key[8] = 5;
            key[9] = 68;
            key[10] = 55;
            key[11] = -4;
        } finally {
            key[12] = 39;
            key[13] = 99;
            key[14] = 6;
            key[15] = 120;
        }
        int keyWords = 4;
        // Four key words give ten rounds plus the initial whitening: 11 round keys of four words
        // each, 44 ints.
        int roundKeyCount = keyWords + 6 + 1;
        int[] w = new int[roundKeyCount * 4];
        failure = null;
        try {
            int byteIndex = 0;
            int wordIndex = 0;
            while (byteIndex < 16) {
                // Packs four key bytes little-endian per word; the index expression reduces to
                // wordIndex.
                w[(wordIndex >> 2) * 4 + (wordIndex & 0x3)] = (key[byteIndex] & 0xFF
                        | (key[(byteIndex + 1)] & 0xFF) << 8
                        | (key[(byteIndex + 2)] & 0xFF) << 16
                        | key[(byteIndex + 3)] << 24);

                byteIndex += 4;
                wordIndex++;
            }
            int n = 4 * roundKeyCount;
            for (wordIndex = keyWords; wordIndex < n; wordIndex++) {
                int temp = w[((wordIndex - 1 >> 2) * 4 + (wordIndex - 1 & 0x3))];
                // At each fourth word the previous word is rotated, substituted and XORed with the
                // round constant for that group; every word is then the result XORed with the word
                // four places back.
                if (wordIndex % keyWords == 0) {
                    temp = substituteWord(sbox, rotateRight(temp, 8))
                            ^ rcon[(wordIndex / keyWords - 1)];
                } else if ((keyWords > 6) && (wordIndex % keyWords == 4)) {
                    temp = substituteWord(sbox, temp);
                }
                w[((wordIndex >> 2) * 4 + (wordIndex & 0x3))] =
                        (w[((wordIndex - keyWords >> 2) * 4 + (wordIndex - keyWords & 0x3))]
                                ^ temp);
            }
        } catch (Exception e) {
            failure = e;
        }
        // These seed words are mixed with the caller's hash in decrypt to form the first cipher
        // input.
        int[] dw = new int[4];
        dw[0] = 1731516435;
        dw[1] = 346675358;
        dw[2] = 1532858987;
        dw[3] = 1612812338;
        // Assigned only after every table is complete, so a non-null value means all slots are
        // filled.
        tables = new Object[]{sbox, enc0, enc1, enc2, enc3, w, dw};
    }

    final static String decrypt(Object encoded) {
        if (tables == null) {
            initTables();
        }
        // the key stream is seeded from the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Element 0 is getStackTrace and 1 is decrypt itself, so 2 is the frame that called
        // decrypt; a static initializer reports the method name <clinit>.
        StackTraceElement caller = stackTrace[2];
        String invocationID = caller.getClassName() + caller.getMethodName();
        int y, K0, a0, a1, a2, a3, b0, b1, b2, b3,
                K1, i, n, r, K2, K3, x;
        Object failure = null;
        int invocationHash = invocationID.hashCode();
        // Each seed word is XORed with the same hash to form the first 128-bit input block.
        y = invocationHash ^ ((int[]) (int[]) tables[6])[0];
        int z = invocationHash ^ ((int[]) (int[]) tables[6])[1];
        x = invocationHash ^ ((int[]) (int[]) tables[6])[2];
        int w = invocationHash ^ ((int[]) (int[]) tables[6])[3];
        int[] schedule = (int[]) (int[]) tables[5];
        int[] t1 = (int[]) (int[]) tables[1];
        int[] t2 = (int[]) (int[]) tables[2];
        int[] t3 = (int[]) (int[]) tables[3];
        int[] t4 = (int[]) (int[]) tables[4];
        byte[] sbox = (byte[]) (byte[]) tables[0];
        // The first round key is XORed in before the rounds start.
        K0 = schedule[0];
        K1 = schedule[1];
        K2 = schedule[2];
        K3 = schedule[3];
        char[] text = ((String) encoded).toCharArray();
        try {
            for (i = 0, n = text.length; i < n; i++) {
                // a new block of key stream every eight characters
                if (i % 8 == 0) {
                    a0 = y ^ K0;
                    a1 = z ^ K1;
                    a2 = x ^ K2;
                    a3 = w ^ K3;
                    // Each pass does two table rounds, so r = 4, 12, 20, 28 cover round keys 4 to
                    // 35; the step below uses 36 to 39 and the final S-box round 40 to 43, ten
                    // rounds in all.
                    for (r = 4; r < 36; r += 4) {
                        b0 = t1[(a0 & 0xFF)] ^ t2[(a1 >> 8 & 0xFF)] ^ t3[(a2 >> 16 & 0xFF)] ^ t4[(a3 >>> 24)] ^ schedule[r];
                        b1 = t1[(a1 & 0xFF)] ^ t2[(a2 >> 8 & 0xFF)] ^ t3[(a3 >> 16 & 0xFF)] ^ t4[(a0 >>> 24)] ^ schedule[(r + 1)];
                        b2 = t1[(a2 & 0xFF)] ^ t2[(a3 >> 8 & 0xFF)] ^ t3[(a0 >> 16 & 0xFF)] ^ t4[(a1 >>> 24)] ^ schedule[(r + 2)];
                        b3 = t1[(a3 & 0xFF)] ^ t2[(a0 >> 8 & 0xFF)] ^ t3[(a1 >> 16 & 0xFF)] ^ t4[(a2 >>> 24)] ^ schedule[(r + 3)];
                        r += 4;
                        a0 = t1[(b0 & 0xFF)] ^ t2[(b1 >> 8 & 0xFF)] ^ t3[(b2 >> 16 & 0xFF)] ^ t4[(b3 >>> 24)] ^ schedule[r];
                        a1 = t1[(b1 & 0xFF)] ^ t2[(b2 >> 8 & 0xFF)] ^ t3[(b3 >> 16 & 0xFF)] ^ t4[(b0 >>> 24)] ^ schedule[(r + 1)];
                        a2 = t1[(b2 & 0xFF)] ^ t2[(b3 >> 8 & 0xFF)] ^ t3[(b0 >> 16 & 0xFF)] ^ t4[(b1 >>> 24)] ^ schedule[(r + 2)];
                        a3 = t1[(b3 & 0xFF)] ^ t2[(b0 >> 8 & 0xFF)] ^ t3[(b1 >> 16 & 0xFF)] ^ t4[(b2 >>> 24)] ^ schedule[(r + 3)];
                    }
                    b0 = t1[(a0 & 0xFF)] ^ t2[(a1 >> 8 & 0xFF)] ^ t3[(a2 >> 16 & 0xFF)] ^ t4[(a3 >>> 24)] ^ schedule[r];
                    b1 = t1[(a1 & 0xFF)] ^ t2[(a2 >> 8 & 0xFF)] ^ t3[(a3 >> 16 & 0xFF)] ^ t4[(a0 >>> 24)] ^ schedule[(r + 1)];
                    b2 = t1[(a2 & 0xFF)] ^ t2[(a3 >> 8 & 0xFF)] ^ t3[(a0 >> 16 & 0xFF)] ^ t4[(a1 >>> 24)] ^ schedule[(r + 2)];
                    b3 = t1[(a3 & 0xFF)] ^ t2[(a0 >> 8 & 0xFF)] ^ t3[(a1 >> 16 & 0xFF)] ^ t4[(a2 >>> 24)] ^ schedule[(r + 3)];
                    r += 4;
                    // The last round uses only the S-box, with no column mixing, and overwrites y,
                    // z, x and w so the next block enciphers this output.
                    y = (sbox[(b0 & 0xFF)] & 0xFF
                            ^ (sbox[(b1 >> 8 & 0xFF)] & 0xFF) << 8
                            ^ (sbox[(b2 >> 16 & 0xFF)] & 0xFF) << 16
                            ^ sbox[(b3 >>> 24)] << 24 ^ schedule[(r + 0)]);

                    z = (sbox[(b1 & 0xFF)] & 0xFF
                            ^ (sbox[(b2 >> 8 & 0xFF)] & 0xFF) << 8
                            ^ (sbox[(b3 >> 16 & 0xFF)] & 0xFF) << 16
                            ^ sbox[(b0 >>> 24)] << 24 ^ schedule[(r + 1)]);

                    x = (sbox[(b2 & 0xFF)] & 0xFF
                            ^ (sbox[(b3 >> 8 & 0xFF)] & 0xFF) << 8
                            ^ (sbox[(b0 >> 16 & 0xFF)] & 0xFF) << 16
                            ^ sbox[(b1 >>> 24)] << 24 ^ schedule[(r + 2)]);

                    w = (sbox[(b3 & 0xFF)] & 0xFF
                            ^ (sbox[(b0 >> 8 & 0xFF)] & 0xFF) << 8
                            ^ (sbox[(b1 >> 16 & 0xFF)] & 0xFF) << 16
                            ^ sbox[(b2 >>> 24)] << 24 ^ schedule[(r + 3)]);
                }
                failure = null;
                try {
                    // Each word yields two characters, high half first, and the char cast keeps 16
                    // bits; for i = 9, i % 8 is 1, so character 9 is XORed with the low half of y
                    // from the second block.
                    switch (i % 8) {
                        case 0:
                            text[i] = ((char) (y >> 16 ^ text[i]));
                            break;
                        case 1:
                            text[i] = ((char) (y ^ text[i]));
                            break;
                        case 2:
                            text[i] = ((char) (z >> 16 ^ text[i]));
                            break;
                        case 3:
                            text[i] = ((char) (z ^ text[i]));
                            break;
                        case 4:
                            text[i] = ((char) (x >> 16 ^ text[i]));
                            break;
                        case 5:
                            text[i] = ((char) (x ^ text[i]));
                            break;
                        case 6:
                            text[i] = ((char) (w >> 16 ^ text[i]));
                            break;
                        case 7:
                            text[i] = ((char) (w ^ text[i]));
                    }
                } catch (Exception e) {
                    failure = e;
                }
            }
        } catch (Exception e) {
            failure = e;
        }
        // XOR is its own inverse, so running text through decrypt twice from one call site gives
        // the input back.
        return new String(text);
    }
}
