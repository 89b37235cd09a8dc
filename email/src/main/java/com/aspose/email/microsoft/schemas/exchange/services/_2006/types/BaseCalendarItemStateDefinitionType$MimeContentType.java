/*
 * Builds AES-128 lookup tables and a round-key schedule once, then uses them in decryptString to
 * XOR a string's characters with a keystream. The tables, the 44-word key schedule and four seed
 * words are kept together in the shared cipherTables array, which initTables fills the first time
 * decryptString runs. The keystream depends on the calling class and method, so the same input
 * gives a different result for each caller. XOR makes the operation its own inverse: running it
 * twice from the same caller gives back the input.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

// Decrypts string constants that are stored encrypted in the class files
public class BaseCalendarItemStateDefinitionType$MimeContentType
{

    private static final int rotateRight(int value, int distance) {
      // A negative shift count uses its low five bits, so a left shift by -distance is a left
      // shift by 32 - distance; for distance 8 this gives value << 24 | value >>> 8, a rotation
      // right by one byte.
      return value << -distance | value >>> distance;
    }

    private static final int subWord(byte[] sbox, int pos) {
        int fallback = sbox [10] << 16;

        try {
            // Replaces each of the four bytes of pos with its sbox entry, keeping its position.
            // The top byte is not masked because shifting left by 24 drops any sign-extended bits.
            return (sbox [pos & 0xFF] & 0xFF) |
                    (sbox [(pos >> 8) & 0xFF] & 0xFF) << 8 |
                        (sbox [(pos >> 16) & 0xFF] & 0xFF) << 16 |
                            sbox [(pos >> 24) & 0xFF] << 24;
            
        } catch (Throwable e) {
            try {
                return sbox [pos & 0x7F] >> 8;
            } catch (Throwable e2) {
                return fallback;
            }
        }
    }

    private static final byte[] longToBytes(long l) {
        // Big-endian: 0x0102030405060708L gives {1, 2, 3, 4, 5, 6, 7, 8}.
        byte[] result = new byte [8];
        
        result [0] = (byte)((l >> 56) & 0xFF);
        result [1] = (byte)((l >> 48) & 0xFF);
        result [2] = (byte)((l >> 40) & 0xFF);
        result [3] = (byte)((l >> 32) & 0xFF);
        result [4] = (byte)((l >> 24) & 0xFF);
        result [5] = (byte)((l >> 16) & 0xFF);
        result [6] = (byte)((l >> 8) & 0xFF);
        result [7] = (byte)((l >> 0) & 0xFF);
        
        return result;
    }
    
    private static final long seedFromLong(long l) {
        // The result never depends on l, because l - l is zero for every l. It is the wrapping sum
        // of the two constants.
        long seed = -5820462303916008211L;
        
        try {
            // always divides by zero, so the catch adjusts the seed
            long quotient = l / (l - l);
        }
        catch (Exception e) {
            seed += 5600704245795883923L;
        }
        return seed;
    }

    private static final long seedConstant() {
       return 5997106853522582258L;
    }

    private static final void initTables() {
        
        int[] log = new int [256];
        byte[] sbox = new byte[256];
        int[] Te0 = new int [256];
        int[] Te1 = new int [256];
        int[] Te2 = new int [256];
        int[] Te3 = new int [256];
        int[] rcon = new int [30];
        
        {
                int x = 1;
                // log[i] holds 3 raised to the i-th power in GF(2^8) modulo 0x11B; XORing 0x11B
                // when bit 7 was set clears bit 8, so each value stays within a byte.
                for (int i = 0; i < 256; i++) {
                    log[i] = x;
                    x = x ^ ((x << 1) ^ (((x >>> 7) & 0x1)* 0x11B));
                }
        }
        
        try {
            sbox[0] = 99;
            // For i < 255, log[255 - i] is the multiplicative inverse of log[i]. The shifts on the
            // doubled value apply the AES affine transform, and zero has no inverse, so its entry
            // is set to 99 directly.
            for (int i = 0; i < 255; i++) {
                int s = log [255 - i];
                s |= s << 8;
                s ^= (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7);
                s ^= 99;
                sbox [log [i]] = (byte)s;
            }
            for (int i = 0; i < 256; i++) {
                int x = sbox[i] & 0xFF;
                int x2 = (x << 1) ^ ((x >>> 7) * 0x11B);
                // x2 is 2x in the field. Te0 packs 3x, x, x, 2x from the high byte down, and Te1
                // to Te3 are that word rotated left by 8, 16 and 24 bits.
                int cw = ((x ^ x2) << 24) ^ (x << 16) ^ (x << 8) ^ x2;
                Te0 [i] = cw;
                Te1 [i] = (cw << 8) | (cw >>> -8);
                Te2 [i] = (cw << 16) | (cw >>> -16);
                Te3 [i] = (cw << 24) | (cw >>> -24);
            }
            int rc= 1;
            // Each entry is the previous one doubled in GF(2^8). Only indexes 0 to 9 are read by
            // the key expansion.
            for (int i = 0; i < 30; i++) {
                rcon [i] = rc;
                rc = rc << 1 ^ (((rc >>> 7) & 0x1) * 0x11B);
            }
        }
        catch (Exception e) {
        }
        
        byte[] sec_key = new byte [16];
        
        try {
            // Shifts bind tighter than & and & tighter than ^, so the time term becomes
            // ((Long.MAX_VALUE - now) >> 63) & 1. That is 0 while currentTimeMillis is
            // non-negative, so the first eight bytes come from the seed alone.
            System.arraycopy(longToBytes(seedFromLong(seedConstant()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 0x1L), 0, sec_key, 0, 8);
            // index 16 is out of bounds, so the catch below fills bytes 8..11
            sec_key [16] = (byte)0xF2;
        }
        catch (Exception e) {
            sec_key [8] = (byte)0x53;
            sec_key [9] = (byte)0x3A;
            sec_key [10] = (byte)0x00;
            sec_key [11] = (byte)0xE8;
        }
        finally {
            sec_key [12] = (byte)0xC4;
            sec_key [13] = (byte)0x46;
            sec_key [14] = (byte)0x2A;
            sec_key [15] = (byte)0xF2;
        }
            
        // Four key words give 10 rounds, which need 11 round keys of 4 words each.
        int w, I_Nr, Nk = 4;
        I_Nr = Nk + 6;
        
        int[] w_of_key = new int [(I_Nr + 1) * Nk];

        int temp, round;
                
        try {
            int offset, i;
            // Packs the bytes little-endian: sec_key[offset] becomes the low byte of each word.
            for (offset = 0, i = 0; offset < 16; offset += 4, i++)
                w_of_key [i] = ((sec_key [offset] & 0xFF)) |
                    ((sec_key [offset + 1] & 0xFF) << 8) |
                        ((sec_key [offset + 2] & 0xFF) << 16) |
                            ((sec_key [offset + 3]) << 24);
        }
        finally {
            w = Nk;
            // + binds tighter than <<, so round is 11 << 2 = 44, the length of w_of_key.
            round = I_Nr + 1 << 2;
        }
        
        for (int i = w; i < round; i++) {
            
            temp = w_of_key [i - 1];
            // Each fourth word goes through a one-byte rotation, the S-box and a round constant.
            // For example, i = 4 uses rcon[0] = 1 and i = 40 uses rcon[9].
            if ((i % w) == 0)
                temp = subWord(sbox, rotateRight(temp,8)) ^ rcon [i / w - 1];
            else if (w > 6 && i % w == 4)
                temp = subWord(sbox, temp);
            
            w_of_key [i] = w_of_key [i - w] ^ temp;
        }
        
        int[] keys = new int [] {1729629513, 46975689, -167568404, 1796420493};
        
        // decryptString reads these by index, so the order here must match its casts.
        cipherTables = new Object [] {sbox, Te0, Te1, Te2, Te3, w_of_key, keys};
    }
    
    private static Object[] cipherTables;

    static final String decryptString(Object obj) {

        // The array is assigned only after initTables has built every part, so a non-null value
        // always holds all seven entries.
        if (cipherTables == null)
            initTables();
        
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        
        // st[0] is getStackTrace and st[1] is this method, so st[2] is its caller. Calling through
        // an extra helper method changes the seed and the output.
        int seed = (st [2].getClassName() + st [2].getMethodName()).hashCode();            
        
        // These four words are the 128-bit state. They start as the caller hash XORed with the
        // seed words.
        int s = seed ^ ((int[])cipherTables [6])[0],
            b = seed ^ ((int[])cipherTables [6])[1],
            o = seed ^ ((int[])cipherTables [6])[2],
            n = seed ^ ((int[])cipherTables [6])[3];
        int[] rk = (int[])cipherTables [5];
        int[] Te0 = (int[])cipherTables [1];
        int[] Te1 = (int[])cipherTables [2];
        int[] Te2 = (int[])cipherTables [3];
        int[] Te3 = (int[])cipherTables [4];
        byte[] sbox = (byte[])cipherTables [0];
        
        
        // The cast comes before the try, so a non-String argument throws to the caller. An empty
        // string skips the loop and comes back empty.
        char[] chars = ((String)obj).toCharArray();
        
        try {
            for (int i = 0, j = chars.length; i < j; i++) {
                if (i % 8 == 0) {
                    // every 8 chars the state is encrypted again to give the next keystream block
                    
                    int s0;
                    int s1;
                    int s2;
                    int s3;
                    int t0;
                    int t1;
                    int t2;
                    int t3;
                    
                    // Initial key addition with round-key words 0 to 3.
                    s0 = s ^ rk [0];
                    s1 = b ^ rk [1];
                    s2 = o ^ rk [2];
                    s3 = n ^ rk [3];
            
                    int r = 4;
            
                    // Each pass does two rounds. r goes from 4 to 36, so the loop covers rounds 1
                    // to 8, and the block after it is round 9 with words 36 to 39.
                    for (;;) {
                        t0 = Te0[s0 & 0xFF] ^ Te1[(s1 >> 8) & 0xFF] ^ Te2[(s2 >> 16) & 0xFF] ^ Te3[(s3 >>> 24) & 0xFF] ^ rk[r + 0];
                        t1 = Te0[s1 & 0xFF] ^ Te1[(s2 >> 8) & 0xFF] ^ Te2[(s3 >> 16) & 0xFF] ^ Te3[(s0 >>> 24) & 0xFF] ^ rk[r + 1];
                        t2 = Te0[s2 & 0xFF] ^ Te1[(s3 >> 8) & 0xFF] ^ Te2[(s0 >> 16) & 0xFF] ^ Te3[(s1 >>> 24) & 0xFF] ^ rk[r + 2];
                        t3 = Te0[s3 & 0xFF] ^ Te1[(s0 >> 8) & 0xFF] ^ Te2[(s1 >> 16) & 0xFF] ^ Te3[(s2 >>> 24) & 0xFF] ^ rk[r + 3];
                        r += 4;
                        s0 = Te0[t0 & 0xFF] ^ Te1[(t1 >> 8) & 0xFF] ^ Te2[(t2 >> 16) & 0xFF] ^ Te3[(t3 >>> 24) & 0xFF] ^ rk[r + 0];
                        s1 = Te0[t1 & 0xFF] ^ Te1[(t2 >> 8) & 0xFF] ^ Te2[(t3 >> 16) & 0xFF] ^ Te3[(t0 >>> 24) & 0xFF] ^ rk[r + 1];
                        s2 = Te0[t2 & 0xFF] ^ Te1[(t3 >> 8) & 0xFF] ^ Te2[(t0 >> 16) & 0xFF] ^ Te3[(t1 >>> 24) & 0xFF] ^ rk[r + 2];
                        s3 = Te0[t3 & 0xFF] ^ Te1[(t0 >> 8) & 0xFF] ^ Te2[(t1 >> 16) & 0xFF] ^ Te3[(t2 >>> 24) & 0xFF] ^ rk[r + 3];
                        r += 4;
                        if (r == 36)
                                break;
                    }
            
                    t0 = Te0[s0 & 0xFF] ^ Te1[(s1 >> 8) & 0xFF] ^ Te2[(s2 >> 16) & 0xFF] ^ Te3[(s3 >>> 24) & 0xFF] ^ rk[r + 0];
                    t1 = Te0[s1 & 0xFF] ^ Te1[(s2 >> 8) & 0xFF] ^ Te2[(s3 >> 16) & 0xFF] ^ Te3[(s0 >>> 24) & 0xFF] ^ rk[r + 1];
                    t2 = Te0[s2 & 0xFF] ^ Te1[(s3 >> 8) & 0xFF] ^ Te2[(s0 >> 16) & 0xFF] ^ Te3[(s1 >>> 24) & 0xFF] ^ rk[r + 2];
                    t3 = Te0[s3 & 0xFF] ^ Te1[(s0 >> 8) & 0xFF] ^ Te2[(s1 >> 16) & 0xFF] ^ Te3[(s2 >>> 24) & 0xFF] ^ rk[r + 3];
                    r += 4;
            
                    // The final round uses plain S-box lookups and round-key words 40 to 43, with
                    // no column mixing. Its output replaces the state, so each 8-character block
                    // encrypts the previous block's result.
                    s =
                            (sbox[t0 & 0xFF] & 0xFF) ^
                                (sbox[(t1 >> 8) & 0xFF] & 0xFF) << 8 ^
                                    (sbox[(t2 >> 16) & 0xFF] & 0xFF) << 16 ^
                                        (sbox[(t3 >>> 24) & 0xFF] << 24) ^
                                            rk[r + 0];
                    
                    b =
                                (sbox[t1 & 0xFF] & 0xFF) ^
                                    (sbox[(t2 >> 8) & 0xFF] & 0xFF) << 8 ^
                                        (sbox[(t3 >> 16) & 0xFF] & 0xFF) << 16 ^
                                            (sbox[(t0 >>> 24) & 0xFF] << 24) ^
                                                rk[r + 1];
                    o =
                                (sbox[t2 & 0xFF] & 0xFF) ^
                                    (sbox[(t3 >> 8) & 0xFF] & 0xFF) << 8 ^
                                        (sbox[(t0 >> 16) & 0xFF] & 0xFF) << 16 ^
                                            (sbox[(t1 >>> 24) & 0xFF] << 24) ^
                                                rk[r + 2];
                    n =
                            (sbox[t3 & 0xFF] & 0xFF) ^
                                (sbox[(t0 >> 8) & 0xFF] & 0xFF) << 8 ^
                                    (sbox[(t1 >> 16) & 0xFF] & 0xFF) << 16 ^
                                        (sbox[(t2 >>> 24) & 0xFF] << 24) ^
                                            rk[r + 3];
                }
                // Each state word covers two characters, high 16 bits first. For example, i = 9
                // takes the low half of s from the second block. The compound XOR truncates the
                // value to a char.
                switch (i % 8) {
                    case 0: chars[i] ^= s >> 16; break;
                    case 1: chars[i] ^= s; break;
                    case 2: chars[i] ^= b >> 16; break;
                    case 3: chars[i] ^= b; break;
                    case 4: chars[i] ^= o >> 16; break;
                    case 5: chars[i] ^= o; break;
                    case 6: chars[i] ^= n >> 16; break;
                    case 7: chars[i] ^= n; break;
                }
            }
        }
        catch (Exception e) {
        }
        return new String (chars);
    }

}
