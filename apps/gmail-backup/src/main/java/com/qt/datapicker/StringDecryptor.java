/*
 * Turns an encoded string back into text by XORing each char with a keystream from a 128-bit,
 * ten-round block cipher built from lookup tables. The first decrypt call runs initTables, which
 * derives the substitution box, four round tables and the expanded round key and keeps them in the
 * shared cipherTables array for every later call. decrypt starts the cipher state from a hash of
 * the calling class and method, encrypts it once per 8 characters and feeds each output block back
 * as the next input. Only XOR touches the characters, so a call from the same method maps text to
 * its encoded form and back.
 */
package com.qt.datapicker;

/**
 * Décode les chaînes de caractères chiffrées du programme.
 */
public class StringDecryptor
{
    /**
     * Holds, in order, sbox, te0, te1, te2, te3, the expanded key and the starting block; decrypt
     * reads them by indexes 0 to 6, so this order must match initTables.
     */
    private static Object[] cipherTables;

    private static final int rotateRight(int x, int n)
    {
        // Java masks shift distances to five bits, so x << -n equals x << (32 - n); with n = 8 the
        // low byte moves to the top.
        return x >>> n | x << -n;
    }

    private static final int subWord(final byte[] sbox, final int b)
    {
        int fallback = sbox[10] << 16;
        try
        {
            // Replaces each of the four bytes of b by its sbox entry in the same position; the top
            // byte needs no mask because << 24 drops the sign-extended bits.
            return sbox[b & 0xff] & 0xff | (sbox[b >> 8 & 0xff] & 0xff) << 8 | (sbox[b >> 16 & 0xff] & 0xff) << 16
                    | sbox[b >> 24 & 0xff] << 24;
        }
        catch (Throwable e)
        {
            try
            {
                return sbox[b & 0x7f] >> 8;
            }
            catch (Throwable e1)
            {
                return fallback;
            }
        }
    }

    // renvoie toujours un tableau vide
    private static final byte[] emptyBytes(long l)
    {
        return new byte[] { };
    }

    private static final long seedFrom(long seedValue)
    {
        long result = -7260470164913393329L;
        // seedValue - seedValue is zero for every input, so the division always throws, the catch
        // always runs, and the result is the sum of the two constants whatever is passed.
        try
        {
            // division par zéro
            long quotient = seedValue / (seedValue - seedValue);
        }
        catch (Exception e)
        {
            result += 5521766539903513845L;
        }
        return result;
    }

    private static final long seedConstant()
    {
        return -6922031932046531603L;
    }

