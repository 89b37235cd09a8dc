package BelvoNia;

/**
 * The inner class CommonConstant.
 */
public class CommonConstant$CommonConstant {
    private static Object[] TABLES;
    /**
     * Rotate right.
     *
     * @param x     the x
     * @param count the count
     * @return the int
     */
    private static final int rotateRight(int x, int count) {
        x = ((x >>> count) | (x << (-count)));
        return (x);
    }

    /**
     * Sub word.
     *
     * @param sbox the sbox
     * @param word the word
     * @return the int
     */
    private static final int subWord(final byte[] sbox, int word) {
        word = (sbox[word & 0xFF] & 0xFF) | ((sbox[(word >> 8) & 0xFF] & 0xFF) << 8) |
                ((sbox[(word >> 16) & 0xFF] & 0xFF) << 16) |
                (sbox[(word >> 24) & 0xFF]) << 24;
        return word;
    }

    /**
     * Long to bytes; always yields an empty array.
     *
     * @param l the l
     * @return the byte[]
     */
    private static final byte[] longToBytes(final long l) {
        return new byte[0];
    }

    /**
     * Compute long. The division by zero always fails, so the result
     * does not depend on the argument.
     *
     * @param l the l
     * @return the long
     */
    private static final long computeLong(long l) {
        long result = -9162200430711664393L;
        try {
            long quotient = l / (l - l);
        } catch (Exception e) {
            result += -7243172056778073799L;
        }
        return result;
    }

    /**
     * Gets the key constant.
     *
     * @return the key constant
     */
    private static final long getKeyConstant() {
        return -999916086616009672L;
    }

