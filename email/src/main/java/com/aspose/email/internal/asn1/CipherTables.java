/*
 * Turns an encoded string back into text by XORing each char with a key stream built from
 * AES-style tables. On the first decryptString call, initTables builds the S-box, four round
 * tables, round constants, expanded round keys and four mask words, and stores them in the static
 * tables array that every later call reads. decryptString seeds its state from a hash of the
 * calling frame's class and method names, encrypts it through ten rounds to get 128 bits, spends
 * 16 bits per char, and encrypts the previous output again after every eight chars. The same input
 * therefore yields different text for different callers.
 */
package com.aspose.email.internal.asn1;

public class CipherTables {

    /**
     * Holds, in this index order, sBox, the four round tables, the round keys and the mask words;
     * decryptString casts each slot by position, so the order built in initTables must stay the
     * same.
     */
    private static Object[] tables;

    /**
     * Java uses only the low five bits of an int shift count, so -shift acts as 32 - shift; a
     * shift of 8 makes the left part shift by 24.
     */
    private static final int rotateRight(int value, int shift) {
        int rotated = (value >>> shift) | (value << -shift);
        
        return rotated;
    }

    /**
     * Replaces each byte of word through table while keeping its position; b3 needs no mask
     * because its sign bits shift out past bit 31.
     */
    private static final int subWord(byte[] table, int word) {
        byte b0 = table[word & 0xff];
        byte b1 = table[(word >> 8) & 0xff];
        byte b2 = table[(word >> 16) & 0xff];
        byte b3 = table[(word >> 24) & 0xff];
        
        int result = b0 & 0xff | (b1 & 0xff) << 8 | (b2 & 0xff) << 16 | b3 << 24;
        return result;
    }

    /**
     * Ignores mask and returns a zero-length array, so copying eight bytes from it throws.
     */
    private static final byte[] emptyBytes(long mask) {
        return new byte[] {};
    }

    private static final long seedDivision(long first) {
        long result = -394080154282597009L;
        try {
            // Always divides by zero
            long quotient = first / (first - first);
        } catch (Exception e) {
            // Because the division throws, this branch always runs and the returned value is the
            // sum of the two constants.
            result += -5056879501578169682L;
        }
        
        return result;
    }

    private static final long getSeedConstant() {
        return -3982649465606709481L;
    }

