/*
 * Turns a string into another string by XOR with a generated keystream. Lookup tables are built
 * once, on the first call, and kept in tables. The key mixes fixed words with the hash of the
 * calling class and method name, so the same input gives different output from different callers.
 * Moving a decryptString call into another method therefore changes what it returns. Applying it
 * twice from the same caller gives back the input, because the keystream depends only on the
 * caller and the position of each character.
 */
package com.aspose.email.system.collections.generic;

public class List$KeyValuePair
{
    /**
     * Built lazily by initTables in the order described in the comment above decryptString; null
     * until the first call.
     */
    private static Object[] tables;

    private static final int rotateRight(int x, int n) {
        // Java shifts an int by the low five bits of the count, so x << -n equals x << (32 - n);
        // for n = 8 the left part shifts by 24.
        return (x >>> n) | (x << -n);
    }

    private static final int subWord(byte[] sbox, int w) {
        try
        {
            int r = 0;
            // Looks up each of the four bytes of w in sbox and reassembles them in the same byte
            // positions.
            r = sbox[w & 255] & 0xFF;
            r |= (sbox[(w >> 8) & 255] & 0xFF) << 8;
            r |= (sbox[(w >> 16) & 255] & 0xFF) << 16;
            r |= (((int)sbox[(w >> 24) & 255])) << 24;
            return r;
        }
        catch (Throwable x)
        {
            try
            {
                return sbox[w & 0x7f] >> 8;
            }
            catch (Throwable y)
            {
                return sbox[10] << 16;
            }
        }
    }

    private static final byte[] emptyBytes(long i) {
        // Ignores its argument and returns a zero-length array.
        return new byte[] {};
    }

    private static final long mixLong(long i) {
        long h = -2630048263073701541L;
        try {
            // always divides by zero
            long q = i / (i - i);
            return h;
        }
        catch (Exception e)
        {
            // The division in the try always throws, so the result is the fixed start value plus
            // this fixed increment, whatever i is.
            h += 441156851124451225L;
        }
        return h;
    }

    private static final long constantKey() { return 6164377538399055804L; }

