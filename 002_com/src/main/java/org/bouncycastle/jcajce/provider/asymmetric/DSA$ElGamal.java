/*
 * Recovers strings by XORing each char with a keystream from an AES-128 block cipher that this
 * class builds from its own lookup tables. On first use, initTables builds the S-box, four round
 * tables, a 44-word expanded key and a four-word starting block, and stores them in the shared
 * tables array. decryptString seeds the block from the hash code of its caller's class and method
 * name. It then re-encrypts the block every eight chars and uses the eight 16-bit halves of the
 * result as keystream, so the same input gives different text when called from a different method.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class DSA$ElGamal
{
     /**
      * Rotates right by n bits; for n in 1..31 the bits shifted out on the right come back on the
      * left, e.g. rotateRight(0x000000FF, 8) gives 0xFF000000.
      */
     private final static int rotateRight(int x, int n)
    {
        return (x >>> n) | (x << (32 - n));
    }

    /**
     * Looks up each of the four bytes of x in the S-box. Every index is masked to 0..255, so with
     * a 256-entry table the catch branch and the fallback word are not reached. The top byte is
     * not masked, so its sign fills bit 31 and the 32-bit result is the same.
     */
    private final static int subWord(byte[] sbox, int x)
    {
       int word = sbox[10] << 16;
       try{ return (sbox[x & 255] & 255) |
            ((sbox[(x >> 8) & 255] & 255) << 8) |
            ((sbox[(x >> 16) & 255] & 255) << 16) |
            (sbox[(x >> 24) & 255] << 24);}
       catch(Throwable e){
           try{ return sbox[x & 0x7f] >> 8; }
           catch(Throwable e2){}
       }
       return word;
    }
    
    private final static byte[] longToBytes(long value){
        return new byte[]{};
    }
    
    /**
     * Returns the same value for any input, because only the two constants and the catch branch
     * that always runs set the result.
     */
    private static final long mixLong(long input) {
        long result = 7245063509087426394L;
        try
        {
             // always divides by zero, so the catch branch decides the result
             long quotient = input / (input - input);
         } catch (Exception e)
        {
             result += -8444686963714714466L;
         }

        return result;
    }
    
    private static final long seedValue(){
        return 4351854692663256704L;
    }

    private static final void initTables(){
        int KC = 4, ROUNDS = KC + 6;
        int[] alog = new int[256];
        byte[] sbox = new byte[256];
        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];
        int[] rcon = new int[30];

        // alog[i] holds 3^i in GF(2^8): x ^= 2x, and 0x11b reduces the product when bit 7 was set.
        // Traced, x runs 1, 3, 5, 15, and so on.
        for (int i = 0, x = 1; i < 256; i++) {
            alog[i] = x;x ^= x << 1 ^ (x >>> 7) * 0x11b;
        }
        // Zero has no inverse, so its entry is set here and the loop fills the other 255.
        sbox[0] = 0x63;
        try{
            for (int i = 0; i < 255; i++) {
            // alog[255-i] is the inverse of alog[i]. Doubling it into 16 bits lets the right
            // shifts act as 8-bit rotations for the affine step.
            int s = alog[0xff - i];int x = s | (s << 8);
            x = x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);x = (x ^ 0x63) & 0xff;
            sbox[alog[i]] = (byte)x;}
            for (int i = 0; i < 256; i++) {
            // s1 is 2·s and s2 is 3·s in the field. The packed word is the MixColumns column for s
            // in little-endian byte order, and T1..T3 are that word rotated by 8, 16 and 24 bits,
            // so a round needs only lookups and XORs.
            int s = sbox[i] & 0xff;
            int s1 = s << 1 ^ (s >>> 7) * 0x11b;
            int s2 = s1 ^ s;
            s = (s2 << 24) ^ (s << 16) ^ (s << 8) ^ s1;
            T0[i] = s;
            T1[i] = (s << 8) | (s >>> 24);
            T2[i] = (s << 16) | (s >>> 16);
            T3[i] = (s << 24) | (s >>> 8);}
            // rcon holds powers of 2 in the field: 1, 2, 4, ..., 0x80, then 0x100 ^ 0x11b = 0x1b,
            // then 0x36.
            for (int i = 0, x2 = 1; i < 30; i++) {
            rcon[i] = x2;
            x2 = x2 << 1 ^ (x2 >>> 7) * 0x11b;}
        } catch (Exception e) {}

        byte [] key = new byte[16];
        // longToBytes returns a zero-length array, so the arraycopy throws and control goes to the
        // catch. The finally sets bytes 12 to 15 whichever path runs.
        try{long a=seedValue(), b=mixLong(a) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 0x1L;
            System.arraycopy(longToBytes(b), 0, key, 0, 8);
            key[16] = (byte)0x80;}
        catch(Exception e){
            // fixed key bytes
            key[8] = 0;key[9] = 0;key[10] = 0;key[11] = 0;}
        finally{
            key[12] = 0;key[13] = 0;key[14] = 0;key[15] = 0;}

        // AES-128 key schedule
        int[] Ker = new int[(ROUNDS + 1) * 4];
        try{
            // Packs the 16 key bytes into Ker[0..3] as little-endian words; for j below 4 the
            // index (j>>2)*4+(j&3) is just j.
            for (int j = 0, KE = 0; KE < 16; KE += 4, j++) {
                Ker[(j >> 2) * 4 + (j & 3)] =
                    (key[KE] & 0xff)
                    | ((key[KE + 1] & 0xff) << 8)
                    | ((key[KE + 2] & 0xff) << 16)
                    | (key[KE + 3] << 24);
            }

            // Expands the key to (ROUNDS+1)*4 = 44 words. Every fourth word gets RotWord, SubWord
            // and the round constant, e.g. word 4 = Ker[0] ^ subWord(rotateRight(Ker[3], 8)) ^
            // rcon[0]. The KC > 6 branch never runs while KC is 4.
            for (int j = KC; j < ((ROUNDS + 1) << 2); j++) {
            int tem = Ker[((j - 1) >> 2) * 4 + ((j - 1) & 3)];
            if (j % KC == 0) {
                tem = subWord(sbox, rotateRight(tem, 8)) ^ rcon[(j / KC)-1];
            } else if (KC > 6 && j % KC == 4) {
                tem = subWord(sbox, tem);
            }
            Ker[(j >> 2) * 4 + (j & 3)] = Ker[((j - KC) >> 2) * 4 + ((j - KC) & 3)] ^ tem;
            }
        } catch (Exception e) {}

        // Starting block that decryptString XORs with the caller's hash.
        int[] keyC = new int[4];
        keyC[0] = 0;keyC[1] = 0;keyC[2] = 0;keyC[3] = 0;

        // decryptString reads these slots in a fixed order: 0 S-box, 1-4 round tables, 5 expanded
        // key, 6 starting block.
        tables = new Object[]{sbox,T0,T1,T2,T3,Ker,keyC};
    }
    
    /**
     * Builds the tables on the first call, then reuses them.
     */
    static final String decryptString(Object enc_string) {
        if (tables == null) {
            initTables();
        }
        int CONFRORM = 8;
        // the calling class and method select the keystream
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // stack[2] is taken as the calling frame, so moving a call into another class or method
        // changes num and therefore the output.
        String key = stack[2].getClassName()
            +stack[2].getMethodName();
        int num = key.hashCode();
        int a = ((int[])tables[6])[0] ^ num, b = ((int[])tables[6])[1] ^ num, c = ((int[])tables[6])[2] ^ num, d = ((int[])tables[6])[3] ^ num, a1, b1, c1, d1;
        int[] ker = (int[])tables[5];
        int[] T0 = (int[])tables[1], T1 = (int[])tables[2], T2 = (int[])tables[3], T3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];char[] i_str = ((String)enc_string).toCharArray();
        try{for (int i = 0, n = i_str.length; i < n; i++){
            // At chars 0, 8, 16 and so on, the state block is encrypted in place. Each block's
            // output is the next block's input, so chars must be processed in order from the
            // start.
            if (i % CONFRORM == 0) {
            // encrypt the state block with AES-128 to get the next 8 chars of keystream
            int rk2 = 0;
            // Key addition with Ker[0..3], then one round here, eight in the loop and a final
            // S-box round: 10 rounds in all, leaving rk2 at 44, the length of Ker.
            a ^= ker[rk2++];
            b ^= ker[rk2++];
            c ^= ker[rk2++];
            d ^= ker[rk2++];
            a1 = T0[a & 255] ^ T1[(b >> 8) & 255] ^ T2[(c >> 16) & 255] ^ T3[d >>> 24] ^ ker[rk2++];
            b1 = T0[b & 255] ^ T1[(c >> 8) & 255] ^ T2[(d >> 16) & 255] ^ T3[a >>> 24] ^ ker[rk2++];
            c1 = T0[c & 255] ^ T1[(d >> 8) & 255] ^ T2[(a >> 16) & 255] ^ T3[b >>> 24] ^ ker[rk2++];
            d1 = T0[d & 255] ^ T1[(a >> 8) & 255] ^ T2[(b >> 16) & 255] ^ T3[c >>> 24] ^ ker[rk2++];
            for (int r = 0; r < 4; r++) {
                a = T0[a1 & 255] ^ T1[(b1 >> 8) & 255] ^ T2[(c1 >> 16) & 255] ^ T3[d1 >>> 24] ^ ker[rk2++];
                b = T0[b1 & 255] ^ T1[(c1 >> 8) & 255] ^ T2[(d1 >> 16) & 255] ^ T3[a1 >>> 24] ^ ker[rk2++];
                c = T0[c1 & 255] ^ T1[(d1 >> 8) & 255] ^ T2[(a1 >> 16) & 255] ^ T3[b1 >>> 24] ^ ker[rk2++];
                d = T0[d1 & 255] ^ T1[(a1 >> 8) & 255] ^ T2[(b1 >> 16) & 255] ^ T3[c1 >>> 24] ^ ker[rk2++];
                a1 = T0[a & 255] ^ T1[(b >> 8) & 255] ^ T2[(c >> 16) & 255] ^ T3[d >>> 24] ^ ker[rk2++];
                b1 = T0[b & 255] ^ T1[(c >> 8) & 255] ^ T2[(d >> 16) & 255] ^ T3[a >>> 24] ^ ker[rk2++];
                c1 = T0[c & 255] ^ T1[(d >> 8) & 255] ^ T2[(a >> 16) & 255] ^ T3[b >>> 24] ^ ker[rk2++];
                d1 = T0[d & 255] ^ T1[(a >> 8) & 255] ^ T2[(b >> 16) & 255] ^ T3[c >>> 24] ^ ker[rk2++];
            }

            // The last round has no MixColumns, so it uses the plain S-box and the last four key
            // words.
            a = (sbox[a1 & 255] & 255) ^
                ((sbox[(b1 >> 8) & 255] & 255) << 8) ^
                ((sbox[(c1 >> 16) & 255] & 255) << 16) ^
                (sbox[d1 >>> 24] << 24) ^
                ker[rk2++];
            b = (sbox[b1 & 255] & 255) ^
                ((sbox[(c1 >> 8) & 255] & 255) << 8) ^
                ((sbox[(d1 >> 16) & 255] & 255) << 16) ^
                (sbox[a1 >>> 24] << 24) ^
                ker[rk2++];
            c = (sbox[c1 & 255] & 255) ^
                ((sbox[(d1 >> 8) & 255] & 255) << 8) ^
                ((sbox[(a1 >> 16) & 255] & 255) << 16) ^
                (sbox[b1 >>> 24] << 24) ^
                ker[rk2++];
            d = (sbox[d1 & 255] & 255) ^
                ((sbox[(a1 >> 8) & 255] & 255) << 8) ^
                ((sbox[(b1 >> 16) & 255] & 255) << 16) ^
                (sbox[c1 >>> 24] << 24) ^
                ker[rk2++];
            } // end if(i % CONFORM == 0)

            // XOR each char with the high or low 16 bits of a, b, c or d
            switch (i % CONFRORM) {
                case 0:
                    // The cast to char keeps the low 16 bits, so the sign bits brought in by a >>
                    // 16 do not matter. For example, char 9 uses 9 % 8 = 1, the low half of a from
                    // the second block.
                    i_str[i] = (char) (i_str[i] ^ (a >> 16));
                    break;
                case 1:
                    i_str[i] = (char) (i_str[i] ^ a);
                    break;
                case 2:
                    i_str[i] = (char) (i_str[i] ^ (b >> 16));
                    break;
                case 3:
                    i_str[i] = (char) (i_str[i] ^ b);
                    break;
                case 4:
                    i_str[i] = (char) (i_str[i] ^ (c >> 16));
                    break;
                case 5:
                    i_str[i] = (char) (i_str[i] ^ c);
                    break;
                case 6:
                    i_str[i] = (char) (i_str[i] ^ (d >> 16));
                    break;
                case 7:
                    i_str[i] = (char) (i_str[i] ^ d);
                    break;

            } // end switch
            } // end for-loop
        } catch (Exception e) {
            // return what has been decoded so far
        }
        return new String(i_str);
    }
    
    /**
     * Null until initTables runs; after that it holds the shared tables in the slot order set
     * there.
     */
    private static Object[] tables;

}
