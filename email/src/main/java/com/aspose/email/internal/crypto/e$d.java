/*
 * Turns a string into another by XORing each char with a keystream from an AES-128-style block
 * cipher whose tables and round keys are built once and cached in n. H builds n through u on its
 * first use. It then starts the cipher state from the hash of the calling class and method name,
 * and keeps encrypting that state, using each 128-bit output for the next eight chars. Because XOR
 * undoes itself, passing H's output back through H from the same caller gives back the input. The
 * helpers e, x, M, o and y are used only inside u.
 */
package com.aspose.email.internal.crypto;

public class e$d {

    /**
     * Filled by u: index 0 is the S-box, 1 to 4 the four rotated column tables, 5 the expanded
     * round keys and 6 the salt words; it stays null until the first H call.
     */
    private static Object[] n;

    // rotates the word right by the given number of bits
    private static final int e(int i0, int i1) {
        // Java uses only the low five bits of a shift count, so i0 << -i1 shifts left by 32 - i1,
        // e.g. i1 = 8 gives a left shift of 24.
        return i0 >>> i1 | i0 << -i1;
    }

    // runs each byte of the word through the S-box
    private static final int x(byte[] i0, int i1) {
        // The top byte is not masked after lookup because shifting it left by 24 drops its
        // sign-extended bits.
        return (i0[i1 & 0xff] & 255 | ((i0[(i1 >> 8) & 0xff] & 255) << 8) | ((i0[(i1 >> 16) & 0xff] & 255) << 16) | ((i0[(i1 >> 24) & 0xff]) << 24));
    }

    /**
     * Returns a zero-length array for any argument.
     */
    private static final byte[] M(long l0) {
        return new byte[]{};
    }

    private static final long o(long l0) {
        // l0 - l0 is zero, so the division always throws ArithmeticException and the result is the
        // sum of both constants, whatever l0 is.
        long result = 2114179509895558259L;
        try {
            long quotient = l0 / (l0 - l0);
        } catch (Exception e1) {
            result += -4869633820945144480L;
        }
        return result;
    }

    private static final long y() {
        return -1181060497867277810L;
    }