    /**
     * Builds the lookup tables, the round keys and the start block used by decryptString.
     */
    private static final void initTables() {
        final int[] ltab = new int[256];
        final byte[] sbox = new byte[256];
        final int[] sb32 = new int[256];
        final int[] isb32 = new int[256];
        final int[] s232 = new int[256];
        final int[] is232 = new int[256];
        final int[] rcon = new int[30];
        int tt;
        long t = Long.MAX_VALUE;
        /**
         * Compute powers of the generator (X+1) modulo (X^8 + X^4 + X^3 + X + 1).
         * Applied to generate the lookup tables used in finite field arithmetic in AES.
         *
         * Addition corresponds to the bitwise exclusive-or and multiplication using the
         * logarithms.
         */
        for (int i = 0, v = 1; i < 256; i++) {
            ltab[i] = v;
            v ^= (v << 1) ^ (((v >>> 7) & 0x01) * 0x11b);
        }
        /**
         * Compute the S-box from the inverses and the affine transform.
         */
        sbox[0] = 0x63;
        for (int i = 0; i < 255; i++) {
            tt = ltab[255 - i];
            tt = tt | (tt << 8);
            tt = tt ^ (tt >> 4) ^ (tt >> 5) ^ (tt >> 6) ^ (tt >> 7);
            sbox[ltab[i]] = (byte) (tt ^ 0x63);
        }
        // Generate the four rotated round tables.
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xFF;
            tt = (s << 1) ^ (((s >>> 7) & 0x01) * 0x11b);
            tt = ((((s ^ tt) << 24) ^ (s << 16) ^ (s << 8) ^ tt) & 0xFFFFFFFF);
            sb32[i] = tt;
            isb32[i] = (tt << 8) | (tt >>> (32 - 8));
            s232[i] = (tt << 16) | (tt >>> (32 - 16));
            is232[i] = (tt << 24) | (tt >>> (32 - 24));
        }
        /**
         * Compute powers of x in GF(2^8)
         */
        for (int i = 0, v = 1; i < 30; i++) {
            rcon[i] = v;
            v = (v << 1) ^ (((v >>> 7) & 1) * 0x11B);
        }
        /**
         * Build the key; the copy from the empty array fails, so the first eight bytes stay zero.
         */
        final byte[] key = new byte[16];
        try {
            System.arraycopy(longToBytes(computeLong(getKeyConstant()) ^ ((t - System.currentTimeMillis()) >> 63 & 1L)), 0, key, 0, 8);
            key[16] = 0x38;
        } catch (Exception e) {
            key[8] = -0x0E;
            key[9] = 0x01F;
            key[10] = -0x6B;
            key[11] = -0x63;
        } finally {
            key[12] = -0xC;
            key[13] = 0x0D;
            key[14] = -0x2C;
            key[15] = 0x38;
        }
        final int nk = 4, nb = 4;
        final int ROUNDS = nk + 6;
        final int[] w = new int[(ROUNDS + 1) * nb];
        /**
         * copy the key into the round key array.
         */
        for (int c = 0; c * 4 < key.length; c++) {
            w[((c >> 2) * nb) + (c & 3)] =
                    ((key[c * 4 + 0] & 0xFF) | ((key[c * 4 + 1] & 0xFF) << 8) |
                            ((key[c * 4 + 2] & 0xFF) << 16) | (key[c * 4 + 3]) << 24);
        }
        /**
         * Expand the remaining round keys.
         */
        for (int i = nk; i < nb * (ROUNDS + 1); i++) {
            int tw = w[(((i - 1) >> 2) * nb) + ((i - 1) & 3)];
            if ((i % nk) == 0) {
                tw = subWord(sbox, rotateRight(tw, 8)) ^ rcon[(i / nk) - 1];
            } else if ((nk > 6) && ((i % nk) == 4)) {
                tw = subWord(sbox, tw);
            }
            w[(((i - 0) >> 2) * nb) + ((i - 0) & 3)] = (w[(((i - nk) >> 2) * nb) + ((i - nk) & 3)] ^ tw);
        }
        final int[] iv = new int[4];
        iv[0] = 966342450;
        iv[1] = 850448492;
        iv[2] = -275594134;
        iv[3] = 1202436587;
        /**
         * tables used to decrypt string values.
         */
        CommonConstant$CommonConstant.TABLES = new Object[] {
                sbox, sb32, isb32, s232, is232, w, iv
        };
    }

    /**
     * Decrypt string. The key depends on the calling class and method.
     *
     * @param o
     *            the string
     * @return the string
     */
    static final String decryptString(final Object o) {
        if (CommonConstant$CommonConstant.TABLES == null) {
            initTables();
        }
        final int nb = 4;
        final StackTraceElement[] elements = java.lang.Thread.currentThread().getStackTrace();
        final int key = (elements[2].getClassName() + elements[2].getMethodName()).hashCode();
        final int[] iv = (int[]) CommonConstant$CommonConstant.TABLES[6];
        /**
         * the start block is mixed with the caller's hash.
         */
        int s0 = key ^ iv[0];
        int s1 = key ^ iv[1];
        int s2 = key ^ iv[2];
        int s3 = key ^ iv[3];
        final int[] w = (int[]) CommonConstant$CommonConstant.TABLES[5];
        final int[] s232 = (int[]) CommonConstant$CommonConstant.TABLES[1];
        final int[] s233 = (int[]) CommonConstant$CommonConstant.TABLES[2];
        final int[] s234 = (int[]) CommonConstant$CommonConstant.TABLES[3];
        final int[] s235 = (int[]) CommonConstant$CommonConstant.TABLES[4];
        final byte[] sbox = (byte[]) CommonConstant$CommonConstant.TABLES[0];
        final char[] value = ((String) o).toCharArray();
        int t1 = 0;
        int t2 = 0;
        int t3 = 0;
        int t4 = 0;
        /**
         * Process characters using xor with the encrypted block.
         */
        for (int i = 0, len = value.length; i < len; i++) {
            if (i % 8 == 0) {
                /**
                 * Encrypt the current block to get the next eight characters of key stream.
                 */
                int a0 = s0 ^ w[0];
                int a1 = s1 ^ w[1];
                int a2 = s2 ^ w[2];
                int a3 = s3 ^ w[3];
                int r = 0;
                for (r = 4; r < 9 * nb; r += 8) {
                    t1 = a0;
                    t2 = a1;
                    t3 = a2;
                    t4 = a3;
                    a0 = s232[t1 & 0xFF] ^ s233[(t2 >> 8) & 0xFF] ^ s234[(t3 >> 16) & 0xFF] ^ s235[t4 >>> 24] ^ w[r];
                    a1 = s232[t2 & 0xFF] ^ s233[(t3 >> 8) & 0xFF] ^ s234[(t4 >> 16) & 0xFF] ^ s235[t1 >>> 24] ^ w[r + 1];
                    a2 = s232[t3 & 0xFF] ^ s233[(t4 >> 8) & 0xFF] ^ s234[(t1 >> 16) & 0xFF] ^ s235[t2 >>> 24] ^ w[r + 2];
                    a3 = s232[t4 & 0xFF] ^ s233[(t1 >> 8) & 0xFF] ^ s234[(t2 >> 16) & 0xFF] ^ s235[t3 >>> 24] ^ w[r + 3];
                    t1 = a0;
                    t2 = a1;
                    t3 = a2;
                    t4 = a3;
                    a0 = s232[t1 & 0xFF] ^ s233[(t2 >> 8) & 0xFF] ^ s234[(t3 >> 16) & 0xFF] ^ s235[t4 >>> 24] ^ w[r + 4];
                    a1 = s232[t2 & 0xFF] ^ s233[(t3 >> 8) & 0xFF] ^ s234[(t4 >> 16) & 0xFF] ^ s235[t1 >>> 24] ^ w[r + 5];
                    a2 = s232[t3 & 0xFF] ^ s233[(t4 >> 8) & 0xFF] ^ s234[(t1 >> 16) & 0xFF] ^ s235[t2 >>> 24] ^ w[r + 6];
                    a3 = s232[t4 & 0xFF] ^ s233[(t1 >> 8) & 0xFF] ^ s234[(t2 >> 16) & 0xFF] ^ s235[t3 >>> 24] ^ w[r + 7];
                }
                t1 = a0;
                t2 = a1;
                t3 = a2;
                t4 = a3;
                a0 = s232[t1 & 0xFF] ^ s233[(t2 >> 8) & 0xFF] ^ s234[(t3 >> 16) & 0xFF] ^ s235[t4 >>> 24] ^ w[r];
                a1 = s232[t2 & 0xFF] ^ s233[(t3 >> 8) & 0xFF] ^ s234[(t4 >> 16) & 0xFF] ^ s235[t1 >>> 24] ^ w[r + 1];
                a2 = s232[t3 & 0xFF] ^ s233[(t4 >> 8) & 0xFF] ^ s234[(t1 >> 16) & 0xFF] ^ s235[t2 >>> 24] ^ w[r + 2];
                a3 = s232[t4 & 0xFF] ^ s233[(t1 >> 8) & 0xFF] ^ s234[(t2 >> 16) & 0xFF] ^ s235[t3 >>> 24] ^ w[r + 3];
                r += 4;
                s0 = (sbox[a0 & 0xFF] & 0xFF) ^ ((sbox[(a1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(a2 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[a3 >>> 24] << 24) ^ w[r + 0];
                s1 = (sbox[a1 & 0xFF] & 0xFF) ^ ((sbox[(a2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(a3 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[a0 >>> 24] << 24) ^ w[r + 1];
                s2 = (sbox[a2 & 0xFF] & 0xFF) ^ ((sbox[(a3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(a0 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[a1 >>> 24] << 24) ^ w[r + 2];
                s3 = (sbox[a3 & 0xFF] & 0xFF) ^ ((sbox[(a0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(a1 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[a2 >>> 24] << 24) ^ w[r + 3];
            }
            /**
             * each character is xored with one 16-bit half of the block.
             */
            switch (i % 8) {
                case 0:
                    value[i] = (char) (value[i] ^ (s0 >> 16));
                    break;
                case 1:
                    value[i] = (char) (value[i] ^ s0);
                    break;
                case 2:
                    value[i] = (char) (value[i] ^ (s1 >> 16));
                    break;
                case 3:
                    value[i] = (char) (value[i] ^ s1);
                    break;
                case 4:
                    value[i] = (char) (value[i] ^ (s2 >> 16));
                    break;
                case 5:
                    value[i] = (char) (value[i] ^ s2);
                    break;
                case 6:
                    value[i] = (char) (value[i] ^ (s3 >> 16));
                    break;
                case 7:
                    value[i] = (char) (value[i] ^ s3);
                    break;
            }
        }
        return (new String(value));
    }

    /** Hands back the text it is given. */
    static String decode(String text) {
    	return text;
    }

    /** Hands back the text it is given. */
    static String a(String text) {
    	return text;
    }
}