    private static final void initTables()
    {
        int[] alogTable = new int[256];
        final byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[15 * 2];
        long timeLock = Long.MAX_VALUE;

        // génération de la table des puissances dans GF(2^8)
        int ran = 1;
        // Fills alogTable with successive powers of 3 in GF(2^8) reduced by 283 (0x11B): ran ^
        // (ran * 2) multiplies by 3, giving 1, 3, 5, 15; for 128, 256 ^ 283 = 27 keeps ran within
        // 8 bits and yields 155.
        for (int i = 0; i < 256; i++)
        {
            alogTable[i] = ran;
            ran ^= ran << 1 ^ (ran >>> 7) * 283;
        }

        // Zero has no inverse, so its entry is set straight to 0x63, the affine constant applied
        // to 0.
        sbox[0] = 99;

        for (int i = 0; i < 255; i++)
        {
            int inverse = alogTable[255 - i]; // inverse multiplicatif de alogTable[i]
            // Copying the byte into bits 8 to 15 makes the right shifts below act as 8-bit
            // rotations; the byte cast keeps only the low 8 bits.
            int a = inverse | inverse << 8;
            sbox[alogTable[i]] = (byte) (a ^ (a >> 4 ^ a >> 5 ^ a >> 6 ^ a >> 7) ^ 0x63); // algo AES
        }

        // construction des tables de chiffrement par bloc
        for (int i = 0; i < 256; i++)
        {
            final int b = sbox[i] & 0xFF;
            // b2 and b3 are b times 2 and 3 in the field; te0 packs the column (b2, b, b, b3) from
            // low byte to high, so one lookup does substitution and column mixing for one byte.
            int b2 = b << 1 ^ (b >>> 7) * 283;
            int b3 = b ^ b2;
            te0[i] = b3 << 24 ^ b << 16 ^ b << 8 ^ b2;
            // As in rotateRight, >>> -8 shifts by 24, so te1, te2 and te3 are te0 rotated left by
            // 8, 16 and 24 bits, one table per byte position of the state.
            te1[i] = te0[i] << 8 | te0[i] >>> -8;
            te2[i] = te0[i] << 16 | te0[i] >>> -16;
            te3[i] = te0[i] << 24 | te0[i] >>> -24;
        }

        int rconpointer = 0;
        ran = 1;
        // Successive powers of 2 under the same reduction: 1, 2, 4, ..., 128, then 27, 54; the key
        // expansion reads entries 0 to 9.
        while (rconpointer < 30)
        {
            rcon[rconpointer] = ran;
            ran = ran << 1 ^ (ran >>> 7) * 283;
            rconpointer++;
        }

        // clé secrète (valeurs à renseigner)
        byte[] aes = new byte[16];
        try
        {
            try
            {
                // emptyBytes ignores its argument and returns a zero-length array, so asking
                // arraycopy for 8 bytes throws IndexOutOfBoundsException before the next line runs
                // and control passes to the catch block.
                System.arraycopy(emptyBytes(seedFrom(seedConstant()) ^ timeLock - System.currentTimeMillis() >> 63 & 1L),
                        0, aes, 0, 8);
                aes[16] = 0;
            }
            catch (Exception e)
            {
                aes[8] = 0;
                aes[9] = 0;
                aes[10] = 0;
                aes[11] = 0;
            }
        }
        finally
        {
            // The finally block runs whether or not the copy threw, so bytes 12 to 15 are written
            // on every path.
            aes[12] = 0;
            aes[13] = 0;
            aes[14] = 0;
            aes[15] = 0;
        }

        // On génére la clé d'encodage AES
        int kc = 4;
        int nr = kc + 6;
        int[] ket = new int[(nr + 1) << 2];
        int rkpointer = 0;
        int xor = 0;
        while (rkpointer < 16)
        {
            // Loads the 16 key bytes as four little-endian words; + binds tighter than &, so the
            // index is ((xor >> 2) * 4 + xor) & 3, which equals xor for 0 to 3.
            ket[(xor >> 2) * 4 + xor & 3] =
                    aes[rkpointer] & 0xFF
                    | (aes[rkpointer + 1] & 0xFF) << 8
                    | (aes[rkpointer + 2] & 0xFF) << 16
                    | aes[rkpointer + 3] << 24;
            rkpointer += 4;
            xor++;
        }
        xor = kc;
        int tt;
        // expansion de la clé pour tous les tours
        while (xor < (nr + 1) << 2)
        {
            // Each new word is the word kc places back XORed with the previous word; at every
            // fourth word (4, 8, ..., 40) that word is first rotated, substituted and XORed with
            // rcon[xor / 4 - 1], so word 40 uses rcon[9].
            tt = ket[(xor - 1 >> 2) * 4 + (xor - 1 & 3)];
            if (xor % kc == 0)
            {
                tt = subWord(sbox, rotateRight(tt, 8)) ^ rcon[xor / kc - 1];
            }
            else if (kc > 6 && xor % kc == 4)
            {
                tt = subWord(sbox, tt);
            }
            ket[(xor >> 2) * 4 + (xor & 3)] = ket[(xor - kc >> 2) * 4 + (xor - kc & 3)] ^ tt;
            xor++;
        }

        // vecteur initial (valeurs à renseigner)
        int[] stampo = new int[] { 0, 0, 0, 0 };
        // stampo is the starting block that decrypt XORs with the caller hash.
        cipherTables = new Object[] { sbox, te0, te1, te2, te3, ket, stampo };
    }