    /**
     * Builds every table H reads and publishes them together in n at the end.
     */
    private static final void u() {
        int[] lg = new int[256];
        byte[] sbox = new byte[256];

        int[] si0 = new int[256];
        int[] si1 = new int[256];
        int[] si2 = new int[256];
        int[] si3 = new int[256];

        int[] rcon = new int[30];

        long max = Long.MAX_VALUE;

        int x = 1;
        // Each step multiplies x by 3 in the byte field, the *283 term cancelling a carry out of
        // bit 7, so lg runs 1, 3, 5, 15, 17 and repeats every 255 entries.
        for (int i = 0; i < 256; i++) {
            lg[i] = x;
            x ^= x << 1 ^ (x >>> 7) * 283;
        }

        // Zero is not a power in lg and has no inverse, so its entry is set directly.
        sbox[0] = 99;
        for (int i = 0; i < 255; i++) {
            // As lg repeats every 255 entries, lg[255 - i] is the inverse of lg[i]; for i = 0 both
            // are 1, spread = 257, and the shifts and XOR with 0x63 give sbox[1] = 0x7c.
            int inverse = lg[255 - i];
            int spread = inverse | inverse << 8;
            sbox[lg[i]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
        }

        for (int i = 0; i < 256; i++) {
            int value = sbox[i] & 0xff;
            // d is 2·s reduced to a byte, so x2 packs 3·s, s, s and 2·s, one column of the mixing
            // step; si1 to si3 rotate it left by 8, 16 and 24 bits.
            int d = value << 1 ^ (value >>> 7) * 283;
            int x2 = ((value ^ d) << 24 ^ value << 16 ^ value << 8 ^ d) & ~0;
            si0[i] = x2;
            si1[i] = (x2 << 8) | (x2 >>> (-8));
            si2[i] = (x2 << 16) | (x2 >>> (-16));
            si3[i] = (x2 << 24) | (x2 >>> (-24));
        }

        int r = 1;
        for (int i = 0; i < 30; i++) {
            rcon[i] = r;
            // Doubling in the field gives rcon = 1, 2, 4, ..., 128, 27, 54, one per expansion
            // step.
            r = r << 1 ^ (r >>> 7) * 283;
        }

        byte[] key = new byte[16];
        try {
            // the copied block is empty, so this always ends in the catch below
            System.arraycopy(M(o(y()) ^ max - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
            key[16] = 14;
        } catch (Exception e1) {
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
        } finally {
            // The finally block writes bytes 12 to 15 whichever path the try takes.
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }

        // Four key words give 10 rounds and 44 round-key words.
        int nk = 4;
        int nr = nk + 6;

        int[] ekeys = new int[(nr + 1) * 4];

        for (int i = 0, j = 0; j < 16; i++, j += 4) {
            // Loads the key as little-endian words, byte j in the low bits.
            ekeys[(i >> 2) * 4 + (i & 3)] = ((key[j] & 255) | ((key[j + 1] & 255) << 8) | ((key[j + 2] & 255) << 16) | ((key[j + 3]) << 24));
        }
        int total = nr + 1 << 2;
        for (int i = nk; i < total; i++) {
            int t = ekeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if (i % nk == 0) {
                // Every fourth word is rotated, run through the S-box and XORed with the next rcon
                // before it is combined with the word four places back.
                t = x(sbox, e(t, 8)) ^ rcon[i / nk - 1];
            } else if (nk > 6 && i % nk == 4) {
                t = x(sbox, t);
            }
            ekeys[(i >> 2) * 4 + (i & 3)] = ekeys[(i - nk >> 2) * 4 + (i - nk & 3)]
                    ^ t;
        }

        int[] salt = new int[4];
        salt[0] = 0x00000000;
        salt[1] = 0x00000000;
        salt[2] = 0x00000000;
        salt[3] = 0x00000000;

        n = new Object[]{sbox, si0, si1, si2, si3, ekeys, salt};
    }

    static final String H(Object o) {
        if (n == null) {
            u();
        }

        // the calling class and method select the keystream
        StackTraceElement[] arr = Thread.currentThread().getStackTrace();
        // On the usual JVM stack, arr[0] is getStackTrace and arr[1] is H, so arr[2] is H's
        // caller; routing a call through a helper changes the keystream.
        int hash = (arr[2].getClassName() + arr[2].getMethodName()).hashCode();
        int[] salt = (int[]) n[6];
        int s0 = hash ^ salt[0];
        int s1 = hash ^ salt[1];
        int s2 = hash ^ salt[2];
        int s3 = hash ^ salt[3];

        int[] keys = (int[]) n[5];

        int[] ti0 = (int[]) n[1];
        int[] ti1 = (int[]) n[2];
        int[] ti2 = (int[]) n[3];
        int[] ti3 = (int[]) n[4];

        byte[] sbox = (byte[]) n[0];

        // o must be a String or the cast throws; the chars are changed in a fresh array.
        char[] chars = ((String) o).toCharArray();

        for (int i = 0, len = chars.length; i < len; i++) {
            if (i % 8 == 0) {
                // encrypts the state block to get the next eight keystream chars
                int state0 = s0 ^ keys[0];
                int state1 = s1 ^ keys[1];
                int state2 = s2 ^ keys[2];
                int state3 = s3 ^ keys[3];
                int k;
                // k runs 4, 12, 20, 28 with two rounds per pass, using keys 4 to 35; the code
                // after the loop does round 9 with keys 36 to 39 and the S-box-only last round
                // with keys 40 to 43.
                for (k = 4; k < 36; k += 8) {
                    int next0 = ti0[state0 & 0xff] ^ ti1[state1 >> 8 & 0xff] ^ ti2[state2 >> 16 & 0xff]
                            ^ ti3[state3 >>> 24] ^ keys[k];
                    int next1 = ti0[state1 & 0xff] ^ ti1[state2 >> 8 & 0xff] ^ ti2[state3 >> 16 & 0xff]
                            ^ ti3[state0 >>> 24] ^ keys[k + 1];
                    int next2 = ti0[state2 & 0xff] ^ ti1[state3 >> 8 & 0xff] ^ ti2[state0 >> 16 & 0xff]
                            ^ ti3[state1 >>> 24] ^ keys[k + 2];
                    int next3 = ti0[state3 & 0xff] ^ ti1[state0 >> 8 & 0xff] ^ ti2[state1 >> 16 & 0xff]
                            ^ ti3[state2 >>> 24] ^ keys[k + 3];
                    int second = k + 4;
                    state0 = ti0[next0 & 0xff] ^ ti1[next1 >> 8 & 0xff] ^ ti2[next2 >> 16 & 0xff] ^ ti3[next3 >>> 24]
                            ^ keys[second];
                    state1 = ti0[next1 & 0xff] ^ ti1[next2 >> 8 & 0xff] ^ ti2[next3 >> 16 & 0xff] ^ ti3[next0 >>> 24]
                            ^ keys[second + 1];
                    state2 = ti0[next2 & 0xff] ^ ti1[next3 >> 8 & 0xff] ^ ti2[next0 >> 16 & 0xff] ^ ti3[next1 >>> 24]
                            ^ keys[second + 2];
                    state3 = ti0[next3 & 0xff] ^ ti1[next0 >> 8 & 0xff] ^ ti2[next1 >> 16 & 0xff] ^ ti3[next2 >>> 24]
                            ^ keys[second + 3];
                }
                int next0 = ti0[state0 & 0xff] ^ ti1[state1 >> 8 & 0xff] ^ ti2[state2 >> 16 & 0xff] ^ ti3[state3 >>> 24]
                        ^ keys[k];
                int next1 = ti0[state1 & 0xff] ^ ti1[state2 >> 8 & 0xff] ^ ti2[state3 >> 16 & 0xff] ^ ti3[state0 >>> 24]
                        ^ keys[k + 1];
                int next2 = ti0[state2 & 0xff] ^ ti1[state3 >> 8 & 0xff] ^ ti2[state0 >> 16 & 0xff] ^ ti3[state1 >>> 24]
                        ^ keys[k + 2];
                int next3 = ti0[state3 & 0xff] ^ ti1[state0 >> 8 & 0xff] ^ ti2[state1 >> 16 & 0xff] ^ ti3[state2 >>> 24]
                        ^ keys[k + 3];
                int last = k + 4;
                // The output replaces s0 to s3, so each group of eight chars encrypts the previous
                // group's output.
                s0 = sbox[next0 & 0xff] & 0xff ^ (sbox[next1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[next2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[next3 >>> 24] << 24 ^ keys[last + 0];
                s1 = sbox[next1 & 0xff] & 0xff ^ (sbox[next2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[next3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[next0 >>> 24] << 24 ^ keys[last + 1];
                s2 = sbox[next2 & 0xff] & 0xff ^ (sbox[next3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[next0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[next1 >>> 24] << 24 ^ keys[last + 2];
                s3 = sbox[next3 & 0xff] & 0xff ^ (sbox[next0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[next1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[next2 >>> 24] << 24 ^ keys[last + 3];
            }

            // Each word gives two chars, high half first, and the char cast keeps the low 16 bits,
            // e.g. i = 3 uses the low half of s1.
            switch (((i % 8))) {
                case 0:
                    chars[i] = (char) ((s0 >> 16) ^ chars[i]);
                    break;
                case 1:
                    chars[i] = (char) (s0 ^ chars[i]);
                    break;
                case 2:
                    chars[i] = (char) ((s1 >> 16) ^ chars[i]);
                    break;
                case 3:
                    chars[i] = (char) (s1 ^ chars[i]);
                    break;
                case 4:
                    chars[i] = (char) ((s2 >> 16) ^ chars[i]);
                    break;
                case 5:
                    chars[i] = (char) (s2 ^ chars[i]);
                    break;
                case 6:
                    chars[i] = (char) ((s3 >> 16) ^ chars[i]);
                    break;
                case 7:
                    chars[i] = (char) (s3 ^ chars[i]);
                    break;
                default:
                    break;
            }
        }
        return new String(chars);
    }
}