    private static final void initTables() {
        int[] pow = new int[256];
        byte[] S = new byte[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] t4 = new int[256];
        int[] rcon = new int[30];
        long farFuture = Long.MAX_VALUE;
        int x = 1;
        for (int i = 0; i < 256; i++) {
            pow[i] = x;
            // Each step multiplies x by 3 in byte arithmetic (x ^ (x << 1)); when bit 7 was set,
            // the xor with 0x11B clears the bit carried into position 8.
            x ^= (x << 1) ^ ((x >>> 7) * 0x11B);
        }
        S[0] = 0x63;
        try {
            /* Generating the S-box */
            for (int i = 0; i < 255; i++) {
                int y = pow[255 - i];
                y |= y << 8;
                y = y ^ (y >> 4) ^ (y >> 5) ^ (y >> 6) ^ (y >> 7) ^ 0x63;
                // Fills S through the power table so that each entry is an affine bit mix of the
                // value found at the complementary power index.
                S[pow[i]] = (byte)y;
            }

            /* Generating tables */
            for (int i = 0; i < 256; i++) {
                int s = S[i] & 0xFF;
                int s2 = (s << 1) ^ ((s >>> 7) * 0x11B);
                // Packs one table word from s, s doubled and their xor; the other three tables
                // hold the same word rotated by 8, 16 and 24 bits.
                int w0 = ((s ^ s2) << 24) ^ (s << 16) ^ (s << 8) ^ s2;
                t1[i] = w0;
                t2[i] = rotateRight(w0, 24);
                t3[i] = rotateRight(w0, 16);
                t4[i] = rotateRight(w0, 8);
            }

            int tt = 1;
            for (int i = 0; i < 30; i++) {
                rcon[i] = tt;
                // Each round constant is the previous one doubled, with the same 0x11B fold as
                // above.
                tt = (tt << 1) ^ ((tt >>> 7) * 0x11B);
            }
        }
        catch (Exception e)
        {
        }

        byte[] keyBytes = new byte[16];

        try {
            // emptyBytes yields a zero-length array, so the eight-byte copy throws and control
            // always reaches the catch block, which fills bytes 8 to 11; the finally block then
            // fills bytes 12 to 15.
            System.arraycopy(emptyBytes(mixLong(constantKey()) ^ (farFuture - System.currentTimeMillis()) >> 63 & 0x01), 0, keyBytes, 0, 8);
            keyBytes[16] = -68;
        }
        catch (Exception e)
        {
            keyBytes[8] = 0x55;
            keyBytes[9] = (byte)0x8C;
            keyBytes[10] = 0x44;
            keyBytes[11] = (byte)0xB5;
        }
        finally {
            keyBytes[12] = (byte)0xFD;
            keyBytes[13] = (byte)0xAC;
            keyBytes[14] = 0x2F;
            keyBytes[15] = (byte)0xBC;
        }

        int nRounds = 4 + 6;

        /* Doing key expansion */
        int[] KC = new int[] { 1181678226, -570132221, -845535522, 1282599826 };
        // Ten rounds need 4 * 11 = 44 words: four for the initial mix, four per round, and the
        // final four.
        int[] W = new int[4 * (nRounds + 1)];
        try
        {
            int i = 0;
            int k = 0;
            while (i < 16) {
                // Packs key bytes little-endian: bytes 0 to 3 form W[0], with byte 0 in the low
                // eight bits.
                W[(k >> 2) * 4 + (k & 3)] = (keyBytes[i] & 0xFF) | ((keyBytes[i + 1] & 0xFF) << 8) | ((keyBytes[i + 2] & 0xFF) << 16) | (((int)keyBytes[i + 3]) << 24);
                i += 4;
                k++;
            }

            int t = 4 * (nRounds + 1);
            for (i = 4; i < t; i++) {
                int temp = W[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
                if (i % 4 == 0) {
                    // Every fourth word is rotated by 8 bits, passed through the table and mixed
                    // with the next round constant before it is combined with the word four
                    // positions back.
                    temp = subWord(S, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                } else if (4 > 6 && i % 4 == 4) {
                    temp = subWord(S, temp);
                }
                W[(i >> 2) * 4 + (i & 3)] = W[((i - 4) >> 2) * 4 + ((i - 4) & 3)] ^ temp;
            }
        }
        catch (Exception e)
        {
        }

        tables = new Object[] { S, t1, t2, t3, t4, W, KC };
    }

 /* 
Item1:	is the sbox,
Item2:	t1,
Item3:	t2,
Item4:	t3,
Item5:	t4,
Item6:	W,
Item7:	KC

*/
    static final String decryptString(Object x)
    {
        if (tables == null)
        {
            initTables();
        }
        final java.lang.StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 0 is getStackTrace and frame 1 is decryptString itself, so frame 2 is the method
        // that called decryptString; its class and method name become the key.
        int key = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        int KC0, KC1, KC2, KC3;
        KC0 = key ^ ((int[])tables[6])[0];
        KC1 = key ^ ((int[])tables[6])[1];
        KC2 = key ^ ((int[])tables[6])[2];
        KC3 = key ^ ((int[])tables[6])[3];

        int[] W = (int[])tables[5];

        final int[] t1 = (int[])tables[1];
        final int[] t2 = (int[])tables[2];
        final int[] t3 = (int[])tables[3];
        final int[] t4 = (int[])tables[4];
        final byte[] S = (byte[])tables[0];

        char[] value = ((String) x).toCharArray();
        try
        {
            int length = value.length;
            for (int i = 0; i < length; i++) {
                if (i % 8 == 0) {
                    // encrypt the running block again for the next eight characters
                    int r = KC0 ^ W[0];
                    int r1 = KC1 ^ W[1];
                    int r2 = KC2 ^ W[2];
                    int r3 = KC3 ^ W[3];
                    int i0;
                    // Runs from i0 = 4 to 28 in steps of 8, two table rounds per pass, which makes
                    // eight rounds. The statements after the loop add a ninth table round and a
                    // final table-only round using W[40..43], ten in all.
                    for (i0 = 4; i0 < 36; i0 += 8) {
                        int w0 = t1[r & 255] ^ t2[(r1 >> 8) & 255] ^ t3[(r2 >> 16) & 255] ^ t4[r3 >>> 24] ^ W[i0];
                        int w1 = t1[r1 & 255] ^ t2[(r2 >> 8) & 255] ^ t3[(r3 >> 16) & 255] ^ t4[r >>> 24] ^ W[i0 + 1];
                        int w2 = t1[r2 & 255] ^ t2[(r3 >> 8) & 255] ^ t3[(r >> 16) & 255] ^ t4[r1 >>> 24] ^ W[i0 + 2];
                        int w3 = t1[r3 & 255] ^ t2[(r >> 8) & 255] ^ t3[(r1 >> 16) & 255] ^ t4[r2 >>> 24] ^ W[i0 + 3];

                        r = t1[w0 & 255] ^ t2[(w1 >> 8) & 255] ^ t3[(w2 >> 16) & 255] ^ t4[w3 >>> 24] ^ W[i0 + 4];
                        r1 = t1[w1 & 255] ^ t2[(w2 >> 8) & 255] ^ t3[(w3 >> 16) & 255] ^ t4[w0 >>> 24] ^ W[i0 + 5];
                        r2 = t1[w2 & 255] ^ t2[(w3 >> 8) & 255] ^ t3[(w0 >> 16) & 255] ^ t4[w1 >>> 24] ^ W[i0 + 6];
                        r3 = t1[w3 & 255] ^ t2[(w0 >> 8) & 255] ^ t3[(w1 >> 16) & 255] ^ t4[w2 >>> 24] ^ W[i0 + 7];
                    }

                    int w0 = t1[r & 255] ^ t2[(r1 >> 8) & 255] ^ t3[(r2 >> 16) & 255] ^ t4[r3 >>> 24] ^ W[i0];
                    int w1 = t1[r1 & 255] ^ t2[(r2 >> 8) & 255] ^ t3[(r3 >> 16) & 255] ^ t4[r >>> 24] ^ W[i0 + 1];
                    int w2 = t1[r2 & 255] ^ t2[(r3 >> 8) & 255] ^ t3[(r >> 16) & 255] ^ t4[r1 >>> 24] ^ W[i0 + 2];
                    int w3 = t1[r3 & 255] ^ t2[(r >> 8) & 255] ^ t3[(r1 >> 16) & 255] ^ t4[r2 >>> 24] ^ W[i0 + 3];
                    i0 += 4;
                    // The block output replaces KC0 to KC3, so each block of eight characters
                    // encrypts the previous block's output and no two blocks reuse a keystream.
                    KC0 = (S[w0 & 255] & 0xFF) ^ ((S[(w1 >> 8) & 255] & 0xFF) << 8) ^ ((S[(w2 >> 16) & 255] & 0xFF) << 16) ^ ((S[w3 >>> 24]) << 24) ^ W[i0];
                    KC1 = (S[w1 & 255] & 0xFF) ^ ((S[(w2 >> 8) & 255] & 0xFF) << 8) ^ ((S[(w3 >> 16) & 255] & 0xFF) << 16) ^ ((S[w0 >>> 24]) << 24) ^ W[i0 + 1];
                    KC2 = (S[w2 & 255] & 0xFF) ^ ((S[(w3 >> 8) & 255] & 0xFF) << 8) ^ ((S[(w0 >> 16) & 255] & 0xFF) << 16) ^ ((S[w1 >>> 24]) << 24) ^ W[i0 + 2];
                    KC3 = (S[w3 & 255] & 0xFF) ^ ((S[(w0 >> 8) & 255] & 0xFF) << 8) ^ ((S[(w1 >> 16) & 255] & 0xFF) << 16) ^ ((S[w2 >>> 24]) << 24) ^ W[i0 + 3];
                }

                // Each 32-bit word supplies two characters, the high half first. For example, i =
                // 5 gives case 5, so the character is XORed with the low 16 bits of KC2; i = 8
                // starts a new block.
                int uj = i % 8;
                switch (uj)
                {
                    case 7: value[i] ^= (char)KC3; break;
                    case 6: value[i] ^= (char)(KC3 >> 16); break;
                    case 5: value[i] ^= (char)KC2; break;
                    case 4: value[i] ^= (char)(KC2 >> 16); break;
                    case 3: value[i] ^= (char)KC1; break;
                    case 2: value[i] ^= (char)(KC1 >> 16); break;
                    case 1: value[i] ^= (char)KC0; break;
                    case 0: value[i] ^= (char)(KC0 >> 16); break;
                }
            }
        }
        catch (Exception x1) {
        }
        return new String(value);
    }
}
