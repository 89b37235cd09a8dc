/*
 * Builds, on first use, the tables and round keys of an AES-128-style block cipher, and uses them
 * to turn a string back into its plain form char by char. decrypt seeds a 128-bit state from the
 * hash of the calling class and method name mixed with salt words. It encrypts that state to
 * produce 16 bytes of keystream for every eight chars and feeds each result back in as the next
 * state. All tables live in one static array that initTables fills lazily and decrypt reads by
 * fixed position, so the order of entries there and the indices used in decrypt must stay in step.
 */
package com.aspose.email.internal.encoding;

public class StringCipher {

    /**
     * Java masks shift distances to five bits, so x << -n is x << (32 - n) and the two halves form
     * a 32-bit rotation; rotateRight(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateRight(int x, int n) {
        return (x >>> n) | (x << (-n ));
    }

    /**
     * Substitutes each of the four bytes of w through sbox and keeps each byte in its position;
     * the top byte needs no mask because shifting it left by 24 discards its sign bits.
     */
    private static final int subWord(byte[] sbox, int w) {
        return sbox[w & 255] & 255 | (sbox[w >> 8 & 255] & 255) << 8 | (sbox[w >> 16 & 255] & 255) << 16 | sbox[w >> 24 & 255] << 24;
    }

    private static final byte[] emptyBytes(long l) {
        return new byte[0];
    }

    private static final long mixLong(long l) {
        long result = -8885864185642524035L;
        try {
            long quotient = l / (l - l);
        } catch (Exception e) {
            // the division by zero always ends up here
            result += 2964782679842580183L;
        }
        return result;
    }

    private static final long seedValue() {
        return 855115149221760767L;
    }

    /**
     * Holds, in order, sbox, the four T-tables, the expanded round keys and the salt words; it is
     * null until initTables runs.
     */
    private static Object[] tables = null;

    private static final void initTables() {

        int i = 0;
        int j = 0;
        int k = 0;
        int n = 0;

        int[] iPow = new int[256];
        byte[] sbox = new byte[256];
        int[] Te0 = new int[256];
        int[] Te1 = new int[256];
        int[] Te2 = new int[256];
        int[] Te3 = new int[256];
        int[] rcon = new int[30];

        // Rijndael S-Box Substitution
        n = 1;
        for (i = 0; i < 256; i++) {
            iPow[i] = n;
            // Multiplies n by 3 in GF(2^8) as n ^ 2n, where (n >>> 7) * 0x11B clears the overflow
            // bit and reduces by the field polynomial; starting at 1 the sequence runs 1, 3, 5,
            // 15.
            n ^= (n << 1) ^ ((n >>> 7) * 0x11B);
        }
        // Zero has no inverse, so its entry is set directly to the affine constant.
        sbox[0] = 0x63;
        for (i = 0; i < 0xFF; i++) {
            // iPow[255 - i] is the multiplicative inverse of iPow[i], because the powers of 3
            // repeat every 255 steps.
            n = iPow[0xFF - i];
            // Doubling the byte into 16 bits lets the right shifts act as 8-bit rotations, and the
            // cast to byte keeps only the low 8 bits of the affine result.
            n |= n << 8;
            n ^= (n >> 4) ^ (n >> 5) ^ (n >> 6) ^ (n >> 7);
            sbox[iPow[i]] = (byte) (0x63 ^ n);
        }
        // Rijndael Table
        for (i = 0; i < 256; i++) {
            k = sbox[i] & 0xFF;
            // j is the S-box value times 2 in the field; each word packs 3s, s, s and 2s, so Te0
            // combines substitution with one column of the mixing step, and Te1 to Te3 hold the
            // same word rotated left by 8, 16 and 24 bits.
            j = (k << 1) ^ ((k >>> 7) * 0x11B);
            n = (k ^ j) << 24 | k << 16 | k << 8 | j;
            Te0[i] = n;
            Te1[i] = (n << 8) | (n >>> 24);
            Te2[i] = (n << 16) | (n >>> 16);
            Te3[i] = (n << 24) | (n >>> 8);
        }
        // RCon
        n = 0x01;
        // Round constants are successive doublings in GF(2^8) starting at 1; key expansion reads
        // only the first ten.
        for (i = 0; i < 30; i++) {
            rcon[i] = n;
            n = (n << 1) ^ ((n >>> 7) * 0x11B);
        }

        //key (placeholder bytes; the first eight stay zero because the copy always fails)
        byte[] keyArray = new byte[16];
        try {
            System.arraycopy(emptyBytes(mixLong(seedValue()) ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L)), 0, keyArray, 0, 8);
            keyArray[16] = -1;
        } catch (Exception e) {
            keyArray[8] = 0;
            keyArray[9] = 0;
            keyArray[10] = 0;
            keyArray[11] = 0;
        } finally {
            keyArray[12] = 0;
            keyArray[13] = 0;
            keyArray[14] = 0;
            keyArray[15] = 0;
        }

