/*
 * Transforms strings by XORing each 16-bit char with a key stream from an AES-style block cipher.
 * Its S-box, round tables and round keys are built once, lazily, by initTables and cached in
 * tables. decrypt seeds the first block from a hash of the calling class and method, encrypts it,
 * and feeds each output block back in as the next input, using one 128-bit block per 8 chars.
 * Because the step is a plain XOR, running text through decrypt twice from the same caller gives
 * back the input.
 */
package com.aspose.email.internal.mime;

public class StringDecoder
{
    /**
     * Index 0 holds SBOX, 1 to 4 hold TE0 to TE3, 5 holds the 44 round-key words and 6 the four
     * starting words; the field is null until the first decrypt call.
     */
    private static Object[] tables;

    private static final int rotateRight(int value, int distance)
    {
        // A negative int shift uses only its low five bits, so << -8 acts as << 24. Example:
        // 0x11223344 rotated by 8 gives 0x44112233.
        return value >>> distance | value << (-distance);
    }

    private static final int subWord(byte[] SBOX, int word)
    {
        // Passes each of the four bytes through SBOX and keeps its position; the top byte needs no
        // mask because shifting by 24 drops its sign-extended bits.
        return (SBOX[word & 0xFF] & 0xFF) | ((SBOX[(word >> 8) & 0xFF] & 0xFF) << 8) | ((SBOX[(word >> 16) & 0xFF] & 0xFF) << 16) | (SBOX[(word >> 24) & 0xFF] << 24);
    }

    private static final byte[] toBytes(long value)
    {
        return new byte[0];
    }

    /**
     * The long division by zero throws ArithmeticException into the catch, so the result is always
     * the two constants added and w has no effect.
     */
    private static final long mix(long w)
    {
        long result = -5887542673105999527L;
        try
        {
            // the divisor is always zero
            long quotient = w / (w - w);
        }
        catch (Exception e)
        {
            result += 2447644806037754666L;
        }
        return result;
    }

    private static final long seed()
    {
        return 6273738122787039425L;
    }

