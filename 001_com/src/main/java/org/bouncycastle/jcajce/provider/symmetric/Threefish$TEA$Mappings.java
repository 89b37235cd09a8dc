/*
 * Builds AES lookup tables and a ten-round key schedule once, then uses them in de to turn a
 * string into another of the same length by XORing each char with a keystream. The keystream
 * starts from the hash of the calling class and method name, XORed with the km table. Each later
 * block of four words is the encryption of the block before it, and each block covers eight 16-bit
 * chars. Only XOR touches the chars, so running de again from the same caller on its output gives
 * back the input.
 */
package org.bouncycastle.jcajce.provider.symmetric;

public class Threefish$TEA$Mappings
{


    /**
     * Java uses only the low five bits of a shift count, so i << -distance shifts left by 32 -
     * distance; for example, rotateRight(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateRight(int i, int distance) {
        return i >>> distance | i << -distance;
    }
    
    /**
     * Passes each of the four bytes of w through sbox and keeps its position; the top byte is not
     * masked, but the shift by 24 drops its sign-extended bits.
     */
    private static final int substituteWord(byte[] sbox, int w) {
        int subWord = (sbox[(w >> 8) & 0xff] & 0xff) << 8;
        subWord |= (sbox[(w >> 16) & 0xff] & 0xff) << 16;
        subWord |= sbox[(w >> 24) & 0xff] << 24;
        subWord |= sbox[w & 0xff] & 0xff;
        return subWord;
    }
    
    private static final byte[] longToBytes(long x) {
        return new byte[] {};
    }
    
    private static final long mixLong(long z) {
      // The argument is not used; the result is always the same constant.
      return 2536034608537772754L + -774774469767575071L;
    }
    
    private static final long seedConstant32() {
      return -6516160464920793815L;
    }
  
    /**
     * Holds sbox, t0 to t3, the expanded key w and km, in that order; de reads them by these
     * indexes, so the order set in initTables must stay as it is.
     */
    private static Object[] tables;

    private static final void initTables() {
        int[] exps = new int[256];
        byte[] sbox = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        int temp = 1;
        // exps[i] is 3 to the power i in GF(2^8) modulo 0x11b: XOR with temp << 1 multiplies by 3,
        // and when bit 7 was set the 0x11b term clears the overflow bit, giving 1, 3, 5, 15, 17
        // and so on.
        for (int i = 0; i < 256; i++) {
            exps[i] = temp;
            temp ^= (temp << 1) ^ (((temp >>> 7) & 0xff) * 0x11b);
        }
        // Zero has no inverse, so its entry is the affine constant alone.
        sbox[0] = 0x63;
        for (int i = 0; i < 255; i++) {
            // exps[255 - i] is the inverse of exps[i] because 3^255 is 1; copying it into bits 8
            // to 15 makes the right shifts act as 8-bit rotations in the affine step.
            temp = exps[255 - i];
            temp |= temp << 8;
            sbox[exps[i]] = (byte)(temp ^ (temp >> 4) ^ (temp >> 5)
                    ^ (temp >> 6) ^ (temp >> 7) ^ 0x63);
        }
         for (int i = 0; i < 256; i++) {
             int s = sbox[i] & 0xff;
             // temp is s times 2 in the field, so t0 packs the column 2s, s, s, 3s from the low
             // byte to the high byte; t1, t2 and t3 are the same word rotated left by 8, 16 and 24
             // bits.
             temp = (s << 1) ^ (((s >>> 7) & 0xff) * 0x11b);
             t0[i] = ((s ^ temp) << 24) ^ (s << 16)
             ^ (s << 8) ^ temp;
             t0[i] &= 0xffffffff;
             t1[i] = (t0[i] << 8) | (t0[i] >>> 24);
             t2[i] = (t0[i] << 16) | (t0[i] >>> 16);
             t3[i] = (t0[i] << 24) | (t0[i] >>> 8);
         }
        int z = 1;
        // Round constants come from repeated doubling in the field: 1, 2, 4, up to 0x80, then 0x1b
        // and 0x36.
        for (int i = 0; i < 30; i++) {
            rcon[i] = z;
            z = (z << 1) ^ (((z >>> 7) & 0xff) * 0x11b);
        }
        
        // 128 bit seed
        byte[] seed = new byte[16];
        try {        
          // longToBytes yields no bytes, so the copy fails and the first half of the seed stays zero
          System.arraycopy(longToBytes(mixLong(seedConstant32())
                  ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L)), 0, seed, 0, 8);
        } catch (Exception e) {
          seed[8] = (byte)0x00;
            seed[9] = (byte)0x00;
            seed[10] = (byte)0x00;
            seed[11] = (byte)0x00;
        } finally {
            seed[12] = (byte)0x00;
            seed[13] = (byte)0x00;
            seed[14] = (byte)0x00;
            seed[15] = (byte)0x00;
        }
        // Four key words and ten rounds need (10 + 1) * 4 = 44 round-key words.
        int k = 4;
        int rounds = k + 6;
        int[] w = new int[(rounds + 1)*4];
        
