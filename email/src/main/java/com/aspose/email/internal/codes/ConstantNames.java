/*
 * Turns a string into another of the same length by XOR with a keystream, and XOR with the same
 * keystream undoes it. On first use, init builds AES lookup tables and an AES-128 key schedule
 * into the static tables array. decrypt then seeds a 128-bit state from the hash of the calling
 * class and method names. It re-encrypts that state with those tables once every 8 chars, and each
 * state word covers two chars. The same text from a different caller gets a different keystream.
 */
package com.aspose.email.internal.codes;

public class ConstantNames {

    /**
     * Seven entries in a fixed order that decrypt reads by position: s-box bytes, four T-tables,
     * the expanded round keys and four seed words. It is null until init runs.
     */
    private static Object[] tables; // sbox, t0, t1, t2, t3, w, k

    /**
     * A negative count works because Java uses only the low five bits of an int shift count, so
     * -i1 for 8 acts as a left shift by 24.
     */
    private static final int rotateRight(int i, int i1) {
        return (i >>> i1) | (i << -i1);
    }

    /**
     * Passes each of the word's four bytes through the table, keeping byte order. The top byte is
     * sign-extended, but shifting it left by 24 drops the extra bits.
     */
    private static final int subWord(byte[] bArr, int i) {
        int b3 = bArr[10] << 16;
        try {
            int b0 = bArr[i & 255] & 255;
            int b1 = bArr[i >> 8 & 255] & 255;
            int b2 = bArr[i >> 16 & 255] & 255;
            byte b = bArr[i >> 24 & 255];
            return b0 | ((b1 << 8)) | ((b2 << 16)) | b << 24;
        } catch (Throwable th) {
        }
        try {
            return bArr[i & 127] >> 8;
        } catch (Throwable th) {
        }
        return b3;
    }

    private static final byte[] toBytes(long j) {
        return new byte[]{};
    }

    private static final long mix(long j) {
        long j2 = -304426210853347704L;
		try {
			// always throws: the divisor is zero
			long quotient = j / (j - j);
		} catch (Exception e) {
			return j2 + -8890062316903770775L;
		}
		return j2;
    }

    private static final long seed() {
        return -7147045269363381246L;
    }