    /**
     * Builds every table in locals and publishes them with a single assignment to tables at the
     * end.
     */
    private static final void initTables() {
        int word;
        int i;
        int t;
        int x;
        int rcon_i;
        int rcon_Entry;
        int w;
        int last = 0;
        int[] xtimeTable = new int[256];
        byte[] sBox = new byte[256];
        int[] t0Table = new int[256];
        int[] t1Table = new int[256];
        int[] t2Table = new int[256];
        int[] t3Table = new int[256];
        int[] rcon = new int[30];
        
        t = 1;
        // Powers of 3 in GF(2^8), used to generate the sbox
        for (i = 0; i < 256; i++) {
            xtimeTable[i] = t;
            // Multiplies t by 3 in GF(2^8) as t XOR 2t, with 0x11b reducing the product when bit 7
            // was set, so xtimeTable[i] is 3 to the power i.
            t = (t ^ ((t << 1) ^ ((t >>> 7) * 0x11b)));
        }
        
        sBox[0] = 0x63;
        //Compute the sbox
        for (i = 0; i < 256 - 1; i++) {
            // xtimeTable[255 - i] is the inverse of xtimeTable[i] because 3 has order 255; the
            // shifts then apply the affine step. sBox[0] is set apart because 0 has no inverse.
            x = xtimeTable[255 - i]; ;
            x |= (x << 8);
            x ^= (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7);
            sBox[xtimeTable[i]] = (byte) (x ^ 0x63);
        }

        //Compute the rotation tables
        for (i = 0; i < 256; i++) {
            int rotationT = sBox[i] & 0xff;
            // rotationT2 is twice the S-box value and rotationT4 three times it; word packs them,
            // and t1 to t3 hold the same word rotated by 8, 16 and 24 bits.
            int rotationT2 = (rotationT << 1) ^ ((rotationT >>> 7) * 0x11b);
            int rotationT4 = rotationT2 ^ rotationT;
            word = rotationT4 << 24 ^ rotationT << 16 ^ rotationT << 8 ^ rotationT2;
            word = word & 0xffffffff;
            t0Table[i] = word;
            t1Table[i] = word << 8 | word >>> -8;
            t2Table[i] = word << 16 | word >>> -16;
            t3Table[i] = word << 24 | word >>> -24;
        }

        //Compute the round constants
        rcon_Entry = 1;
        for (i = 0; i < 30; i++) {
            rcon[i] = rcon_Entry;
            // Each round constant doubles the previous one in GF(2^8).
            rcon_Entry = (rcon_Entry << 1) ^ ((rcon_Entry >>> 7) * 0x11b);
        }

        //Build the key; the copy always fails, so the catch block fills bytes 8 to 11
        byte[] key = new byte[16];
        long seed = Long.MAX_VALUE;

        try {
            // Whatever value the argument works out to, emptyBytes ignores it, so the arraycopy
            // throws before key[16] is reached.
            System.arraycopy(emptyBytes(seedDivision(getSeedConstant()) ^ seed - System.currentTimeMillis() >> 63 & 1L),
                    0, key, 0, 8);
            key[16] = 23;
        } catch (Exception e) {
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
        } finally {
            // The finally block sets bytes 12 to 15 whether or not the copy failed.
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        
        
        //Construct from the key, the expanded round keys
        int roundCount = 10;
        // Ten rounds of four words each plus the initial key give 44 round-key words.
        int[] roundKeys = new int[(roundCount + 1) * 4];
        int nk = 4; //keySize

        // Key bytes are packed little-endian, four per word, into words 0 to 3.
        for (i = 0, t = 0; t < 16; t += 4, i++) {
            word = (key[t] & 0xff) | (key[t + 1] & 0xff) << 8 | (key[t + 2] & 0xff) << 16 | key[t + 3] << 24;
            roundKeys[(i >> 2) * 4 + (i & 3)] = word;
        }
        rcon_i = 0;
        i = nk;
        last = ((roundCount + 1) << 2);

        while (i < last) {
            w = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            
            // Every fourth word takes a rotated, S-box-substituted copy of the previous word XORed
            // with the next round constant.
            if (i % nk == 0) {
                w = subWord(sBox, rotateRight(w, 8)) ^ rcon[rcon_i++];
            } else if (nk > 6 && i % nk == 4) {
                w = subWord(sBox, w);
            }
            
            // Word i is word i - 4 XOR w.
            roundKeys[(i >> 2) * 4 + (i & 3)] = (roundKeys[(i - nk >> 2) * 4 + (i - nk & 3)]) ^ w;
            i++;
        }
        
        // These mask words are XORed with the caller hash in decryptString.
        int[] obfsucationKeys = new int[4];
        int seed1 = 0;
        int seed2 = 0;
        int seed3 = 0;
        int seed4 = 0;
        
        obfsucationKeys[0] = seed1;
        obfsucationKeys[1] = seed2;
        obfsucationKeys[2] = seed3;
        obfsucationKeys[3] = seed4;
        tables = new Object[] {sBox, t0Table, t1Table, t2Table, t3Table, roundKeys, obfsucationKeys};
    }
    
    /**
     * The argument is cast to String, so any other type throws ClassCastException, and null fails
     * at toCharArray.
     */
    static final String decryptString(Object obj) {
        if (tables == null)
            initTables();
        
        int t0 = 0;
        int t1 = 0;
        int t2 = 0;
        int t3 = 0;
        
        byte[] sBox = (byte[])tables[0];
        
        int[] t0T;
        int[] t1T;
        int[] t2T;
        int[] t3T;
        
        t0T = (int[])tables[1];
        t1T = (int[])tables[2];
        t2T = (int[])tables[3];
        t3T = (int[])tables[4];
        
        int[] rKeys = (int[])tables[5];
        
        int obs_0 = 0;
        int obs_1 = 0;
        int obs_2 = 0;
        int obs_3 = 0;
        
        StackTraceElement[] x = Thread.currentThread().getStackTrace();
        
        // The caller's class and method name select the key stream
        int hash = (x[2].getClassName() + x[2].getMethodName()).hashCode();
        int[] obsKeys = (int[])tables[6];
        // The same hash fills all four state words before the mask is applied, so callers with
        // equal hashes get the same key stream.
        obs_0 = hash ^ obsKeys[0];
        obs_1 = hash ^ obsKeys[1];
        obs_2 = hash ^ obsKeys[2];
        obs_3 = hash ^ obsKeys[3];

        char[] blob = ((String) obj).toCharArray();
        int i = 0;
        int l = 0;
        int u0 = 0;
        int u1 = 0;
        int u2 = 0;
        int u3 = 0;
        int e = 0;
        int inputMask = blob.length;
        
        // At positions 0, 8, 16 and so on, the four state words are encrypted into the next block,
        // which both supplies the key stream and becomes the input of the following block.
        for (i = 0; i < inputMask; i++) {
            if ((i % 8) == 0) {
                // Round key words 0 to 3 are XORed in before the first round.
                u0 = obs_0 ^ rKeys[0];
                u1 = obs_1 ^ rKeys[1];
                u2 = obs_2 ^ rKeys[2];
                u3 = obs_3 ^ rKeys[3];
                e = 4;
            
                // Four passes of two table rounds each give eight rounds, with e advancing four
                // words per round.
                for (l = 8; l < 40; l += 8) {
                    t0 = t0T[u0 & 0xff] ^ t1T[(u1 >> 8) & 0xff] ^ t2T[(u2 >> 16) & 0xff] ^ t3T[u3 >>> 24] ^ rKeys[e];
                    t1 = t0T[u1 & 0xff] ^ t1T[(u2 >> 8) & 0xff] ^ t2T[(u3 >> 16) & 0xff] ^ t3T[u0 >>> 24] ^ rKeys[e + 1];
                    t2 = t0T[u2 & 0xff] ^ t1T[(u3 >> 8) & 0xff] ^ t2T[(u0 >> 16) & 0xff] ^ t3T[u1 >>> 24] ^ rKeys[e + 2];
                    t3 = t0T[u3 & 0xff] ^ t1T[(u0 >> 8) & 0xff] ^ t2T[(u1 >> 16) & 0xff] ^ t3T[u2 >>> 24] ^ rKeys[e + 3];
                    e += 4;
                    
                    u0 = t0T[t0 & 0xff] ^ t1T[(t1 >> 8) & 0xff] ^ t2T[(t2 >> 16) & 0xff] ^ t3T[t3 >>> 24] ^ rKeys[e];
                    u1 = t0T[t1 & 0xff] ^ t1T[(t2 >> 8) & 0xff] ^ t2T[(t3 >> 16) & 0xff] ^ t3T[t0 >>> 24] ^ rKeys[e + 1];
                    u2 = t0T[t2 & 0xff] ^ t1T[(t3 >> 8) & 0xff] ^ t2T[(t0 >> 16) & 0xff] ^ t3T[t1 >>> 24] ^ rKeys[e + 2];
                    u3 = t0T[t3 & 0xff] ^ t1T[(t0 >> 8) & 0xff] ^ t2T[(t1 >> 16) & 0xff] ^ t3T[t2 >>> 24] ^ rKeys[e + 3];
                    e += 4;
                }

                // A ninth table round and then a last round through sBox alone, with no column
                // mixing, finish at round key words 40 to 43.
                t0 = t0T[u0 & 0xff] ^ t1T[(u1 >> 8) & 0xff] ^ t2T[(u2 >> 16) & 0xff] ^ t3T[u3 >>> 24] ^ rKeys[e];
                t1 = t0T[u1 & 0xff] ^ t1T[(u2 >> 8) & 0xff] ^ t2T[(u3 >> 16) & 0xff] ^ t3T[u0 >>> 24] ^ rKeys[e + 1];
                t2 = t0T[u2 & 0xff] ^ t1T[(u3 >> 8) & 0xff] ^ t2T[(u0 >> 16) & 0xff] ^ t3T[u1 >>> 24] ^ rKeys[e + 2];
                t3 = t0T[u3 & 0xff] ^ t1T[(u0 >> 8) & 0xff] ^ t2T[(u1 >> 16) & 0xff] ^ t3T[u2 >>> 24] ^ rKeys[e + 3];
                e += 4;

                obs_0 = (sBox[t0 & 0xff] & 0xff) ^ ((sBox[(t1 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t2 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[t3 >>> 24] << 24) ^ rKeys[e];
                obs_1 = (sBox[t1 & 0xff] & 0xff) ^ ((sBox[(t2 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t3 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[t0 >>> 24] << 24) ^ rKeys[e + 1];
                obs_2 = (sBox[t2 & 0xff] & 0xff) ^ ((sBox[(t3 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t0 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[t1 >>> 24] << 24) ^ rKeys[e + 2];
                obs_3 = (sBox[t3 & 0xff] & 0xff) ^ ((sBox[(t0 >> 8) & 0xff] & 0xff) << 8) ^ ((sBox[(t1 >> 16) & 0xff] & 0xff) << 16) ^ (sBox[t2 >>> 24] << 24) ^ rKeys[e + 3];
            }
            
            // Each state word supplies two chars: its high 16 bits for the even position and its
            // low 16 bits for the odd one, so for i = 5 the low half of obs_2 is used.
            switch (i % 8) {
                case 0:
                    blob[i] = (char)(obs_0 >> 16 ^ blob[i]);
                    break;
                case 1:
                    blob[i] = (char)(obs_0 ^ blob[i]);
                    break;
                case 2:
                    blob[i] = (char)(obs_1 >> 16 ^ blob[i]);
                    break;
                case 3:
                    blob[i] = (char)(obs_1 ^ blob[i]);
                    break;
                case 4:
                    blob[i] = (char)(obs_2 >> 16 ^ blob[i]);
                    break;
                case 5:
                    blob[i] = (char)(obs_2 ^ blob[i]);
                    break;
                case 6:
                    blob[i] = (char)(obs_3 >> 16 ^ blob[i]);
                    break;
                case 7:
                    blob[i] = (char)(obs_3 ^ blob[i]);
                    break;
            }
        }

        // The result is a new string; XOR with the same caller's key stream would restore the
        // input.
        obj = new String(blob);
        return ((String) obj);
    }
}