        //subKey

        int BLOCK_SIZE = 16;
        // Ten rounds on four-word blocks need 44 round-key words, matching the subKeys reads from
        // 0 to 43 in decrypt.
        int NR = 10;
        int TE_SIZE = BLOCK_SIZE / 4;
        int[] subKeys = new int[TE_SIZE * (NR + 1)];

        // Packs the 16 key bytes into four little-endian words; (i >> 2) * 4 + (i & 3) is simply
        // i.
        for (i = 0, j = 0; j < BLOCK_SIZE;) {
            n = (keyArray[j] & 0xFF) | ((keyArray[j + 1] & 0xFF) << 8) | ((keyArray[j + 2] & 0xFF) << 16) | (keyArray[j + 3] << 24);
            int ix = (i >> 2);
            int iy = i & 3;
            subKeys[ix * 4 + iy] = n;
            j += 4;
            i++;
        }

        k = TE_SIZE * (NR + 1);
        for (i = TE_SIZE; i < k; i++) {
            int prevK = subKeys[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
            // Every fourth word takes the previous word rotated by one byte, substituted and xored
            // with a round constant, as in AES key expansion; word 4 uses rcon[0] and word 8 uses
            // rcon[1].
            if ((i % TE_SIZE) == 0) {
                prevK = subWord(sbox, rotateRight(prevK, 8)) ^ rcon[i / TE_SIZE - 1];
            } else if ((TE_SIZE > 6) && ((i % TE_SIZE) == 4)) {
                prevK = subWord(sbox, prevK);
            }

            // Each new word is the word four places back xored with the adjusted previous word.
            subKeys[(i >> 2) * 4 + (i & 3)] = subKeys[((i - TE_SIZE) >> 2) * 4 + ((i - TE_SIZE) & 3)] ^ prevK;
        }

        //salt (placeholder values)
        int[] saltArray = new int[4];
        saltArray[0] = 0;
        saltArray[1] = 0;
        saltArray[2] = 0;
        saltArray[3] = 0;

        tables = new Object[]{sbox, Te0, Te1, Te2, Te3, subKeys, saltArray};
    }


