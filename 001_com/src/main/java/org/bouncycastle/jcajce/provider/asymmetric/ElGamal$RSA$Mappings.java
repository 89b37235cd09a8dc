/*
 * Turns encoded strings back into text with a stream cipher built on AES-style tables. initTables
 * computes an S-box, four round tables, round constants and a 44-word expanded key, and stores
 * them in the shared tables array. decrypt fills that array on its first call. It then encrypts a
 * block seeded from the caller's class and method name and XORs the output into the characters,
 * eight at a time. Because the step is an XOR, applying it twice for the same caller gives back
 * the input.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class ElGamal$RSA$Mappings
{
    /**
     * Holds, in order, the S-box, round tables T0 to T3, the expanded key words and the four-word
     * starting block; it stays null until initTables runs.
     */
    private static Object[] tables;

    /**
     * Since 0>>24 is 0, the first branch is taken: a right rotation where value << -bit relies on
     * Java masking shift counts to 5 bits, so -8 acts as 24.
     */
    private static final int rotateRight(int value, int bit)
    {
        return (0>>24) == 0? (value >>> bit) | (value << -bit)
        :
            (0>>24) == 1 ? 0 + 0
        :(0>>24) == 2 ? 0 + 0
        :(0>>24) == 3 ? value + (0>>24)
        : 0;
    }

    /**
     * Replaces each of the four bytes of value by its S-box entry and keeps byte positions; the
     * top byte needs no mask because shifting it by 24 discards its sign bits.
     */
    private static final int subWord(byte[] sbx, int value)
    {
        int fallback = sbx[10] << 16;
        try
        {
            return (sbx[(value >>  0) & 0xFF] & 0xFF) |
                  ((sbx[(value >>  8) & 0xFF] & 0xFF) << 8) |
                  ((sbx[(value >> 16) & 0xFF] & 0xFF) << 16) |
                  (sbx[(value >> 24) & 0xFF] << 24);
        }
        catch(Throwable t)
        {
            try
            {
                return sbx[value & 0x7F] >> 8;
            }
            catch(Throwable t2)
            {
            }
        }

        return fallback;
    }

    private static final byte[] longToBytes(long v)
    {
        return new byte[]{ };
    }

    private static final long mixSeed(long seed)
    {
        long mixed = -3487551870874760782L;
        try
        {
            // the divisor is always zero, so the catch branch runs
            long quotient = seed / (seed - seed);
        }
        catch(Exception e)
        {
            mixed += -2697812801043767314L;
        }

        return mixed;
    }

    private static final long seedConstant()
    {
        return -8104800808926480297L;
    }

    /**
     * Builds every table decrypt needs and publishes them in one assignment at the end.
     */
    private static final void initTables()
    {
        int[] powTable = new int[256];
        byte[] sbx = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];

        long mask = Long.MAX_VALUE;

        // powTable[i] is 3 to the power i in GF(2^8): temp ^ (temp << 1) multiplies by 3, and the
        // 283 term clears bit 8 when it is set. Example: 1, 3, 5, 15, 17.
        int temp = 1;
        for (int i = 0; i < 256; i++)
        {
            powTable[i] = temp;
            temp = temp ^ (temp << 1) ^ ((temp >>> 7)  * 283/*0x11b*/);
        }
        // Zero has no inverse, so its entry is set directly to the affine constant.
        sbx[0] = 99;

        try
        {
            // powTable[255 - i] is the inverse of powTable[i]; duplicating it into 16 bits lets
            // the right shifts act as 8-bit rotations for the affine transform.
            for (int i = 0; i < 255; i++)
            {
                int powI = powTable[255 - i];
                powI |= powI << 8;
                sbx[powTable[i]] = (byte)((powI ^ (powI >> 4) ^ (powI >> 5) ^ (powI >> 6) ^ (powI >> 7)) ^ 99);
            }

            for (int i = 0; i < 256; i++)
            {
                int s = sbx[i] & 0xFF;
                int xS = ((s << 1)  ^ ((s >>> 7)  * 283/*0x11b*/));
                // Packs the MixColumns column for s, from low byte to high: 2s, s, s, 3s, where xS
                // is 2s reduced by the polynomial; T1 to T3 are its left rotations by 8, 16 and
                // 24.
                int t0_i = ((s ^ xS) << 24) ^ (s << 16) ^ (s << 8) ^ xS;
                t0[i] = t0_i;
                t1[i] = (t0_i << 8) | (t0_i >>> 32 - 8);
                t2[i] = (t0_i << 16) | (t0_i >>> 32 - 16);
                t3[i] = (t0_i << 24) | (t0_i >>> 32 - 24);
            }

            temp = 1;
            // Successive doublings in GF(2^8), giving 1, 2, 4, ..., 128, 27, 54; the key expansion
            // reads only the first ten.
            for (int i = 0; i < 30; i++)
            {
                rcon[i] = temp;
                temp = (temp << 1) ^ ((temp >>> 7) * 283/*0x11b*/);
            }
        }
        catch(Exception gfe)
        {

        }

        byte[] keyR1 = new byte[16];
        try
        {
            try
            {
                // copying from the empty array always fails, so the catch branch fills bytes 8 to 11
                System.arraycopy(longToBytes(mixSeed(seedConstant()) ^ ((mask - System.currentTimeMillis()) >> 63 & 1L)), 0, keyR1, 0, 8);
                keyR1[16] = (byte)87;
            }
            catch(Exception e)
            {
                keyR1[8]  = (byte)0x8f;
                keyR1[9]  = (byte)0x85;
                keyR1[10] = (byte)0xf6;
                keyR1[11] = (byte)0x9a;
            }
        }
        finally
        {
            keyR1[12] = (byte)0xf8;
            keyR1[13] = (byte)0xa3;
            keyR1[14] = (byte)120;
            keyR1[15] = (byte)87;
        }

        // Four key words and ten rounds give (10 + 1) * 4 = 44 expanded words.
        int kC = 4;
        int keyS = kC + 6;
        int[] rm_keys2 = new int[(keyS + 1) * 4];

        int c = 0;
        try
        {
            // Loads the key as four little-endian words; (c >> 2) * 4 + (c & 3) equals c.
            for (int ii = 0; ii < 16; ii += 4, c++) { rm_keys2[(c >> 2)  * 4 + (c & 3) ] = (keyR1[ii + 0]&0xFF) | ((keyR1[ii + 1]&0xFF) << 8) | ((keyR1[ii + 2]&0xFF) << 16) | (keyR1[ii + 3] << 24); }
        }
        catch (Exception e)
        {

        }

        try
        {
            // Word nK is word nK-4 XOR the previous word. Every fourth word first has that
            // previous word rotated, substituted and XORed with rcon[nK/4 - 1]. The kC > 6 branch
            // never runs, because kC is 4.
            int ii = (keyS + 1) << 2;
            for (int nK = kC; nK < ii; nK++) {  int t_ = rm_keys2[((nK - 1) >> 2) * 4 + ((nK - 1) & 3)] ;  if (nK % kC == 0) {  t_  = subWord(sbx, rotateRight(t_ , 8))  ^ rcon[(nK / kC)-1];  }  else
                if (kC > 6 && (nK % kC == 4)) {  t_  = subWord(sbx, t_ ); }  rm_keys2[(nK >> 2)  * 4 + (nK & 3)] = rm_keys2[((nK - kC) >> 2) * 4 + ((nK - kC) & 3)]  ^ t_; }
        }
        catch (Exception e)
        {

        }

        // Index 6 holds the constant block that decrypt XORs with the caller hash.
        tables = new Object[] {sbx, t0, t1, t2, t3, rm_keys2, new int[]{-1299962413, -1972169727, -1762034761, -1594869966}};
    }

    /**
     * XORs each character with 16 bits of key stream, so the same call both encodes and decodes
     * for a given caller; string must be a String.
     */
    static final String decrypt(Object string)
    {
        if (tables == null)
        {
            initTables();
        }

        // the key stream depends on the calling class and method
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Element 2 is taken as the frame that called decrypt, above getStackTrace and decrypt
        // itself; moving a call into another method or class changes hash and so the output.
        int hash = (stackTraceElements[2].getClassName() + stackTraceElements[2].getMethodName()).hashCode();
        int[] rm_k = ((int[])tables[6]);
        // The starting block is the four constants, each XORed with the same hash.
        int c =
                hash ^ rm_k[0], cc =
                hash ^ rm_k[1], ccc =
                hash ^ rm_k[2], cccc =
                hash ^ rm_k[3];
        int[] rm_keys2 = ((int[])tables[5]);
        int[] T0 = ((int[])tables[1]);
        int[] T1 = ((int[])tables[2]);
        int[] T2 = ((int[])tables[3]);
        int[] T3 = ((int[])tables[4]);
        byte[] SBX = ((byte[])tables[0]);

        char[] chars = ((String)string).toCharArray();
        try
        {
            for (int i = 0, l = chars.length; i < l; i++)
            {
                // Every eighth character, a new block is made by encrypting the previous output
                // block, so blocks chain as in output feedback mode.
                if (i % 8 == 0)
                {
                    // Initial key whitening with expanded words 0 to 3.
                    int state0 = c ^ rm_keys2[0];
                    int state1 = cc ^ rm_keys2[1];
                    int state2 = ccc ^ rm_keys2[2];
                    int state3 = cccc ^ rm_keys2[3];
                    int k, kk, kkk, k_kkk, x;

                    // Each pass does two table rounds with keys x to x+7, and the passes at x = 4,
                    // 12, 20 and 28 cover rounds 1 to 8.
                    for (x = 4; x < 36; x += 8)
                    {
                        k = T0[state0 & 0xFF]
                                ^   T1[(state1 >> 8) & 0xFF]
                                ^   T2[(state2 >> 16) & 0xFF]
                                ^   T3[state3 >>> 24]  ^ rm_keys2[x];

                        kk = T0[state1 & 0xFF]
                                ^   T1[(state2 >> 8) & 0xFF]
                                ^   T2[(state3 >> 16) & 0xFF]
                                ^   T3[state0 >>> 24]  ^ rm_keys2[x + 1];

                        kkk = T0[state2 & 0xFF]
                                ^   T1[(state3 >> 8) & 0xFF]
                                ^   T2[(state0 >> 16) & 0xFF]
                                ^   T3[state1 >>> 24]  ^ rm_keys2[x + 2];

                        k_kkk = T0[state3 & 0xFF]
                                ^   T1[(state0 >> 8) & 0xFF]
                                ^   T2[(state1 >> 16) & 0xFF]
                                ^   T3[state2 >>> 24]  ^ rm_keys2[x + 3];

                        state0 = T0[k & 0xFF]
                                ^   T1[(kk >> 8) & 0xFF]
                                ^   T2[(kkk >> 16) & 0xFF]
                                ^   T3[k_kkk >>> 24]  ^ rm_keys2[x + 4];

                        state1 = T0[kk & 0xFF]
                                ^   T1[(kkk >> 8) & 0xFF]
                                ^   T2[(k_kkk >> 16) & 0xFF]
                                ^   T3[k >>> 24]  ^ rm_keys2[x + 5];

                        state2 = T0[kkk & 0xFF]
                                ^   T1[(k_kkk >> 8) & 0xFF]
                                ^   T2[(k >> 16) & 0xFF]
                                ^   T3[kk >>> 24]  ^ rm_keys2[x + 6];

                        state3 = T0[k_kkk & 0xFF]
                                ^   T1[(k >> 8) & 0xFF]
                                ^   T2[(kk >> 16) & 0xFF]
                                ^   T3[kkk >>> 24]  ^ rm_keys2[x + 7];
                    }

                    // Round 9, with x left at 36 by the loop.
                    k = T0[state0 & 0xFF]
                            ^   T1[(state1 >> 8) & 0xFF]
                            ^   T2[(state2 >> 16) & 0xFF]
                            ^   T3[state3 >>> 24]  ^ rm_keys2[x];

                    kk = T0[state1 & 0xFF]
                            ^   T1[(state2 >> 8) & 0xFF]
                            ^   T2[(state3 >> 16) & 0xFF]
                            ^   T3[state0 >>> 24]  ^ rm_keys2[x + 1];

                    kkk = T0[state2 & 0xFF]
                            ^   T1[(state3 >> 8) & 0xFF]
                            ^   T2[(state0 >> 16) & 0xFF]
                            ^   T3[state1 >>> 24]  ^ rm_keys2[x + 2];

                    k_kkk = T0[state3 & 0xFF]
                            ^   T1[(state0 >> 8) & 0xFF]
                            ^   T2[(state1 >> 16) & 0xFF]
                            ^   T3[state2 >>> 24]  ^ rm_keys2[x + 3];

                    // Moves to words 40 to 43 for the last round, which uses the plain S-box
                    // because it has no MixColumns step.
                    x += 4;

                    c = (SBX[k & 0xFF] & 0xFF)
                            ^ ((SBX[(kk >> 8) & 0xFF] & 0xFF) << 8)
                            ^ ((SBX[(kkk >> 16) & 0xFF] & 0xFF) << 16)
                            ^ (SBX[k_kkk >>> 24] << 24) ^ rm_keys2[x + 0];

                    cc = (SBX[kk & 0xFF] & 0xFF)
                            ^ ((SBX[(kkk >> 8) & 0xFF] & 0xFF) << 8)
                            ^ ((SBX[(k_kkk >> 16) & 0xFF] & 0xFF) << 16)
                            ^ (SBX[k >>> 24] << 24) ^ rm_keys2[x + 1];

                    ccc = (SBX[kkk & 0xFF] & 0xFF)
                            ^ ((SBX[(k_kkk >> 8) & 0xFF] & 0xFF) << 8)
                            ^ ((SBX[(k >> 16) & 0xFF] & 0xFF) << 16)
                            ^ (SBX[kk >>> 24] << 24) ^ rm_keys2[x + 2];

                    cccc = (SBX[k_kkk & 0xFF] & 0xFF)
                            ^ ((SBX[(k >> 8) & 0xFF] & 0xFF) << 8)
                            ^ ((SBX[(kk >> 16) & 0xFF] & 0xFF) << 16)
                            ^ (SBX[kkk >>> 24] << 24) ^ rm_keys2[x + 3];
                }

                // Each 32-bit word yields two characters, high half first. Example: i = 9 is slot
                // 1 of the second block, so it XORs with the low 16 bits of the new c.
                try{ switch(i % 8){ 
                    case 0: chars[i] = (char)(chars[i] ^ (c >> 16)); break; 
                    case 1: chars[i] = (char)(chars[i] ^ (c       )); break; 
                    case 2: chars[i] = (char)(chars[i] ^ (cc >> 16)); break; 
                    case 3: chars[i] = (char)(chars[i] ^ (cc       )); break;
                    case 4: chars[i] = (char)(chars[i] ^ (ccc >> 16)); break; 
                    case 5: chars[i] = (char)(chars[i] ^ (ccc      )); break; 
                    case 6: chars[i] = (char)(chars[i] ^ (cccc >> 16)); break; 
                    case 7: chars[i] = (char)(chars[i] ^ (cccc     )); break;  } } catch(Exception e_e){ }
            }
        }
        catch(Exception t)
        {
        }

        return new String(chars);
    }
}