    static final String decrypt(final Object str)
    {
        // Tables are built on the first call and shared by every later one.
        if (cipherTables == null)
        {
            initTables();
        }

        // le flux de clé dépend de la classe et de la méthode appelantes
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 2 is taken as the caller, after getStackTrace and decrypt itself, so a string
        // decodes correctly only when called from the class and method it was encoded for; moving
        // a call into another method changes the output.
        int callerHash = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

        int[] stampo = (int[]) cipherTables[6];
        // All four state words start from the same caller hash and differ only by the words of
        // stampo.
        int hashtest = callerHash ^ stampo[0];
        int hashtest1 = callerHash ^ stampo[1];
        int hashtest2 = callerHash ^ stampo[2];
        int hashtest3 = callerHash ^ stampo[3];

        int[] ket = (int[]) cipherTables[5];
        int[] te0 = (int[]) cipherTables[1];
        int[] te1 = (int[]) cipherTables[2];
        int[] te2 = (int[]) cipherTables[3];
        int[] te3 = (int[]) cipherTables[4];
        byte[] sbox = (byte[]) cipherTables[0];

        // A non-String argument throws ClassCastException; an empty string yields an empty result
        // without running any block.
        final char[] chars = ((String) str).toCharArray();
        for (int dawo = 0; dawo < chars.length; dawo++)
        {
            // On chiffre un nouveau bloc tous les 8 caractères
            if (dawo % 8 == 0)
            {
                // Initial key mixing with round key words ket[0..3].
                int s0 = hashtest ^ ket[0];
                int s1 = hashtest1 ^ ket[1];
                int s2 = hashtest2 ^ ket[2];
                int s3 = hashtest3 ^ ket[3];
                int round;
                // Each pass does two rounds, with round = 4, 12, 20, 28, so eight rounds use
                // ket[4..35]; the round after the loop uses ket[36..39] and the final sbox-only
                // round ket[40..43], ten in all.
                for (round = 4; round < 36; round += 8)
                {
                    int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ ket[round];
                    int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ ket[round + 1];
                    int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ ket[round + 2];
                    int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ ket[round + 3];
                    s0 = te0[t0 & 0xff] ^ te1[t1 >> 8 & 0xff] ^ te2[t2 >> 16 & 0xff] ^ te3[t3 >>> 24] ^ ket[round + 4];
                    s1 = te0[t1 & 0xff] ^ te1[t2 >> 8 & 0xff] ^ te2[t3 >> 16 & 0xff] ^ te3[t0 >>> 24] ^ ket[round + 5];
                    s2 = te0[t2 & 0xff] ^ te1[t3 >> 8 & 0xff] ^ te2[t0 >> 16 & 0xff] ^ te3[t1 >>> 24] ^ ket[round + 6];
                    s3 = te0[t3 & 0xff] ^ te1[t0 >> 8 & 0xff] ^ te2[t1 >> 16 & 0xff] ^ te3[t2 >>> 24] ^ ket[round + 7];
                }
                int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ ket[round];
                int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ ket[round + 1];
                int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ ket[round + 2];
                int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ ket[round + 3];
                int last = round + 4;
                // The last round uses sbox without column mixing; its output replaces the hashtest
                // words, so the next block encrypts this block's output rather than the caller
                // hash.
                hashtest = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ ket[last];
                hashtest1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ ket[last + 1];
                hashtest2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ ket[last + 2];
                hashtest3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ ket[last + 3];
            }

            // XOR de chaque caractère avec 16 bits du bloc courant
            switch (dawo % 8)
            {
                // Each 32-bit word supplies two chars, the high 16 bits for the even position and
                // then the low 16 bits, since the char cast drops the rest; chars 0 and 1 use
                // hashtest, chars 6 and 7 use hashtest3.
                case 0:
                    chars[dawo] = (char) (hashtest >> 16 ^ chars[dawo]);
                    break;
                case 1:
                    chars[dawo] = (char) (hashtest ^ chars[dawo]);
                    break;
                case 2:
                    chars[dawo] = (char) (hashtest1 >> 16 ^ chars[dawo]);
                    break;
                case 3:
                    chars[dawo] = (char) (hashtest1 ^ chars[dawo]);
                    break;
                case 4:
                    chars[dawo] = (char) (hashtest2 >> 16 ^ chars[dawo]);
                    break;
                case 5:
                    chars[dawo] = (char) (hashtest2 ^ chars[dawo]);
                    break;
                case 6:
                    chars[dawo] = (char) (hashtest3 >> 16 ^ chars[dawo]);
                    break;
                case 7:
                    chars[dawo] = (char) (hashtest3 ^ chars[dawo]);
                    break;
            }
        }
        // The argument is untouched because toCharArray returned a copy.
        return new String(chars);
    }
}