        // Packs the 16 seed bytes little-endian, four bytes per word.
        for (int i = 0, j = 0; i < k; i++, j += 4)
        {
            w[i] = ((seed[j] & 0xff)) | ((seed[j + 1] & 0xff) << 8)
            | ((seed[j + 2] & 0xff) << 16) | (seed[j + 3] << 24);
        }

        for (int i = k; i < ((rounds + 1) * 4); i++)
        {
            // This index reduces to i - 1; likewise the store below writes w[i] and reads w[i -
            // k].
            temp = w[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
            // Every fourth word gets rotated, substituted and XORed with a round constant;
            // rotating right by 8 moves byte 1 into the low byte, which suits the little-endian
            // packing.
            if ((i % k) == 0)
            {
                temp = substituteWord(sbox, rotateRight(temp, 8)) ^ rcon[((i / k) - 1)];
            }
            else if ((k > 6) && ((i % k) == 4))
            {
                temp = substituteWord(sbox, temp);
            }

            w[(i >> 2) * 4 + (i & 3)] = w[((i - k) >> 2) * 4 + ((i - k) & 3)] ^ temp;
        }
        int[] km = new int[] {
          0x00000000, 0x00000000, 0x00000000, 0x00000000
        };
        tables = new Object[] { sbox, t0, t1, t2, t3, w, km};
    }

    /**
     * Casts o to String, so any other type throws ClassCastException, and null throws
     * NullPointerException at toCharArray.
     */
    static final String de(Object o) {
        if (tables == null) initTables();
        // Index 0 is getStackTrace and index 1 is de itself, so index 2 is the caller; the same
        // input therefore gives a different result from each calling class and method.
        StackTraceElement[] x = Thread.currentThread().getStackTrace();
        int km = (x[2].getClassName() + x[2].getMethodName()).hashCode();
        int a = km ^ ((int[])tables[6])[0],
             b = km ^ ((int[])tables[6])[1],
             c = km ^ ((int[])tables[6])[2],
             d = km ^ ((int[])tables[6])[3];

      int[] w = (int[])tables[5];
        
        int[] t0 = (int[])tables[1], t1 = (int[])tables[2], t2 = (int[])tables[3], t3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];
        
