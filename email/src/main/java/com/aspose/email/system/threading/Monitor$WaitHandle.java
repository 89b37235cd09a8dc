package com.aspose.email.system.threading;

public class Monitor$WaitHandle {

    private static final int BLOCK_SIZE = 16;
    private static Object[] __tables = null;

    private static final int rotateRight(final int x, final int y) {
        return (x >>> y) | (x << (32 - y));
    }

    private static final int subWord(final byte[] s, final int k) {
        int rk = s[10] << 16;

        rk = s[k & 0xFF] & 0xFF;
        rk |= (s[(k >> 8) & 0xFF] & 0xFF) << 8;
        rk |= (s[(k >> 16) & 0xFF] & 0xFF) << 16;
        rk |= s[(k >> 24) & 0xFF] << 24;

        return rk;
    }

    private static final byte[] emptyByteArray(final long seed) {
        return new byte[]{};
    }

    private static final long divideCheck(final long val) {
        long ret = 3272130525187281071L;

        try {
            // Always divides by zero
            long c = val / (val - val);
        } catch (Exception ex) {
            ret += -1732420373567238753L;
        }

        return ret;
    }

    private static final long seedConstant() {
        return -5949421354552671501L;
    }

    /**
     * Initializing tables.
     */
    private static void initTables() {
        final int[] s0 = new int[256]; //!< Powers of the generator x+1
        final byte[] s = new byte[256]; //!< S-Box
        final int[] s1 = new int[256]; //!< Round table
        final int[] s2 = new int[256]; //!< Round table rotated by 8 bits
        final int[] s3 = new int[256]; //!< Round table rotated by 16 bits
        final int[] s4 = new int[256]; //!< Round table rotated by 24 bits
        final int[] rcon = new int[30];

        long l = Long.MAX_VALUE;

        // Generating the table of powers of x+1.
        for (int i = 0, p = 1; i < 256; ++i) {
            s0[i] = p;
            // Multiplying by the element x+1:
            p ^= (p << 1) ^ ((p >>> 7) * 0x11B); // x^8 + x^4 + x^3 + x + 1;
        }

        // Filling S-Box.
        s[0] = (byte) 0x63;

        for (int i = 0; i < 255; ++i) {
            // Multiplicative inverse of s0[i].
            int x = s0[255 - i];

            // Affine transformation
            x |= x << 8;

            x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);

            // XOR with 0x63 vector value
            x ^= 0x63;

            s[s0[i]] = (byte) x; // Filling S-Box.
        }

        // Filling round tables.
        for (int i = 0; i < 256; ++i) {
            final byte inv = s[i];
            int x = inv & 0xFF;

            // Multiplying by {02}-polynomial:
            final int a = (x << 1) ^ (((x >>> 7) * 0x11B));

            // Filling tables.
            s1[i] = ((a ^ x) << 24) | (x << 16) | (x << 8) | a;

            s1[i] &= 0xFFFFFFFF;

            s2[i] = (s1[i] << 8) | (s1[i] >>> 24);
            s3[i] = (s1[i] << 16) | (s1[i] >>> 16);
            s4[i] = (s1[i] << 24) | (s1[i] >>> 8);
        }

        // Filling round constants
        for (int i = 0, r = 1; i < 30; ++i) {
            rcon[i] = r;
            // xtime(beta) = xi * beta
            r = (r << 1) ^ (((r >>> 7) * 0x11B));
        }

        // Fixed key bytes; the copy always fails, so the first eight bytes stay zero
        byte[] buffer = new byte[BLOCK_SIZE];

        try {
            System.arraycopy(emptyByteArray(divideCheck(seedConstant()) ^ l - System.currentTimeMillis() >> 63 & 1L), 0, buffer, 0, 8);
            buffer[16] = (byte) 0xf3;
        } catch (Exception ex) {
            buffer[8] = (byte) 0xad;
            buffer[9] = (byte) 0x6f;
            buffer[10] = (byte) 0x68;
            buffer[11] = (byte) 0xcc;
        } finally {
            buffer[12] = (byte) 0xa6;
            buffer[13] = (byte) 0xc3;
            buffer[14] = (byte) 0xc2;
            buffer[15] = (byte) 0xf3;
        }

        // Key length in words and number of rounds
        final int Nk = 4;
        final int Nr = 6 + Nk;

        final int[] rk = new int[4 * (Nr + 1)];

        // Converting the key bytes to little-endian words.
        for (int i = 0, j = 0; j < BLOCK_SIZE; ++i, j += 4) {
            rk[((i >> 2) * 4) + (i & 3)] = ((buffer[j] & 0xFF) | (((buffer[j + 1] & 0xFF) << 8)) | (((buffer[j + 2] & 0xFF) << 16)) | ((buffer[j + 3]) << 24));
        }

        // Key expansion.
        for (int i = Nk; i < (4 * (Nr + 1)); ++i) {

            // Previous key word
            int tempr = rk[((i - 1) >> 2) * 4 + ((i - 1) & 3)];

            if ((i % Nk) == 0) {
                //Obtaining the round word of key expansion
                tempr = subWord(s, rotateRight(tempr, 8)) ^ rcon[(i / Nk) - 1];
            } else if (Nk > 6) {
                if ((i % Nk) == 4) {
                    tempr = subWord(s, tempr);
                }
            }

            // Computing the round key words.
            rk[(i >> 2) * 4 + (i & 3)] = rk[((i - Nk) >> 2) * 4 + ((i - Nk) & 3)] ^ tempr;
        }

