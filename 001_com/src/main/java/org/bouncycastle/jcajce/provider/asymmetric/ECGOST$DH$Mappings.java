/*
 * Builds AES-128 lookup tables and an expanded key once, then turns a string into another of equal
 * length by XORing each char with a keystream. initTables fills the shared static tables array,
 * and decrypt reads it back by position: sbox at 0, the four round tables at 1 to 4, round keys at
 * 5 and the base block at 6. decrypt seeds its block from a hash of the calling class and method
 * names, so the same text can give different output for different callers. Because XOR undoes
 * itself, passing the result through decrypt again from the same caller restores the text.
 */
package org.bouncycastle.jcajce.provider.asymmetric;

public class ECGOST$DH$Mappings
{
    // sbox, four round tables, expanded round keys and the base block
    private static Object[] tables;
    
    /**
     * A negative shift count works because Java masks int shift counts to five bits, so -distance
     * acts as 32 - distance.
     */
    private static final int rotateRight(final int value, final int distance) {
        return value >>> distance | value << -distance;
    }
    
    /**
     * Applies the S-box to each byte of a little-endian packed word; the top byte needs no mask
     * because shifting left by 24 drops its sign-extended bits.
     */
    private static final int subWord(final byte[] sbox, final int word) {
        return (sbox[word & 0xFF] & 0xFF) | (sbox[(word >> 8) & 0xFF] & 0xFF) << 8 | (sbox[(word >> 16) & 0xFF] & 0xFF) << 16 | sbox[(word >> 24) & 0xFF] << 24;
    }
    
    private static final byte[] toBytes(final long value) {
        return new byte[] {};
    }
    
    /**
     * The division throws ArithmeticException, so the result is the sum of the two constants.
     */
    private static final long mixLong(final long value) {
        long result = 1959169720271106424L;
        try {
            // the divisor is always zero
            final long quotient = value / (value - value);
        } catch (Exception e) {
            result += 1383944141036335131L;
        }
        return result;
    }
    
    private static final long seed() {
        return -3549458255482111827L;
    }
    