    private static final void init() {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        long maxValue = Long.MAX_VALUE;
        int x = 1;
        // Fills powers with successive powers of 3 in the AES byte field: x ^ (x << 1) multiplies
        // by 3, and XOR with 283 clears bit 8 when it overflows. Starting from 1, this gives 3, 5,
        // 15, 17.
        for (int i = 0; i < 256; i++) {
            powers[i] = x;
            x ^= x << 1 ^ (x >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set here; the loop below covers only the 255
        // nonzero bytes.
        sbox[0] = 99;
        try {
            for (int i = 0; i < 255; i++) {
                // Since 3 to the 255th power is 1, powers[255 - i] is the inverse of powers[i];
                // for i = 0 both are 1.
                int inverse = powers[255 - i];
                // Doubling the byte into 16 bits lets v >> 4 to v >> 7 act as byte rotations in
                // the affine step, and the byte cast keeps only the low 8 bits.
                int v = inverse | inverse << 8;
                sbox[powers[i]] = (byte) (v ^ (v >> 4 ^ v >> 5 ^ v >> 6 ^ v >> 7) ^ 0x63);
            }
            for (int i = 0; i < 256; i++) {
                int s = sbox[i] & 0xff;
                int s2 = s << 1 ^ (s >>> 7) * 283;
                // Packs the mixed column for s with bytes 2s, s, s and 3s, lowest first. t1 to t3
                // are the same word rotated left by one, two and three bytes (t >>> -8 shifts by
                // 24), so each round needs one lookup per byte instead of field multiplications.
                int t = ((s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2) & ~0;
                t0[i] = t;
                t1[i] = t << 8 | t >>> -8;
                t2[i] = t << 16 | t >>> -16;
                t3[i] = t << 24 | t >>> -24;
            }
            int r = 1;
            // Round constants are successive doublings in the same field: 1, 2, 4 up to 128, then
            // 27 and 54.
            for (int i = 0; i < 30; i++) {
                rcon[i] = r;
                r = r << 1 ^ (r >>> 7) * 283;
            }
        } catch (Exception e) {
        }
        byte[] key = new byte[16];
        try {
            try {
                // toBytes returns an empty array, so the copy always fails
                System.arraycopy(toBytes(mix(seed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                key[16] = 2;
            } catch (Exception e) {
                key[8] = 0;
                key[9] = 0;
                key[10] = 0;
                key[11] = 0;
            }
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // Four key words and ten rounds give 44 round-key words, read as 11 groups of four.
        int nk = 4;
        int nr = nk + 6;
        int[] w = new int[(nr + 1) * 4];
        try {
            int word = 0;
            int pos = 0;
            try {
                while (pos < 16) {
                    w[(word >> 2) * 4 + word & 3] = key[pos] & 0xff | (key[pos + 1] & 0xff) << 8
                            | (key[pos + 2] & 0xff) << 16 | key[pos + 3] << 24;
                    pos += 4;
                    word++;
                }
            } catch (Exception e) {
            }
            int total = nr + 1 << 2;
            // Each word from 4 to 43 is the word four back XOR the previous word. At every fourth
            // word, that previous word is first rotated by a byte, passed through the s-box and
            // XORed with the next round constant.
            for (int i = nk; i < total; i++) {
                int temp = w[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                if (i % nk == 0) {
                    temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / nk - 1];
                } else if (nk > 6 && i % nk == 4) {
                    temp = subWord(sbox, temp);
                }
                w[(i >> 2) * 4 + (i & 3)] = w[(i - nk >> 2) * 4 + (i - nk & 3)] ^ temp;
            }
        } catch (Exception e) {
        }
        int[] k = new int[4];
        k[0] = 0;
        k[1] = 0;
        k[2] = 0;
        k[3] = 0;
        tables = new Object[]{sbox, t0, t1, t2, t3, w, k};
    }

    /**
     * Runs init on first use, then works on a char copy, so the argument string is not changed. A
     * null or non-String argument fails in the cast or toCharArray, outside the try.
     */
    static final String decrypt(Object obj) {
        if (tables == null) {
            init();
        }
        // the keystream depends on the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // With the usual stack layout, entry 0 is getStackTrace and entry 1 is this method, so
        // entry 2 is its caller. When called through name or decode, that caller is the alias
        // itself, so the keystream depends on which alias was used, not on who called it.
        int hash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] k = (int[]) tables[6];
        int s0 = hash ^ k[0];
        int s1 = hash ^ k[1];
        int s2 = hash ^ k[2];
        int s3 = hash ^ k[3];
        int[] roundKeys = (int[]) tables[5];
        int[] t0 = (int[]) tables[1];
        int[] t1 = (int[]) tables[2];
        int[] t2 = (int[]) tables[3];
        int[] t3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] charArray = ((String) obj).toCharArray();
        try {
            int length = charArray.length;
            int pos = 0;
            while (pos < length) {
                if (pos % 8 == 0) {
                    // encrypt the state block to get the keystream for the next 8 chars
                    int a0 = s0 ^ roundKeys[0];
                    int a1 = s1 ^ roundKeys[1];
                    int a2 = s2 ^ roundKeys[2];
                    int a3 = s3 ^ roundKeys[3];
                    int round;
                    int next;
                    // The loop runs with round at 4, 12, 20 and 28, doing two rounds each time.
                    // The lines after it add a ninth round with keys 36 to 39 and a final
                    // s-box-only round with keys 40 to 43, ten rounds in all, and the result
                    // becomes the new state.
                    for (round = 4; round < 36; round = next + 4) {
                        int b0 = t0[a0 & 255] ^ t1[a1 >> 8 & 255] ^ t2[a2 >> 16 & 255] ^ t3[a3 >>> 24] ^ roundKeys[round];
                        int b1 = t0[a1 & 255] ^ t1[a2 >> 8 & 255] ^ t2[a3 >> 16 & 255] ^ t3[a0 >>> 24] ^ roundKeys[round + 1];
                        int b2 = t0[a2 & 255] ^ t1[a3 >> 8 & 255] ^ t2[a0 >> 16 & 255] ^ t3[a1 >>> 24] ^ roundKeys[round + 2];
                        int b3 = t0[a3 & 255] ^ t1[a0 >> 8 & 255] ^ t2[a1 >> 16 & 255] ^ t3[a2 >>> 24] ^ roundKeys[round + 3];
                        next = round + 4;
                        a0 = t0[b0 & 255] ^ t1[b1 >> 8 & 255] ^ t2[b2 >> 16 & 255] ^ t3[b3 >>> 24] ^ roundKeys[next];
                        a1 = t0[b1 & 255] ^ t1[b2 >> 8 & 255] ^ t2[b3 >> 16 & 255] ^ t3[b0 >>> 24] ^ roundKeys[next + 1];
                        a2 = t0[b2 & 255] ^ t1[b3 >> 8 & 255] ^ t2[b0 >> 16 & 255] ^ t3[b1 >>> 24] ^ roundKeys[next + 2];
                        a3 = t0[b3 & 255] ^ t1[b0 >> 8 & 255] ^ t2[b1 >> 16 & 255] ^ t3[b2 >>> 24] ^ roundKeys[next + 3];
                    }
                    int b0 = t0[a0 & 255] ^ t1[a1 >> 8 & 255] ^ t2[a2 >> 16 & 255] ^ t3[a3 >>> 24] ^ roundKeys[round];
                    int b1 = t0[a1 & 255] ^ t1[a2 >> 8 & 255] ^ t2[a3 >> 16 & 255] ^ t3[a0 >>> 24] ^ roundKeys[round + 1];
                    int b2 = t0[a2 & 255] ^ t1[a3 >> 8 & 255] ^ t2[a0 >> 16 & 255] ^ t3[a1 >>> 24] ^ roundKeys[round + 2];
                    int b3 = t0[a3 & 255] ^ t1[a0 >> 8 & 255] ^ t2[a1 >> 16 & 255] ^ t3[a2 >>> 24] ^ roundKeys[round + 3];
                    int last = round + 4;
                    s0 = sbox[b0 & 255] & 255 ^ (sbox[b1 >> 8 & 255] & 255) << 8
                            ^ (sbox[b2 >> 16 & 255] & 255) << 16 ^ sbox[b3 >>> 24] << 24 ^ roundKeys[last + 0];
                    s1 = sbox[b1 & 255] & 255 ^ (sbox[b2 >> 8 & 255] & 255) << 8
                            ^ (sbox[b3 >> 16 & 255] & 255) << 16 ^ sbox[b0 >>> 24] << 24 ^ roundKeys[last + 1];
                    s2 = sbox[b2 & 255] & 255 ^ (sbox[b3 >> 8 & 255] & 255) << 8
                            ^ (sbox[b0 >> 16 & 255] & 255) << 16 ^ sbox[b1 >>> 24] << 24 ^ roundKeys[last + 2];
                    s3 = sbox[b3 & 255] & 255 ^ (sbox[b0 >> 8 & 255] & 255) << 8
                            ^ (sbox[b1 >> 16 & 255] & 255) << 16 ^ sbox[b2 >>> 24] << 24 ^ roundKeys[last + 3];
                }
                try {
                    // Each state word serves two chars, its high 16 bits first: chars 0 and 1 use
                    // s0, and chars 6 and 7 use s3. The char cast keeps only the low 16 bits of
                    // the XOR.
                    switch (pos % 8) {
                        case 0:
                            charArray[pos] = (char) ((s0 >> 16) ^ charArray[pos]);
                            break;
                        case 1:
                            charArray[pos] = (char) (s0 ^ charArray[pos]);
                            break;
                        case 2:
                            charArray[pos] = (char) ((s1 >> 16) ^ charArray[pos]);
                            break;
                        case 3:
                            charArray[pos] = (char) (s1 ^ charArray[pos]);
                            break;
                        case 4:
                            charArray[pos] = (char) ((s2 >> 16) ^ charArray[pos]);
                            break;
                        case 5:
                            charArray[pos] = (char) (s2 ^ charArray[pos]);
                            break;
                        case 6:
                            charArray[pos] = (char) ((s3 >> 16) ^ charArray[pos]);
                            break;
                        case 7:
                            charArray[pos] = (char) (s3 ^ charArray[pos]);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
                pos++;
            }
        } catch (Exception e) {
        }
        // Within one run, passing this output back in from the same calling method restores the
        // input.
        String str = new String(charArray);
        return str;
    }

    // other names for decrypt
    static String name(String text) {
        return decrypt(text);
    }
    static String decode(String text) {
        return decrypt(text);
    }
}