        char[] r1 = ((String)o).toCharArray();
        for (int i = 0; i < r1.length; i++) {
            // A new block is made before chars 0, 8, 16 and so on; an empty string makes no block
            // and comes back empty.
            if (i % 8 == 0) {
                // Whitening with w[0] to w[3]; each pass of the loop then does two rounds, with ra
                // at 4, 12, 20 and 28, for eight rounds in all.
                int na = a ^ w[0], nb = b ^ w[1], nc = c ^ w[2], nd = d ^ w[3];
                int ra;
                for (ra = 4; ra < 36; ra += 8) {
                    a = t0[na & 0xff] ^ t1[(nb >> 8) & 0xff] ^ t2[(nc >> 16) & 0xff] ^ t3[nd >>> 24] ^ w[ra + 0];
                    b = t0[nb & 0xff] ^ t1[(nc >> 8) & 0xff] ^ t2[(nd >> 16) & 0xff] ^ t3[na >>> 24] ^ w[ra + 1];
                    c = t0[nc & 0xff] ^ t1[(nd >> 8) & 0xff] ^ t2[(na >> 16) & 0xff] ^ t3[nb >>> 24] ^ w[ra + 2];
                    d = t0[nd & 0xff] ^ t1[(na >> 8) & 0xff] ^ t2[(nb >> 16) & 0xff] ^ t3[nc >>> 24] ^ w[ra + 3];
                    
                    na = t0[a & 0xff] ^ t1[(b >> 8) & 0xff] ^ t2[(c >> 16) & 0xff] ^ t3[d >>> 24] ^ w[ra + 4];
                    nb = t0[b & 0xff] ^ t1[(c >> 8) & 0xff] ^ t2[(d >> 16) & 0xff] ^ t3[a >>> 24] ^ w[ra + 5];
                    nc = t0[c & 0xff] ^ t1[(d >> 8) & 0xff] ^ t2[(a >> 16) & 0xff] ^ t3[b >>> 24] ^ w[ra + 6];
                    nd = t0[d & 0xff] ^ t1[(a >> 8) & 0xff] ^ t2[(b >> 16) & 0xff] ^ t3[c >>> 24] ^ w[ra + 7];
                }

                // After the loop ra is 36, so this ninth round uses w[36] to w[39].
                int fa = t0[na & 0xff] ^ t1[(nb >> 8) & 0xff] ^ t2[(nc >> 16) & 0xff] ^ t3[nd >>> 24] ^ w[ra + 0];
                int fb = t0[nb & 0xff] ^ t1[(nc >> 8) & 0xff] ^ t2[(nd >> 16) & 0xff] ^ t3[na >>> 24] ^ w[ra + 1];
                int fc = t0[nc & 0xff] ^ t1[(nd >> 8) & 0xff] ^ t2[(na >> 16) & 0xff] ^ t3[nb >>> 24] ^ w[ra + 2];
                int fd = t0[nd & 0xff] ^ t1[(na >> 8) & 0xff] ^ t2[(nb >> 16) & 0xff] ^ t3[nc >>> 24] ^ w[ra + 3];
                int ga = ra + 4;
    
                // The last round uses only sbox, with no column mixing, and keys w[40] to w[43];
                // its result replaces a to d, so the next block is made from this one.
                a = (sbox[fa & 0xff] & 0xff) ^ ((sbox[(fb >> 8) & 0xff] & 0xff) << 8)
                ^ ((sbox[(fc >> 16) & 0xff] & 0xff) << 16) ^ (sbox[fd >>> 24] << 24) ^ w[ga + 0];
                b = (sbox[fb & 0xff] & 0xff) ^ ((sbox[(fc >> 8) & 0xff] & 0xff) << 8)
                ^ ((sbox[(fd >> 16) & 0xff] & 0xff) << 16) ^ (sbox[fa >>> 24] << 24) ^ w[ga + 1];
                c = (sbox[fc & 0xff] & 0xff) ^ ((sbox[(fd >> 8) & 0xff] & 0xff) << 8)
                ^ ((sbox[(fa >> 16) & 0xff] & 0xff) << 16) ^ (sbox[fb >>> 24] << 24) ^ w[ga + 2];
                d = (sbox[fd & 0xff] & 0xff) ^ ((sbox[(fa >> 8) & 0xff] & 0xff) << 8)
                ^ ((sbox[(fb >> 16) & 0xff] & 0xff) << 16) ^ (sbox[fc >>> 24] << 24) ^ w[ga + 3];
            }
            // Each int gives two chars, high 16 bits first; the compound XOR casts back to char
            // and keeps only the low 16 bits.
            switch (i % 8) {
                case 0: r1[i] ^= a >> 16; break;
                case 1: r1[i] ^= a; break;
                case 2: r1[i] ^= b >> 16; break;
                case 3: r1[i] ^= b; break;
                case 4: r1[i] ^= c >> 16; break;
                case 5: r1[i] ^= c; break;
                case 6: r1[i] ^= d >> 16; break;
                case 7: r1[i] ^= d; break;
            }
        }
        return new String(r1);
    }
}