    // Builds the AES tables and expands the embedded key
    private static final void initTables() {
        // powers holds successive powers of 3 in GF(2^8), reduced by the AES polynomial 283
        // (0x11B): 1, 3, 5, 15 and so on.
        final int[] powers = new int[256];
        final byte[] sbox = new byte[256];
        final int[] t0 = new int[256];
        final int[] t1 = new int[256];
        final int[] t2 = new int[256];
        final int[] t3 = new int[256];
        final int[] rcon = new int[30];
        final long maxValue = Long.MAX_VALUE;
        int power = 1;
        for (int i = 0; i < 256; ++i) {
            powers[i] = power;
            // Multiplies by 3 as x ^ 2x, folding in the reduction whenever the top bit shifts out.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to the affine constant 0x63.
        sbox[0] = 99;
        for (int i = 0; i < 255; ++i) {
            // The powers cycle with period 255, so the inverse of powers[i] is powers[255 - i].
            final int inverse = powers[255 - i];
            // Doubling the byte into 16 bits lets the right shifts by 4 to 7 act as left rotations
            // of the byte by 4 down to 1, giving the AES affine transform.
            final int doubled = inverse | inverse << 8;
            sbox[powers[i]] = (byte)(doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        for (int i = 0; i < 256; ++i) {
            final int s = sbox[i] & 0xFF;
            // This is 2s; XOR with 283 clears the ninth bit whenever s has its top bit set, so the
            // value stays within eight bits.
            final int s2 = s << 1 ^ (s >>> 7) * 283;
            // Packs the MixColumns multiples 2s, s, s, 3s from the low byte up; t1 to t3 hold the
            // same column rotated left by 8, 16 and 24 bits.
            final int column = ((s ^ s2) << 24 ^ s << 16 ^ s << 8 ^ s2) & 0xFFFFFFFF;
            t0[i] = column;
            t1[i] = (column << 8 | column >>> -8);
            t2[i] = (column << 16 | column >>> -16);
            t3[i] = (column << 24 | column >>> -24);
        }
        int roundConstant = 1;
        // Powers of 2 for the key schedule: 1, 2, 4, up to 128, then 256 ^ 283 = 27; a four-word
        // key reads only the first ten.
        for (int i = 0; i < 30; ++i) {
            rcon[i] = roundConstant;
            roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
        }
        final byte[] key = new byte[16];
        try {
            // toBytes yields no bytes, so the copy always fails
            System.arraycopy(toBytes(mixLong(seed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
            key[16] = 0;
        } catch (Exception e) {
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
        } finally {
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // Four key words give 10 rounds and (10 + 1) * 4 = 44 round-key words.
        final int keyWords = 4;
        final int rounds = keyWords + 6;
        final int[] roundKeys = new int[(rounds + 1) * 4];
        try {
            int index = 0;
            for (int offset = 0; offset < 16; offset += 4) {
                // Packs four key bytes little-endian; for index 0 to 3 the mask leaves the slot
                // equal to index.
                roundKeys[(index >> 2) * 4 + index & 3] = key[offset] & 0xFF | (key[offset + 1] & 0xFF) << 8 | (key[offset + 2] & 0xFF) << 16 | key[offset + 3] << 24;
                index++;
            }
            final int totalWords = rounds + 1 << 2;
            for (int i = keyWords; i < totalWords; i++) {
                // Each new word starts from the previous one; every fourth word is rotated by a
                // byte, passed through the S-box and XORed with a round constant, so word 4 uses
                // rcon[0] = 1 and word 40 uses rcon[9].
                int word = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                if (i % keyWords == 0) {
                    word = subWord(sbox, rotateRight(word, 8)) ^ rcon[i / keyWords - 1];
                } else if (keyWords > 6 && i % keyWords == 4) {
                    word = subWord(sbox, word);
                }
                // The index expressions reduce to i and i - 4, so each word is the word four back
                // XORed with the transformed one.
                roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ word;
            }
        } catch (Exception e) {
        }
        final int[] baseBlock = new int[] { 0, 0, 0, 0 };
        // Decrypt reads these entries by position, so their order must stay as listed.
        tables = new Object[] { sbox, t0, t1, t2, t3, roundKeys, baseBlock };
    }
    
    // XORs the text with an AES keystream seeded by the calling class and method name
    static final String decrypt(final Object text) {
        // The tables are built on the first call and reused afterwards.
        if (tables == null) {
            initTables();
        }
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is normally getStackTrace and index 1 this method, so index 2 is the caller;
        // moving the call into another method changes the keystream for the same text.
        final int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
        final int[] baseBlock = (int[])tables[6];
        int s0 = hashCode ^ baseBlock[0];
        int s1 = hashCode ^ baseBlock[1];
        int s2 = hashCode ^ baseBlock[2];
        int s3 = hashCode ^ baseBlock[3];
        final int[] roundKeys = (int[])tables[5];
        final int[] t0 = (int[])tables[1];
        final int[] t1 = (int[])tables[2];
        final int[] t2 = (int[])tables[3];
        final int[] t3 = (int[])tables[4];
        final byte[] sbox = (byte[])tables[0];
        // A non-String argument throws ClassCastException, and an empty string comes back empty
        // without any block being encrypted.
        final char[] chars = ((String)text).toCharArray();
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            // Each 128-bit block supplies eight 16-bit chars, and its output becomes the next
            // input, so the state runs as output feedback.
            if (i % 8 == 0) {
                // encrypt the running block to get the next eight keystream chars
                int a0 = s0 ^ roundKeys[0];
                int a1 = s1 ^ roundKeys[1];
                int a2 = s2 ^ roundKeys[2];
                int a3 = s3 ^ roundKeys[3];
                int round;
                int next;
                // Each pass does two full rounds; starting at 4 and stopping at 36 gives eight
                // rounds using round keys 4 to 35.
                for (round = 4; round < 36; round = next + 4) {
                    final int b0 = t0[a0 & 0xFF] ^ t1[a1 >> 8 & 0xFF] ^ t2[a2 >> 16 & 0xFF] ^ t3[a3 >>> 24] ^ roundKeys[round];
                    final int b1 = t0[a1 & 0xFF] ^ t1[a2 >> 8 & 0xFF] ^ t2[a3 >> 16 & 0xFF] ^ t3[a0 >>> 24] ^ roundKeys[round + 1];
                    final int b2 = t0[a2 & 0xFF] ^ t1[a3 >> 8 & 0xFF] ^ t2[a0 >> 16 & 0xFF] ^ t3[a1 >>> 24] ^ roundKeys[round + 2];
                    final int b3 = t0[a3 & 0xFF] ^ t1[a0 >> 8 & 0xFF] ^ t2[a1 >> 16 & 0xFF] ^ t3[a2 >>> 24] ^ roundKeys[round + 3];
                    next = round + 4;
                    a0 = t0[b0 & 0xFF] ^ t1[b1 >> 8 & 0xFF] ^ t2[b2 >> 16 & 0xFF] ^ t3[b3 >>> 24] ^ roundKeys[next];
                    a1 = t0[b1 & 0xFF] ^ t1[b2 >> 8 & 0xFF] ^ t2[b3 >> 16 & 0xFF] ^ t3[b0 >>> 24] ^ roundKeys[next + 1];
                    a2 = t0[b2 & 0xFF] ^ t1[b3 >> 8 & 0xFF] ^ t2[b0 >> 16 & 0xFF] ^ t3[b1 >>> 24] ^ roundKeys[next + 2];
                    a3 = t0[b3 & 0xFF] ^ t1[b0 >> 8 & 0xFF] ^ t2[b1 >> 16 & 0xFF] ^ t3[b2 >>> 24] ^ roundKeys[next + 3];
                }
                // This is the ninth round, using round keys 36 to 39.
                final int b0 = t0[a0 & 0xFF] ^ t1[a1 >> 8 & 0xFF] ^ t2[a2 >> 16 & 0xFF] ^ t3[a3 >>> 24] ^ roundKeys[round];
                final int b1 = t0[a1 & 0xFF] ^ t1[a2 >> 8 & 0xFF] ^ t2[a3 >> 16 & 0xFF] ^ t3[a0 >>> 24] ^ roundKeys[round + 1];
                final int b2 = t0[a2 & 0xFF] ^ t1[a3 >> 8 & 0xFF] ^ t2[a0 >> 16 & 0xFF] ^ t3[a1 >>> 24] ^ roundKeys[round + 2];
                final int b3 = t0[a3 & 0xFF] ^ t1[a0 >> 8 & 0xFF] ^ t2[a1 >> 16 & 0xFF] ^ t3[a2 >>> 24] ^ roundKeys[round + 3];
                final int last = round + 4;
                // The final round uses only the S-box, with no MixColumns step, and round keys 40
                // to 43.
                s0 = sbox[b0 & 0xFF] & 0xFF ^ (sbox[b1 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[b2 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[b3 >>> 24] << 24 ^ roundKeys[last + 0];
                s1 = sbox[b1 & 0xFF] & 0xFF ^ (sbox[b2 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[b3 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[b0 >>> 24] << 24 ^ roundKeys[last + 1];
                s2 = sbox[b2 & 0xFF] & 0xFF ^ (sbox[b3 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[b0 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[b1 >>> 24] << 24 ^ roundKeys[last + 2];
                s3 = sbox[b3 & 0xFF] & 0xFF ^ (sbox[b0 >> 8 & 0xFF] & 0xFF) << 8 ^ (sbox[b1 >> 16 & 0xFF] & 0xFF) << 16 ^ sbox[b2 >>> 24] << 24 ^ roundKeys[last + 3];
            }
            // Even positions take the high 16 bits of a state word and odd positions the low 16,
            // since the char cast keeps only the low half.
            switch (i % 8) {
                case 0:
                    chars[i] = (char)(s0 >> 16 ^ chars[i]);
                    break;
                case 1:
                    chars[i] = (char)(s0 ^ chars[i]);
                    break;
                case 2:
                    chars[i] = (char)(s1 >> 16 ^ chars[i]);
                    break;
                case 3:
                    chars[i] = (char)(s1 ^ chars[i]);
                    break;
                case 4:
                    chars[i] = (char)(s2 >> 16 ^ chars[i]);
                    break;
                case 5:
                    chars[i] = (char)(s2 ^ chars[i]);
                    break;
                case 6:
                    chars[i] = (char)(s3 >> 16 ^ chars[i]);
                    break;
                case 7:
                    chars[i] = (char)(s3 ^ chars[i]);
                    break;
                default:
                    break;
            }
        }
        return new String(chars);
    }
}