    /**
     * Builds the S-box, the four round tables and RCON, then expands a 16-byte key into 44
     * round-key words; each array is finished before tables is assigned at the end.
     */
    private static final void initTables()
    {
        int[] exp_table = new int[256];
        byte[] SBOX = new byte[256];
        int[] TE0 = new int[256];
        int[] TE1 = new int[256];
        int[] TE2 = new int[256];
        int[] TE3 = new int[256];
        int[] RCON = new int[30];
        int n = 1;
        int e;
        int f;
        int max;
        int rno;
        int nk;
        int nr;
        int roff;
        // powers of 3 in GF(2^8)
        for (int i = 0; i < 256; i++)
        {
            exp_table[i] = n;
            // Multiplies n by 3 in the field: e is n times 2, f reduces by 283 when bit 7 was set,
            // and n ^= e ^ f adds n itself. Example: n = 128 gives e = 256 and f = 283, so n
            // becomes 128 ^ 256 ^ 283 = 155.
            e = n << 1;
            f = (n >>> 7) * 283;
            n ^= e ^ f;
        }
        // Zero has no inverse, so its entry is set directly; the loop below fills the other 255.
        SBOX[0] = 99;
        try
        {
            for (int i = 0; i < 255; i++)
            {
                // exp_table[255 - i] is the inverse of exp_table[i] because 3 raised to 255 is 1;
                // b and c then apply the affine step with 0x63, and the cast keeps the low 8 bits.
                int a = exp_table[255 - i];
                int b = a | (a << 8);
                int c = b ^ (b >> 4) ^ (b >> 5) ^ (b >> 6) ^ (b >> 7);
                c ^= 0x63;
                SBOX[exp_table[i]] = (byte)(c);
            }

            for (int i = 0; i < 256; i++)
            {
                int v;
                int q;
                int s;
                int s2;
                int t1;
                int t2;
                int t3;
                int t4;
                int t5;
                s = SBOX[i] & 0xFF;
                // s2 is s times 2 and stays within 8 bits, because the 283 reduction clears bit 8.
                // From the lowest byte up, q holds 2s, s, s and 3s, the column-mix multiples of
                // S-box entry s.
                s2 = (s << 1) ^ ((s >>> 7) * 283);
                t1 = (s << 8);
                t2 = (s << 16);
                t3 = ((s ^ s2) << 24);
                t4 = s2;
                t5 = (t3 ^ t4) & 0xFFFFFFFF;
                v = (t2 ^ t5) & 0xFFFFFFFF;

                q = (t1 ^ v) & 0xFFFFFFFF;
                TE0[i] = q;

                // TE1 to TE3 are TE0 rotated left by 8, 16 and 24 bits; q >>> -8 shifts right by
                // 24.
                TE1[i] = (q << 8) | (q >>> (-8));
                TE2[i] = (q << 16) | (q >>> (-16));
                TE3[i] = (q << 24) | (q >>> (-24));
            }

            int rcon = 1;
            for (int i = 0; i < 30; i++)
            {
                // Successive powers of 2 in the field, starting at 1; the key expansion reads only
                // RCON[0] to RCON[9].
                RCON[i] = rcon;
                rcon = (rcon << 1) ^ ((rcon >>> 7) * 283);
            }

        }
        catch (Exception e2)
        {
        }

        byte[] key = new byte[16];
        try
        {
            try
            {
                // the source array is empty, so this copy always fails
                System.arraycopy(toBytes(mix(seed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
                key[16] = 0;
            }
            catch (Exception e2)
            {
                // placeholder key bytes
                key[8] = 0;
                key[9] = 0;
                key[10] = 0;
                key[11] = 0;
            }
        }
        finally
        {
            // placeholder key bytes
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        // nk is 4 key words and nr is 11 round keys, so rk has 44 words: the initial key plus one
        // per round of the 10 rounds.
        int[] rk = new int[(nr = (nk = 4) + 6 + 1) << 2];
        rno = roff = 0;
        try
        {
            for (; roff < key.length; roff += 4)
            {
                // Packs four key bytes little-endian, so key[roff] is the low byte; for rno 0 to 3
                // the index works out to rno.
                rk[((rno >> 2) << 2) + rno & 3] = (key[roff] & 0xFF) | ((key[roff + 1] & 0xFF) << 8) | ((key[roff + 2] & 0xFF) << 16) | (key[roff + 3] << 24);
                rno++;
            }
            rno = nk;
            max = nr << 2;
            for (; rno < max; rno++)
            {
                int x = rk[(((rno - 1) >> 2) << 2) + ((rno - 1) & 3)];
                // Each word is the word nk places back XOR x, and every fourth word first rotates
                // x, passes it through SBOX and XORs RCON[rno / nk - 1]. Example: rno 8 transforms
                // rk[7] with RCON[1] and XORs rk[4]. With nk fixed at 4, the nk > 6 branch does
                // not run.
                if ((rno % nk) == 0)
                {
                    x = subWord(SBOX, rotateRight(x, 8)) ^ RCON[(rno / nk) - 1];
                }
                else if ((nk > 6) && (rno % nk == 4))
                {
                    x = subWord(SBOX, x);
                }
                rk[((rno >> 2) << 2) + (rno & 3)] = rk[(((rno - nk) >> 2) << 2) + ((rno - nk) & 3)] ^ x;
            }

        }
        catch (Exception e2)
        {
        }
        // placeholder initial block
        int[] base = new int[]{0, 0, 0, 0};
        // This order fixes the indexes that decrypt casts back from tables.
        tables = new Object[]{SBOX, TE0, TE1, TE2,TE3, rk, base};
    }

    /**
     * A null value throws NullPointerException and a non-String one throws ClassCastException,
     * both outside the try blocks. An empty string comes back empty with no block computed.
     */
    static final String decrypt(Object value)
    {
        if (tables == null)
        {
            initTables();
        }
        int s0 = 0, s1 = 0, s2 = 0, s3 = 0;

        // the key stream depends on the calling class and method
        StackTraceElement[] tt = Thread.currentThread().getStackTrace();
        // Index 2 passes over getStackTrace and decrypt to reach the caller, so the same input
        // decodes differently for the HeaderParameter constructor (method name <init>) than for
        // Dispatcher.writeTo.
        String sss = tt[2].getClassName() + tt[2].getMethodName();
        int fromSS = sss.hashCode();
        // Despite its name, this rk reads tables[6], the four starting words XORed with the caller
        // hash.
        int[] rk = (int[])((int[])tables[6]);
        int s0x = fromSS ^ rk[0];
        int s1x = fromSS ^ rk[1];
        int s2x = fromSS ^ rk[2];
        int s3x = fromSS ^ rk[3];
        int[] rkx = (int[])((int[])tables[5]);
        int[] TE0 = (int[])((int[])tables[1]);
        int[] TE1 = (int[])((int[])tables[2]);
        int[] TE2 = (int[])((int[])tables[3]);
        int[] TE3 = (int[])((int[])tables[4]);
        byte[] SBOX = (byte[])((byte[])tables[0]);
        String str = (String)value;

        char[] chars = str.toCharArray();
        int akk;
        int bkk;
        int ckk;
        int dkk;
        int ekk;
        try{
        for (int i = 0, len = chars.length; i < len; i++)
        {
            // A new block is made at chars 0, 8, 16 and so on, and its four ints supply 8 chars of
            // 16 bits each.
            if ((i % 8) == 0)
            {
                s0 = 0;
                s1 = 0;
                s2 = 0;
                s3 = 0;
                // Initial round-key XOR with rkx[0] to rkx[3].
                s0 = s0x ^ rkx[0];
                s1 = s1x ^ rkx[1];
                s2 = s2x ^ rkx[2];
                s3 = s3x ^ rkx[3];
                int bb1 = 4;
                // Each pass runs two full rounds with rkx[bb1] to rkx[bb1 + 7]. bb1 takes the
                // values 4, 12, 20 and 28, giving eight rounds, and ends at 36.
                for (; bb1 < 36; )
                {
                    akk = TE0[s0 & 0xFF] ^ TE1[(s1 >> 8) & 0xFF] ^ TE2[(s2 >> 16) & 0xFF] ^ TE3[s3 >>> 24];
                    akk ^= rkx[bb1];
                    bkk = TE0[s1 & 0xFF] ^ TE1[(s2 >> 8) & 0xFF] ^ TE2[(s3 >> 16) & 0xFF] ^ TE3[s0 >>> 24];
                    bkk ^= rkx[bb1 + 1];
                    ckk = TE0[s2 & 0xFF] ^ TE1[(s3 >> 8) & 0xFF] ^ TE2[(s0 >> 16) & 0xFF] ^ TE3[s1 >>> 24];
                    ckk ^= rkx[bb1 + 2];
                    dkk = TE0[s3 & 0xFF] ^ TE1[(s0 >> 8) & 0xFF] ^ TE2[(s1 >> 16) & 0xFF] ^ TE3[s2 >>> 24];
                    dkk ^= rkx[bb1 + 3];
                    ekk = bb1 + 4;
                    s0 = TE0[akk & 0xFF] ^ TE1[(bkk >> 8) & 0xFF] ^ TE2[(ckk >> 16) & 0xFF] ^ TE3[dkk >>> 24];
                    s0 ^= rkx[ekk];
                    s1 = TE0[bkk & 0xFF] ^ TE1[(ckk >> 8) & 0xFF] ^ TE2[(dkk >> 16) & 0xFF] ^ TE3[akk >>> 24];
                    s1 ^= rkx[ekk + 1];
                    s2 = TE0[ckk & 0xFF] ^ TE1[(dkk >> 8) & 0xFF] ^ TE2[(akk >> 16) & 0xFF] ^ TE3[bkk >>> 24];
                    s2 ^= rkx[ekk + 2];
                    s3 = TE0[dkk & 0xFF] ^ TE1[(akk >> 8) & 0xFF] ^ TE2[(bkk >> 16) & 0xFF] ^ TE3[ckk >>> 24];
                    s3 ^= rkx[ekk + 3];
                    bb1 = ekk + 4;
                }
                // The ninth round uses rkx[36] to rkx[39]; ekk becomes 40 for the last round,
                // which uses SBOX alone with no column mix and rkx[40] to rkx[43].
                akk = TE0[s0 & 0xFF] ^ TE1[(s1 >> 8) & 0xFF] ^ TE2[(s2 >> 16) & 0xFF] ^ TE3[s3 >>> 24];
                akk ^= rkx[bb1];
                bkk = TE0[s1 & 0xFF] ^ TE1[(s2 >> 8) & 0xFF] ^ TE2[(s3 >> 16) & 0xFF] ^ TE3[s0 >>> 24];
                bkk ^= rkx[bb1 + 1];
                ckk = TE0[s2 & 0xFF] ^ TE1[(s3 >> 8) & 0xFF] ^ TE2[(s0 >> 16) & 0xFF] ^ TE3[s1 >>> 24];
                ckk ^= rkx[bb1 + 2];
                dkk = TE0[s3 & 0xFF] ^ TE1[(s0 >> 8) & 0xFF] ^ TE2[(s1 >> 16) & 0xFF] ^ TE3[s2 >>> 24];
                dkk ^= rkx[bb1 + 3];
                ekk = bb1 + 4;
                s0 = (SBOX[akk & 0xFF] & 0xFF) ^
                            ((SBOX[(bkk >> 8) & 0xFF] & 0xFF) << 8) ^
                            ((SBOX[(ckk >> 16) & 0xFF] & 0xFF) << 16) ^
                            (SBOX[dkk >>> 24] << 24);
                s0 ^= rkx[ekk + 0];
                s1 = (SBOX[bkk & 0xFF] & 0xFF) ^
                            ((SBOX[(ckk >> 8) & 0xFF] & 0xFF) << 8) ^
                            ((SBOX[(dkk >> 16) & 0xFF] & 0xFF) << 16) ^
                            (SBOX[akk >>> 24] << 24);
                s1 ^= rkx[ekk + 1];
                s2 = (SBOX[ckk & 0xFF] & 0xFF) ^
                            ((SBOX[(dkk >> 8) & 0xFF] & 0xFF) << 8) ^
                            ((SBOX[(akk >> 16) & 0xFF] & 0xFF) << 16) ^
                            (SBOX[bkk >>> 24] << 24);
                s2 ^= rkx[ekk + 2];
                s3 = (SBOX[dkk & 0xFF] & 0xFF) ^
                            ((SBOX[(akk >> 8) & 0xFF] & 0xFF) << 8) ^
                            ((SBOX[(bkk >> 16) & 0xFF] & 0xFF) << 16) ^
                            (SBOX[ckk >>> 24] << 24);
                s3 ^= rkx[ekk + 3];
                // the encrypted block feeds the next one
                s0x = s0;
                s1x = s1;
                s2x = s2;
                s3x = s3;
            }
        try{
            // Each int gives two chars, upper 16 bits first; >> binds tighter than ^, and the cast
            // keeps the low 16 bits. Example: i = 10 is case 2 of the second block, so chars[10]
            // is XORed with the upper half of that block's s1.
            switch (i % 8)
            {
                case 0:
                    chars[i] =
                        (char)(chars[i] ^ s0 >> 16);
                    break;
                case 1:
                    chars[i] =
                        (char)(chars[i] ^ s0);
                    break;
                case 2:
                    chars[i] =
                        (char)(chars[i] ^ s1 >> 16);
                    break;
                case 3:
                    chars[i] =
                        (char)(chars[i] ^ s1);
                    break;
                case 4:
                    chars[i] =
                        (char)(chars[i] ^ s2 >> 16);
                    break;
                case 5:
                    chars[i] =
                        (char)(chars[i] ^ s2);
                    break;
                case 6:
                    chars[i] =
                        (char)(chars[i] ^ s3 >> 16);
                    break;
                case 7:
                    chars[i] =
                        (char)(chars[i] ^ s3);
                    break;
            }
        }
        catch(Exception e){}
        }
        }
        catch(Exception e5)
        {
        }
        // If a step throws, the outer catch ends the loop, and chars not yet reached are returned
        // as given.
        return new String(chars);
    }
}
