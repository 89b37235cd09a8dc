/*
 * Builds AES-128 tables and an expanded key once, then decodes strings by XORing their characters
 * with a keystream. initTables derives the S-box from GF(256) powers, precomputes four round
 * tables and round constants, assembles a 16-byte key in a try/catch/finally sequence, expands it
 * to 44 words and stores everything in tables. decryptString mixes a hash of its caller into a
 * fixed starting block and encrypts that block repeatedly, each output feeding the next
 * encryption, with one block covering eight characters.
 */
package org.bouncycastle.pqc.jcajce.provider;

/**
 * String decoding helper: XORs each string with an AES keystream whose
 * counter block depends on the calling class and method.
 */
public class McEliece$BouncyCastlePQCProvider
{
    /**
     * Index 0 holds the S-box, 1 to 4 the round tables T0 to T3, 5 the expanded key and 6 the
     * starting block; decryptString reads the arrays back by these indexes, so their order must
     * stay fixed.
     */
    private static Object[] tables;

        /**
         * Java masks shift counts to five bits, so << -8 shifts left by 24, completing the
         * rotation.
         */
        private static final int rotateRight(int word, int bits)
        {
            return (word >>> bits) | (word << -bits);
        }

        /**
         * The top byte needs no mask because shifting left by 24 drops its sign-extended bits.
         */
        private static final int subWord(byte[] sbox, int word)
        {
            return (sbox[word & 0xFF] & 0xFF)
                | ((sbox[(word >> 8) & 0xFF] & 0xFF) << 8)
                | ((sbox[(word >> 16) & 0xFF] & 0xFF) << 16)
                | (sbox[(word >> 24) & 0xFF] << 24);
        }

        private static final byte[] longToBytes(long v)
        {
            return new byte[] { };
        }

        /**
         * The catch adds the second constant, so the result is both constants summed.
         */
        private static final long mixLong(long v)
        {
            long result = -305991429753471915L;
            try
            {
                // always divides by zero
                long unused = v / (v - v);
            }
            catch (Exception e)
            {
                result += -1489459663242917164L;
            }
            return result;
        }

        private static final long seedConstant()
        {
            return 5151811424064115159L;
        }