    /**
     * A null or non-String aValue fails before the try block is reached; the input string is left
     * unchanged because toCharArray works on a new array.
     */
    static final String decrypt(Object aValue) {
        int i = 0;
        int j = 0;
        int k = 0;
        int r = 0;
        int n = 0;

        if (tables == null) {
            initTables();
        }

        int s0, s1, s2, s3;

        //------------ initialize ------------
        // hash of the calling class and method name
        int methodHash = (Thread.currentThread().getStackTrace()[2].getClassName() + Thread.currentThread().getStackTrace()[2].getMethodName()).hashCode();
        // apply salt value
        int saltValue = methodHash;

        int[] saltArray = (int[]) ((Object[]) tables)[6];
        // All four state words start from the same hash, each xored with its own salt word.
        s0 = saltValue ^ saltArray[0];
        s1 = saltValue ^ saltArray[1];
        s2 = saltValue ^ saltArray[2];
        s3 = saltValue ^ saltArray[3];

        // get crypto tables
        int[] subKeys = (int[]) ((Object[]) tables)[5];
        int[] Te0 = (int[]) ((Object[]) tables)[1];
        int[] Te1 = (int[]) ((Object[]) tables)[2];
        int[] Te2 = (int[]) ((Object[]) tables)[3];
        int[] Te3 = (int[]) ((Object[]) tables)[4];
        byte[] sbox = (byte[]) ((Object[]) tables)[0];

        //------------ convert string to char array ------------
        char[] aToDecrypt = ((String) aValue).toCharArray();
        try {
            // decrypt value
            for (i = 0, k = aToDecrypt.length; i < k; ++i) {
                // Eight chars use the 128 bits of one block at 16 bits each, so a new block is
                // computed at every multiple of eight.
                j = i & 0x07;
                if (j == 0) {
                    int t0, t1, t2, t3;
                    int tmp0, tmp1, tmp2, tmp3;

                    // Initial whitening uses round key 0; each loop pass then does two T-table
                    // rounds with keys at r and n, so four passes cover rounds 1 to 8 and leave r
                    // at 36.
                    t0 = s0 ^ subKeys[0];
                    t1 = s1 ^ subKeys[1];
                    t2 = s2 ^ subKeys[2];
                    t3 = s3 ^ subKeys[3];

                    for (r = 4; r < 36; ) {
                        n = r + 4;
                        // The top byte is taken with >>> so the index stays in 0..255, while the
                        // other bytes are masked with 0xFF.
                        tmp0 = Te0[t0 & 0xFF] ^ Te1[(t1 >> 8) & 0xFF] ^ Te2[(t2 >> 16) & 0xFF] ^ Te3[t3 >>> 24] ^ subKeys[r];
                        tmp1 = Te0[t1 & 0xFF] ^ Te1[(t2 >> 8) & 0xFF] ^ Te2[(t3 >> 16) & 0xFF] ^ Te3[t0 >>> 24] ^ subKeys[r + 1];
                        tmp2 = Te0[t2 & 0xFF] ^ Te1[(t3 >> 8) & 0xFF] ^ Te2[(t0 >> 16) & 0xFF] ^ Te3[t1 >>> 24] ^ subKeys[r + 2];
                        tmp3 = Te0[t3 & 0xFF] ^ Te1[(t0 >> 8) & 0xFF] ^ Te2[(t1 >> 16) & 0xFF] ^ Te3[t2 >>> 24] ^ subKeys[r + 3];

                        r = n + 4;
                        t0 = Te0[tmp0 & 0xFF] ^ Te1[(tmp1 >> 8) & 0xFF] ^ Te2[(tmp2 >> 16) & 0xFF] ^ Te3[tmp3 >>> 24] ^ subKeys[n];
                        t1 = Te0[tmp1 & 0xFF] ^ Te1[(tmp2 >> 8) & 0xFF] ^ Te2[(tmp3 >> 16) & 0xFF] ^ Te3[tmp0 >>> 24] ^ subKeys[n + 1];
                        t2 = Te0[tmp2 & 0xFF] ^ Te1[(tmp3 >> 8) & 0xFF] ^ Te2[(tmp0 >> 16) & 0xFF] ^ Te3[tmp1 >>> 24] ^ subKeys[n + 2];
                        t3 = Te0[tmp3 & 0xFF] ^ Te1[(tmp0 >> 8) & 0xFF] ^ Te2[(tmp1 >> 16) & 0xFF] ^ Te3[tmp2 >>> 24] ^ subKeys[n + 3];
                    }
                    // Round 9 uses keys 36 to 39; the final round below uses only the S-box, with
                    // no column mixing, and keys 40 to 43.
                    tmp0 = Te0[t0 & 0xFF] ^ Te1[(t1 >> 8) & 0xFF] ^ Te2[(t2 >> 16) & 0xFF] ^ Te3[t3 >>> 24] ^ subKeys[r];
                    tmp1 = Te0[t1 & 0xFF] ^ Te1[(t2 >> 8) & 0xFF] ^ Te2[(t3 >> 16) & 0xFF] ^ Te3[t0 >>> 24] ^ subKeys[r + 1];
                    tmp2 = Te0[t2 & 0xFF] ^ Te1[(t3 >> 8) & 0xFF] ^ Te2[(t0 >> 16) & 0xFF] ^ Te3[t1 >>> 24] ^ subKeys[r + 2];
                    tmp3 = Te0[t3 & 0xFF] ^ Te1[(t0 >> 8) & 0xFF] ^ Te2[(t1 >> 16) & 0xFF] ^ Te3[t2 >>> 24] ^ subKeys[r + 3];
                    n = r + 4;

                    // The result replaces the state, so the next block encrypts this output rather
                    // than the seed, giving an output-feedback keystream.
                    s0 = ((sbox[tmp0 & 0xFF] & 0xFF) ^ ((sbox[(tmp1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(tmp2 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[tmp3 >>> 24] << 24)) ^ subKeys[n + 0];
                    s1 = ((sbox[tmp1 & 0xFF] & 0xFF) ^ ((sbox[(tmp2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(tmp3 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[tmp0 >>> 24] << 24)) ^ subKeys[n + 1];
                    s2 = ((sbox[tmp2 & 0xFF] & 0xFF) ^ ((sbox[(tmp3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(tmp0 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[tmp1 >>> 24] << 24)) ^ subKeys[n + 2];
                    s3 = ((sbox[tmp3 & 0xFF] & 0xFF) ^ ((sbox[(tmp0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((sbox[(tmp1 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[tmp2 >>> 24] << 24)) ^ subKeys[n + 3];
                }
                // Even positions take the high 16 bits of a state word and odd positions the low
                // 16 bits, which the char cast keeps; for i = 9, j is 1 and the char is xored with
                // the low half of s0 from the second block.
                switch (j) {
                    case 0x00:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s0 >> 0x10)));
                        break;
                    case 0x01:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s0)));
                        break;
                    case 0x02:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s1 >> 0x10)));
                        break;
                    case 0x03:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s1)));
                        break;
                    case 0x04:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s2 >> 0x10)));
                        break;
                    case 0x05:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s2)));
                        break;
                    case 0x06:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s3 >> 0x10)));
                        break;
                    case 0x07:
                        aToDecrypt[i] = (char) (((aToDecrypt[i]) ^ (s3)));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // keep whatever was decrypted so far
        }
        return new String(aToDecrypt);
    }

}