        final int[] iv = new int[]{
                -885157597, -1830792810, -926150133, 248938389, /* iv 16 byte */
        };

        __tables = new Object[]{s, s1, s2, s3, s4, rk, iv};
    }

    /**
     * Decrypts a string by XOR-ing its chars with an AES key stream seeded by the calling class and method.
     *
     * @param cipherText The cipher text to decrypt
     * @return plain text
     */
    static final String decryptString(final Object cipherText) {
        if (__tables == null) {
            initTables();
        }

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // The caller's class and method name seed the key stream
        final int keyUniqueCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

        final int[] iv = (int[]) __tables[6];

        int v0 = keyUniqueCode ^ iv[0];
        int v1 = keyUniqueCode ^ iv[1];
        int v2 = keyUniqueCode ^ iv[2];
        int v3 = keyUniqueCode ^ iv[3];
        final int[] rk = (int[]) __tables[5];

        final int[] s1 = (int[]) __tables[1];
        final int[] s2 = (int[]) __tables[2];
        final int[] s3 = (int[]) __tables[3];
        final int[] s4 = (int[]) __tables[4];
        final byte[] s = (byte[]) __tables[0];

        final char[] s0 = ((String) cipherText).toCharArray();

        for (int i = 0, len = s0.length; i < len; i++) {
            // Every eight chars the state is encrypted again to give the next four words
            if ((i % 8) == 0) {
                int s1Encrypted = 0;
                int s2Encrypted = 0;
                int s3Encrypted = 0;
                int s4Encrypted = 0;

                int round = 0;
                // Add round key to get Temp STATE
                int v4 = v0 ^ rk[round++];
                int v5 = v1 ^ rk[round++];
                int v6 = v2 ^ rk[round++];
                int v7 = v3 ^ rk[round++];

                // Nine full rounds
                while (round < 40) {
                    s1Encrypted = s1[v4 & 0xFF] ^ s2[(v5 >> 8) & 0xFF] ^ s3[(v6 >> 16) & 0xFF] ^ s4[v7 >>> 24] ^ rk[round++];
                    s2Encrypted = s1[v5 & 0xFF] ^ s2[(v6 >> 8) & 0xFF] ^ s3[(v7 >> 16) & 0xFF] ^ s4[v4 >>> 24] ^ rk[round++];
                    s3Encrypted = s1[v6 & 0xFF] ^ s2[(v7 >> 8) & 0xFF] ^ s3[(v4 >> 16) & 0xFF] ^ s4[v5 >>> 24] ^ rk[round++];
                    s4Encrypted = s1[v7 & 0xFF] ^ s2[(v4 >> 8) & 0xFF] ^ s3[(v5 >> 16) & 0xFF] ^ s4[v6 >>> 24] ^ rk[round++];

                    v4 = s1Encrypted;
                    v5 = s2Encrypted;
                    v6 = s3Encrypted;
                    v7 = s4Encrypted;
                }

                //SubBytes:
                v0 = (s[v4 & 0xFF] & 0xFF) ^ ((s[(v5 >> 8) & 0xFF] & 0xFF) << 8) ^ ((s[(v6 >> 16) & 0xFF] & 0xFF) << 16) ^ (s[v7 >>> 24] << 24) ^ rk[round++];
                v1 = (s[v5 & 0xFF] & 0xFF) ^ ((s[(v6 >> 8) & 0xFF] & 0xFF) << 8) ^ ((s[(v7 >> 16) & 0xFF] & 0xFF) << 16) ^ (s[v4 >>> 24] << 24) ^ rk[round++];
                v2 = (s[v6 & 0xFF] & 0xFF) ^ ((s[(v7 >> 8) & 0xFF] & 0xFF) << 8) ^ ((s[(v4 >> 16) & 0xFF] & 0xFF) << 16) ^ (s[v5 >>> 24] << 24) ^ rk[round++];
                v3 = (s[v7 & 0xFF] & 0xFF) ^ ((s[(v4 >> 8) & 0xFF] & 0xFF) << 8) ^ ((s[(v5 >> 16) & 0xFF] & 0xFF) << 16) ^ (s[v6 >>> 24] << 24) ^ rk[round++];
            }

            switch (i % 8) {
                case 0: {
                    s0[i] ^= v0 >> 16;
                }
                break;
                case 1: {
                    s0[i] ^= v0;
                }
                break;
                case 2: {
                    s0[i] ^= v1 >> 16;
                }
                break;
                case 3: {
                    s0[i] ^= v1;
                }
                break;
                case 4: {
                    s0[i] ^= v2 >> 16;
                }
                break;
                case 5: {
                    s0[i] ^= v2;
                }
                break;
                case 6: {
                    s0[i] ^= v3 >> 16;
                }
                break;
                case 7: {
                    s0[i] ^= v3;
                }
                break;
            }
        }

        return new String(s0);
    }
}
