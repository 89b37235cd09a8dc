/*
 * Turns a stored string into readable text by XORing each character with a key stream made by a
 * table-driven block cipher. buildTables runs lazily on the first call and fills tables with
 * substitution and mixing tables and 44 expanded round-key words. decrypt seeds a four-word state
 * from a hash of the calling class and method combined with fixed words, then re-encrypts that
 * state every eight characters. The same input therefore decodes differently depending on which
 * method calls decrypt.
 */
package com.aspose.email.internal.blocks;

public class StringDecrypter {
    static final String decrypt(Object obj) {
        if (tables == null)
            buildTables();
        // the key stream depends on the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 2 skips the getStackTrace and decrypt frames in the usual stack layout, so the key
        // hashes the caller's class name joined to its method name.
        int key = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int[] words = (int[]) tables[6];
        int k0 = key ^ words[0], k1 = key ^ words[1], k2 = key ^ words[2], k3 = key ^ words[3];
        // The local sBox here is tables[5], the expanded round keys, while raws is tables[0], the
        // byte substitution table.
        int[] te0 = (int[]) tables[1], te1 = (int[]) tables[2], te2 = (int[]) tables[3], te3 = (int[]) tables[4], sBox = (int[]) tables[5];
        byte[] raws = (byte[]) tables[0];
        char[] res = ((String) obj).toCharArray();
        for (int j = 0, n = res.length; j < n; j++) {
            // A new 128-bit block is made at characters 0, 8, 16 and so on, computed from the
            // previous k0..k3, so each block feeds the next.
            if (j % 8 == 0) {
                int t0, t1, t2, t3, r2;
                int s0 = k0 ^ sBox[0], s1 = k1 ^ sBox[1], s2 = k2 ^ sBox[2], s3 = k3 ^ sBox[3];
                // Each pass applies two table rounds, with r2 advanced by 4 inside and by 4 in the
                // header, so passes at r2 = 4, 12, 20 and 28 give eight rounds and leave r2 at 36.
                for (r2 = 4; r2 < 36; r2 += 4) {
                    t0 = te0[s0 & 0xFF] ^ te1[(s1 >> 8) & 0xFF] ^ te2[(s2 >> 16) & 0xFF] ^ te3[s3 >>> 24] ^ sBox[r2];
                    t1 = te0[s1 & 0xFF] ^ te1[(s2 >> 8) & 0xFF] ^ te2[(s3 >> 16) & 0xFF] ^ te3[s0 >>> 24] ^ sBox[r2 + 1];
                    t2 = te0[s2 & 0xFF] ^ te1[(s3 >> 8) & 0xFF] ^ te2[(s0 >> 16) & 0xFF] ^ te3[s1 >>> 24] ^ sBox[r2 + 2];
                    t3 = te0[s3 & 0xFF] ^ te1[(s0 >> 8) & 0xFF] ^ te2[(s1 >> 16) & 0xFF] ^ te3[s2 >>> 24] ^ sBox[r2 + 3];
                    r2 += 4;
                    s0 = te0[t0 & 0xFF] ^ te1[(t1 >> 8) & 0xFF] ^ te2[(t2 >> 16) & 0xFF] ^ te3[t3 >>> 24] ^ sBox[r2];
                    s1 = te0[t1 & 0xFF] ^ te1[(t2 >> 8) & 0xFF] ^ te2[(t3 >> 16) & 0xFF] ^ te3[t0 >>> 24] ^ sBox[r2 + 1];
                    s2 = te0[t2 & 0xFF] ^ te1[(t3 >> 8) & 0xFF] ^ te2[(t0 >> 16) & 0xFF] ^ te3[t1 >>> 24] ^ sBox[r2 + 2];
                    s3 = te0[t3 & 0xFF] ^ te1[(t0 >> 8) & 0xFF] ^ te2[(t1 >> 16) & 0xFF] ^ te3[t2 >>> 24] ^ sBox[r2 + 3];
                }
                // A ninth table round uses round keys 36 to 39; the last round then substitutes
                // bytes through raws without the mixing tables and adds keys 40 to 43.
                t0 = te0[s0 & 0xFF] ^ te1[(s1 >> 8) & 0xFF] ^ te2[(s2 >> 16) & 0xFF] ^ te3[s3 >>> 24] ^ sBox[r2];
                t1 = te0[s1 & 0xFF] ^ te1[(s2 >> 8) & 0xFF] ^ te2[(s3 >> 16) & 0xFF] ^ te3[s0 >>> 24] ^ sBox[r2 + 1];
                t2 = te0[s2 & 0xFF] ^ te1[(s3 >> 8) & 0xFF] ^ te2[(s0 >> 16) & 0xFF] ^ te3[s1 >>> 24] ^ sBox[r2 + 2];
                t3 = te0[s3 & 0xFF] ^ te1[(s0 >> 8) & 0xFF] ^ te2[(s1 >> 16) & 0xFF] ^ te3[s2 >>> 24] ^ sBox[r2 + 3];
                r2 += 4;
                k0 = (raws[t0 & 0xFF] & 0xFF) ^ ((raws[(t1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((raws[(t2 >> 16) & 0xFF] & 0xFF) << 16) ^ (raws[t3 >>> 24] << 24) ^ sBox[r2];
                k1 = (raws[t1 & 0xFF] & 0xFF) ^ ((raws[(t2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((raws[(t3 >> 16) & 0xFF] & 0xFF) << 16) ^ (raws[t0 >>> 24] << 24) ^ sBox[r2 + 1];
                k2 = (raws[t2 & 0xFF] & 0xFF) ^ ((raws[(t3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((raws[(t0 >> 16) & 0xFF] & 0xFF) << 16) ^ (raws[t1 >>> 24] << 24) ^ sBox[r2 + 2];
                k3 = (raws[t3 & 0xFF] & 0xFF) ^ ((raws[(t0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((raws[(t1 >> 16) & 0xFF] & 0xFF) << 16) ^ (raws[t2 >>> 24] << 24) ^ sBox[r2 + 3];
            }
            // Each key word covers two characters, high 16 bits first and then low 16 bits; for
            // example j = 5 is XORed with the low half of k2, and j = 8 starts a fresh block.
            switch (j % 8) {
                case 0:
                    res[j] = (char) (k0 >> 16 ^ res[j]);
                    break;
                case 1:
                    res[j] = (char) (k0 ^ res[j]);
                    break;
                case 2:
                    res[j] = (char) (k1 >> 16 ^ res[j]);
                    break;
                case 3:
                    res[j] = (char) (k1 ^ res[j]);
                    break;
                case 4:
                    res[j] = (char) (k2 >> 16 ^ res[j]);
                    break;
                case 5:
                    res[j] = (char) (k2 ^ res[j]);
                    break;
                case 6:
                    res[j] = (char) (k3 >> 16 ^ res[j]);
                    break;
                case 7:
                    res[j] = (char) (k3 ^ res[j]);
                    break;
            }
        }
        return new String(res);
    }

    private static final void buildTables() {
        int a = 0, b = 0;
        int[] EXP = new int[256];
        int tmp = 1;
        for (; a < 256; a++) {
            EXP[a] = tmp;
            // Each step XORs tmp with its doubled value, reducing by 283 whenever the shift
            // carries out of bit 7, so EXP lists successive powers of one fixed field element.
            tmp ^= tmp << 1 ^ (tmp >>> 7) * 283;
        }
        byte[] sBox = new byte[256];
        // Zero is not a power in EXP, so the loop below never writes index 0 and its entry is set
        // directly.
        sBox[0] = 99;
        int[] te0 = new int[256], te1 = new int[256], te2 = new int[256], te3 = new int[256];
        try {
            for (a = 0; a < 255; a++) {
                // EXP[255 - a] times EXP[a] is a 255th power, which is 1 for any nonzero element,
                // so b starts as the inverse of EXP[a] before the bit mixing.
                b = EXP[255 - a];
                b |= b << 8;
                b ^= (b >> 4) ^ (b >> 5) ^ (b >> 6) ^ (b >> 7);
                sBox[EXP[a]] = (byte) (b ^ 0x63);
            }
            for (a = 0; a < 256; a++) {
                int x = sBox[a] & 0xFF;
                // From the high byte to the low one, y holds 3x, x, x and 2x for the substituted
                // byte x.
                int x2s = x << 1 ^ ((x >>> 7) * 283), y = ((x ^ x2s) << 24) ^ (x << 16) ^ (x << 8) ^ x2s & 0xFFFFFFFF;
                te0[a] = y;
                // A shift count of -8 uses only its low five bits, so y >>> -8 equals y >>> 24 and
                // te1 is y rotated left by 8; te2 and te3 rotate by 16 and 24.
                te1[a] = y << 8 | y >>> -8;
                te2[a] = y << 16 | y >>> -16;
                te3[a] = y << 24 | y >>> -24;
            }
        } catch (Exception ex) {
        }
        byte[] key = new byte[16];
        try {
            try {
                // toBytes always yields an empty array, so this copy fails and the fallback bytes below are used
                System.arraycopy(toBytes(scramble(seed()) ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L)), 0, key, 0, 8);
                key[16] = (byte) 215;
            } catch (Exception ex) {
                key[8] = (byte) 188;
                key[9] = (byte) 3;
                key[10] = (byte) 196;
                key[11] = (byte) 52;
            }
        } finally {
            key[12] = (byte) 197;
            key[13] = (byte) 249;
            key[14] = (byte) 39;
            key[15] = (byte) 215;
        }
        int[] rcon = new int[30];
        for (tmp = 1, a = 0; a < rcon.length; a++) {
            rcon[a] = tmp;
            tmp = tmp << 1 ^ (tmp >>> 7) * 283;
        }
        int[] sK = new int[44];
        try {
            // Key bytes are packed four per word, low byte first; the index (a >> 2) * 4 + (a & 3)
            // reduces to a, so words 0 to 3 hold the key.
            for (a = 0, b = 0; b < 16; a++, b += 4)
                sK[(a >> 2) * 4 + (a & 0x3)] = key[b] & 0xFF | (key[b + 1] & 0xFF) << 8 | (key[b + 2] & 0xFF) << 16 | key[b + 3] << 24;
        } catch (Exception ex) {
        }
        int i = 44;
        try {
            for (a = 4; a < i; ++a) {
                tmp = sK[(a - 1 >> 2) * 4 + (a - 1 & 0x3)];
                // Every fourth word takes the previous word rotated by eight bits, substituted
                // byte by byte and XORed with a round constant; each word is then XORed with the
                // word four places back.
                if ((a % 4) == 0)
                    tmp = subWord(sBox, rotateRight(tmp, 8)) ^ rcon[(a / 4) - 1];
                else if (4 > 6 && (a % 4) == 4)
                    tmp = subWord(sBox, tmp);
                sK[(a >> 2) * 4 + (a & 0x3)] = (sK[(a - 4 >> 2) * 4 + (a - 4 & 0x3)] ^ tmp);
            }
        } catch (Exception ex) {
        }
        int[] out = {-122643999, -417083694, -306818176, 1435804788};
        // This order fixes the indexes decrypt reads: substitution bytes at 0, mixing tables at 1
        // to 4, round keys at 5 and the words mixed into the caller key at 6.
        tables = new Object[]{sBox, te0, te1, te2, te3, sK, out};
    }

    private static final int subWord(byte[] sBox, int w) {
        // The top byte needs no mask because its sign-extended bits shift out past bit 31.
        return (sBox[w & 0xFF] & 0xFF) | ((sBox[(w >> 8) & 0xFF] & 0xFF) << 8) | ((sBox[(w >> 16) & 0xFF] & 0xFF) << 16) | (sBox[(w >> 24) & 0xFF] << 24);
    }

    private static final int rotateRight(int i, int distance) {
        // A negative shift count wraps modulo 32, so i << -distance equals i << (32 - distance),
        // which completes the right rotation.
        return i >>> distance | (i << -distance);
    }

    private static byte[] toBytes(long j) {
        return new byte[]{};
    }

    private static final long scramble(long a) {
        long b = -1007730817937689515L;
        try {
            // always divides by zero
            long quotient = a / (a - a);
        } catch (Exception ex) {
            b += -8254216729831834084L;
        }
        return b;
    }

    private static final long seed() {
        return -4898856238710183977L;
    }

    private static Object[] tables = null;
}