        private static final void initTables()
        {
            // Generate GF(256) antilog table
            int[] ALOG = new int[256];
            int x = 1;
            // x ^ (x << 1) multiplies by 3, and XOR with 0x11B when bit 7 of the old x is set
            // clears bit 8, keeping x below 256; e.g. x = 0x80 gives 0x180 ^ 0x11B = 0x9B.
            for (int i = 0; i < 256; i++)
            {
                ALOG[i] = x;
                x = x ^ (x << 1)
                    ^ ((x >>> 7) * 0x11B);
            }

            // Generate AES S-box: affine transform of multiplicative inverse
            byte[] sbox = new byte[256];
            sbox[0] = 0x63;
            for (int i = 0; i < 255; i++)
            {
                // ALOG[255 - i] is the inverse of ALOG[i] because 3^255 = 1; zero has no inverse,
                // which is why sbox[0] is set separately.
                int inv = ALOG[255 - i];
                // Copying the byte into bits 8 to 15 makes the right shifts act as left rotations
                // of the low byte.
                int s = inv | (inv << 8);
                s = s ^ (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7) ^ 0x63;
                sbox[ALOG[i]] = (byte)s;
            }

            // Generate T-boxes
            int[] T0 = new int[256];
            int[] T1 = new int[256];
            int[] T2 = new int[256];
            int[] T3 = new int[256];
            for (int i = 0; i < 256; i++)
            {
                int s = sbox[i] & 0xFF;
                // MixColumns column: [2s, s, s, 3s]
                int s2 = (s << 1) ^ ((s >>> 7) * 0x11B);
                // s2 is 2s reduced by 0x11B when bit 7 is set; e.g. s = 0x80 gives s2 = 0x100 ^
                // 0x11B = 0x1B and s3 = 0x1B ^ 0x80 = 0x9B.
                int s3 = s2 ^ s;
                int w = 0;
                w = s2 | (s << 8) | (s << 16) | (s3 << 24);
                T0[i] = w;
                // T1 to T3 are T0 rotated left by 8, 16 and 24 bits, so each output column takes
                // four lookups instead of per-byte multiplication.
                T1[i] = (w << 8) | (w >>> 24);
                T2[i] = (w << 16) | (w >>> 16);
                T3[i] = (w << 24) | (w >>> 8);
            }

            // Generate round constants
            int[] rcon = new int[30];
            int r = 1;
            for (int i = 0; i < 30; i++)
            {
                rcon[i] = r;
                r = (r << 1)
                    ^ ((r >>> 7) * 0x11B);
            }

            // Build the key; the copy always fails, so the first 8 bytes stay zero
            byte[] rawKey = new byte[16];
            try
            {
                System.arraycopy(longToBytes(mixLong(seedConstant()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, rawKey, 0, 8);
                rawKey[16] = -41;
            }
            catch (Exception e)
            {
                // Runs when the try block throws; the finally block then sets bytes 12 to 15
                // either way.
                rawKey[8] = 71;
                rawKey[9] = 126;
                rawKey[10] = -23;
                rawKey[11] = 49;
            }
            finally
            {
                rawKey[12] = -39;
                rawKey[13] = 36;
                rawKey[14] = 17;
                rawKey[15] = -41;
            }

            // Key expansion
            int nr = 4 + 6;
            // Ten rounds need eleven four-word round keys, 44 words in all; key bytes pack
            // little-endian, first byte in the low bits.
            int[] w = new int[(nr + 1) * 4];
            int pos = 0;
            for (int i = 0; i < 4; i++)
            {
                w[i] = (rawKey[pos] & 0xFF)
                    | ((rawKey[pos + 1] & 0xFF) << 8)
                    | ((rawKey[pos + 2] & 0xFF) << 16)
                    | (rawKey[pos + 3] << 24);
                pos += 4;
            }
            for (int i = 4; i < (nr + 1) << 2; i++)
            {
                int t = w[i - 1];
                if (i % 4 == 0)
                {
                    // Rotating right by 8 in this little-endian packing performs the key
                    // schedule's byte rotation; i = 40 reads rcon[9], the last constant used.
                    t = subWord(sbox, rotateRight(t, 8)) ^ rcon[i / 4 - 1];
                }
                else if (4 > 6 && i % 4 == 4)
                {
                    t = subWord(sbox, t);
                }
                w[i] = w[i - 4] ^ t;
            }

            int[] iv = new int[4];
            iv[0] = 2118410291;
            iv[1] = -179299948;
            iv[2] = -1477219884;
            iv[3] = -1050282848;

            tables = new Object[] { sbox, T0, T1, T2, T3, w, iv };
        }

    /**
     * An empty string skips the loop and comes back empty with no keystream work; encoded is cast
     * to String without a check.
     */
    static final String decryptString(Object encoded)
    {
        if (tables == null)
        {
            initTables();
        }

        // Derive the counter block from the calling class+method name
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace, 1 is this method and 2 the caller; moving a call to another
        // method or class changes the hash and therefore the decoded text.
        int nameHash = (trace[2].getClassName() + trace[2].getMethodName()).hashCode();
        int iv0 = nameHash ^ ((int[])tables[6])[0];
        int iv1 = nameHash ^ ((int[])tables[6])[1];
        int iv2 = nameHash ^ ((int[])tables[6])[2];
        int iv3 = nameHash ^ ((int[])tables[6])[3];

        int[] w = (int[])tables[5];
        int[] T0 = (int[])tables[1];
        int[] T1 = (int[])tables[2];
        int[] T2 = (int[])tables[3];
        int[] T3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];
        char[] chars = ((String)encoded).toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            // Refill keystream block
            if (i % 8 == 0)
            {
                // The first refill starts from the hash-mixed block, later ones from the previous
                // output; for a ten-character string, characters 0 to 7 use the first block and 8
                // and 9 use its encryption.
                int s0 = iv0, s1 = iv1, s2 = iv2, s3 = iv3;
                s0 ^= w[0]; s1 ^= w[1]; s2 ^= w[2]; s3 ^= w[3];

                int t0 = 0, t1 = 0, t2 = 0, t3 = 0;
                int rk = 4;
                // Eight table rounds use key words 4 to 35; the ninth round below uses 36 to 39
                // and the S-box round 40 to 43.
                for (int round = 1; round < 9; round++)
                {
                    int ns0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF]
                        ^ T2[(s2 >> 16) & 0xFF] ^ T3[s3 >>> 24]
                        ^ w[rk];
                    int ns1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF]
                        ^ T2[(s3 >> 16) & 0xFF] ^ T3[s0 >>> 24]
                        ^ w[rk + 1];
                    int ns2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF]
                        ^ T2[(s0 >> 16) & 0xFF] ^ T3[s1 >>> 24]
                        ^ w[rk + 2];
                    int ns3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF]
                        ^ T2[(s1 >> 16) & 0xFF] ^ T3[s2 >>> 24]
                        ^ w[rk + 3];
                    rk += 4;
                    s0 = ns0; s1 = ns1; s2 = ns2; s3 = ns3;
                }

                // Last full round
                t0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF]
                    ^ T2[(s2 >> 16) & 0xFF] ^ T3[s3 >>> 24]
                    ^ w[rk];
                t1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF]
                    ^ T2[(s3 >> 16) & 0xFF] ^ T3[s0 >>> 24]
                    ^ w[rk + 1];
                t2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF]
                    ^ T2[(s0 >> 16) & 0xFF] ^ T3[s1 >>> 24]
                    ^ w[rk + 2];
                t3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF]
                    ^ T2[(s1 >> 16) & 0xFF] ^ T3[s2 >>> 24]
                    ^ w[rk + 3];

                // Final round (no MixColumns)
                int kr = rk + 4;
                // The output replaces iv0 to iv3, so the next refill encrypts it.
                iv0 = (sbox[t0 & 0xFF] & 0xFF) ^ ((sbox[(t1 >> 8) & 0xFF] & 0xFF) << 8)
                    ^ ((sbox[(t2 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[t3 >>> 24] << 24)
                    ^ w[kr];
                iv1 = (sbox[t1 & 0xFF] & 0xFF) ^ ((sbox[(t2 >> 8) & 0xFF] & 0xFF) << 8)
                    ^ ((sbox[(t3 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[t0 >>> 24] << 24)
                    ^ w[kr + 1];
                iv2 = (sbox[t2 & 0xFF] & 0xFF) ^ ((sbox[(t3 >> 8) & 0xFF] & 0xFF) << 8)
                    ^ ((sbox[(t0 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[t1 >>> 24] << 24)
                    ^ w[kr + 2];
                iv3 = (sbox[t3 & 0xFF] & 0xFF) ^ ((sbox[(t0 >> 8) & 0xFF] & 0xFF) << 8)
                    ^ ((sbox[(t1 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[t2 >>> 24] << 24)
                    ^ w[kr + 3];
            }
            // High half first; the arithmetic shift may sign-extend, but compound XOR on a char
            // keeps only the low 16 bits.
            switch (i % 8)
            {
            case 0: chars[i] ^= (iv0 >> 16); break; // upper half of iv0
            case 1: chars[i] ^= (char)iv0; break;        // lower half of iv0
            case 2: chars[i] ^= (iv1 >> 16); break; // upper half of iv1
            case 3: chars[i] ^= (char)iv1; break;        // lower half of iv1
            case 4: chars[i] ^= (iv2 >> 16); break; // upper half of iv2
            case 5: chars[i] ^= (char)iv2; break;        // lower half of iv2
            case 6: chars[i] ^= (iv3 >> 16); break; // upper half of iv3
            case 7: chars[i] ^= (char)iv3; break;        // lower half of iv3
            }
        }
        return new String(chars);
    }
}
