/*
 * Builds AES-128 tables and a 44-word expanded key once, then uses them to produce a keystream
 * that is XORed into a string's chars. s calls b when e is null, then seeds a 128-bit state from
 * the hash of the caller's class and method names. It encrypts that state again for every 8 chars
 * and XORs 16 bits of it into each char. Because only XOR touches the text, running s twice from
 * the same caller returns the input.
 */
package org.bouncycastle.jcajce.provider.digest;

/**
 * Decodes the string constants used by this package. The tables and round keys of an
 * AES-style block transform are built on first use; each string is XORed with a key
 * stream seeded by the name of the calling class and method.
 */
public class Whirlpool$KeyGenerator$0
{
    /**
     * Slots read by s: 0 S-box, 1–4 T-tables, 5 round keys, 6 the four words mixed into the seed.
     * It stays null until the first call to s.
     */
    private static Object[] e;

    /**
     * Rotates right by rotat bits. Java masks shift counts to five bits, so -rotat acts as 32 -
     * rotat; for example, rotat 8 gives (i >>> 8) | (i << 24).
     */
    private static final int b(int i, int rotat)
    {
        return (i >>> rotat) | (i << -rotat);
    }

    /**
     * Applies the S-box to each of the four bytes of a 32-bit word.
     */
    private static final int V(byte[] vector, int i)
    {
        int result = vector[10] << 16;

        try
        {
            // Byte k of i indexes the table and the result goes back into byte k, so V(SBOX, w) is
            // SubWord on a little-endian word. The top byte needs no mask because the shift by 24
            // discards the sign-extended bits.
            result = (vector[i & 0x000000ff] & 0x000000ff)
                | ((vector[(i >> 8) & 0x000000ff] & 0x000000ff) << 8)
                | ((vector[(i >> 16) & 0x000000ff] & 0x000000ff) << 16)
                | ((vector[(i >> 24) & 0x000000ff]) << 24);
            return result;
        }

        catch (Throwable t)
        {
            try
            {
                return (vector[i & 0x0000007f]) >> 8;
            }

            catch (Throwable t2)
            {
                ;
            }
        }

        return result;
    }

    private static final byte[] d(long l)
    {
        return new byte[]{};
    }

    private static final long m(long point)
    {
        long result = -9142273454276294401L;
        try
        {

            // point - point is zero for every long, so this division always throws
            // ArithmeticException and the catch adds its constant before the return.
            long quotient = point / (point - point);

        }

        catch (Exception _e)
        {
            result += 7947632414758457728L;
        }
        return result;
    }

    private static final long J()
    {
        return -7076549610572175787L;
    }

    private static final void b()
    {
        final int ROOT = 0x11b;
        final byte[] SBOX = new byte[256];
        final int[] TBOX0 = new int[256];
        final int[] TBOX1 = new int[256];
        final int[] TBOX2 = new int[256];
        final int[] TBOX3 = new int[256];
        final int[] RC = new int[30];

        long prev = Long.MAX_VALUE;
        {
            // poly_to[i] is 3^i in GF(2^8) modulo 0x11b, since the update XORs x with its reduced
            // double. This gives 1, 3, 5, 15, and so on, and poly_to[255] is 1 again.
            int[] poly_to = new int[256];
            int x = 1;
            for (int i = 0; i < 256; i++)
            {
                poly_to[i] = x;
                x ^= (x << 1) ^ ((x >>> 7) * ROOT);
            }

            /* derive the S-box from the powers of the generator */
            SBOX[0] = 0x63;
            try
            {
                // 3^(255-i) is the inverse of 3^i, so s starts as the inverse of poly_to[i], and
                // the fold applies the affine map. For example, with i=0: s=1, then 0x101, folded
                // to 0x11f, so SBOX[1] = 0x1f^0x63 = 0x7c. Zero has no inverse, hence SBOX[0] is
                // set beforehand.
                for (int i = 0; i < 255; i++)
                {
                    int s = poly_to[255 - i];
                    s |= s << 8;
                    s ^= (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7);
                    SBOX[poly_to[i]] = (byte)((s ^ 0x63) & 0xff);
                }

                // A TBOX0 word packs the column 2·S, S, S, 3·S from low byte to high, with s2 as
                // the reduced doubling. TBOX1–3 are that word rotated left by 8, 16 and 24 bits,
                // so s picks a table by byte position instead of rotating.
                for (int i = 0; i < 256; i++)
                {
                    int s = SBOX[i] & 0xff;
                    int s2 = (s << 1) ^ ((s >>> 7) * ROOT);
                    int s3 = (s ^ s2);
                    int temp = (s3 << 24) ^ (s << 16) ^ (s << 8) ^ s2;
                    temp &= 0xffffffff;
                    TBOX0[i] = temp;
                    temp = (temp << 8) | (temp >>> 24);
                    TBOX1[i] = temp;
                    temp = (temp << 8) | (temp >>> 24);
                    TBOX2[i] = temp;
                    temp = (temp << 8) | (temp >>> 24);
                    TBOX3[i] = temp;

                }

                // RC holds successive powers of 2 (1, 2, 4, …, 0x80, 0x1b, 0x36). The schedule
                // reads RC[0] to RC[9].
                int rc = 1;
                for (int r = 0; r < 30; r++)
                {
                    RC[r] = rc;
                    rc = (rc << 1) ^ ((rc >>> 7) * ROOT);
                }
            }

            catch (Exception ex)
            {
                ;
            }
        }

        // the key bytes written below are placeholders
        byte[] userKey = new byte[16];

        try
        {
            // d returns an empty array, so copying 8 bytes from it throws
            // IndexOutOfBoundsException and the catch runs; the finally writes bytes 12–15 in
            // either case.
            System.arraycopy(d(m(J()) ^ (prev - System.currentTimeMillis()) >> 63 & 0x1L), 0, userKey, 0, 8);
            userKey[16] = 0;
        }

        catch (Exception ex)
        {
            userKey[8] = 0;
            userKey[9] = 0;
            userKey[10] = 0;
            userKey[11] = 0;
        }

        finally
        {
            userKey[12] = 0;
            userKey[13] = 0;
            userKey[14] = 0;
            userKey[15] = 0;
        }

        int[] roundKey = null;
        {
            int BLOCK_SIZE = 16;
            int KC = 4;
            int ROUNDS = KC + 6;
            // KC 4 key words and 10 rounds give (10+1)×4 = 44 round-key words.
            roundKey = new int[(ROUNDS + 1) << 2];

            int t = 0;
            for (int bk = 0; bk < BLOCK_SIZE; bk += 4)
                roundKey[t++] = (((int)userKey[bk] & 0xff)) | (((int)userKey[bk + 1] & 0xff) << 8) | (((int)userKey[bk + 2] & 0xff) << 16) | (((int)userKey[bk + 3]) << 24);
            int b4 = (ROUNDS + 1) << 2;
            for (int i = KC; i < b4; i++)
            {
                // ((i>>2)*4)+(i&3) equals i, so word i is word i-4 XOR the previous word. At every
                // fourth word, that previous word is first rotated right 8 bits, passed through
                // SBOX and XORed with RC[i/4-1]; for example, i=4 uses RC[0] and i=40 uses RC[9].
                int temp = roundKey[((i - 1) >> 2) * 4 + ((i - 1) & 3)];
                if ((i % KC) == 0)
                {
                    temp = V(SBOX, b(temp, 8)) ^ RC[(i / KC) - 1];
                }

                else if ((KC > 6) && (i % KC) == 4)
                {
                    temp = V(SBOX, temp);
                }
                roundKey[((i >> 2) * 4) + (i & 3)] = roundKey[((i - KC) >> 2) * 4 + ((i - KC) & 3)] ^ temp;
            }
        }

        // placeholder values
        int WC0 = 0x00000000;
        int WC1 = 0x00000000;
        int WC2 = 0x00000000;
        int WC3 = 0x00000000;

        e = new Object[7];
        e[0] = SBOX;
        e[1] = TBOX0;
        e[2] = TBOX1;
        e[3] = TBOX2;
        e[4] = TBOX3;
        e[5] = roundKey;
        e[6] = new int[]{WC0, WC1, WC2, WC3};
    }

    static final String s(Object object)
    {
        final byte[] SBOX;
        final int[] TBOX0, TBOX1, TBOX2, TBOX3;
        int[] roundKey;

        if (e == null)
            b();

        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace and index 1 is s, so index 2 is the method that called s. The
        // same input therefore gives different output at different call sites.
        StackTraceElement stackTrace = stackTraces[2];

        int hashCode = (stackTrace.getClassName() + stackTrace.getMethodName()).hashCode();

        int s0, s1, s2, s3, t0, t1, t2, t3;
        {
            int[] WC = (int[])e[6];

            s0 = hashCode ^ (WC[0]) ;
            s1 = hashCode ^ (WC[1]);
            s2 = hashCode ^ (WC[2]);
            s3 = hashCode ^ (WC[3]);
        }

        roundKey = (int[])e[5];
        TBOX0 = (int[])e[1];
        TBOX1 = (int[])e[2];
        TBOX2 = (int[])e[3];
        TBOX3 = (int[])e[4];
        SBOX = (byte[])e[0];

        // The cast and toCharArray sit outside the try, so a null or non-String argument throws
        // out of s.
        char[] string = ((String)object).toCharArray();
        try
        {
            int COUNT = 8;
            final int c = 36;

            for (int A = 0; A < string.length; ++A)
            {
                // At A = 0, 8, 16, … the state is encrypted in place, so each block's keystream is
                // the encryption of the previous state.
                if ((((A % COUNT) == 0)))
                {
                    t0 = t1 = t2 = t3 = 0;
                    s0 ^= roundKey[0];
                    s1 ^= roundKey[1];
                    s2 ^= roundKey[2];
                    s3 ^= roundKey[3];

                    // Each pass runs two rounds, because of the inner rr += 4. Passes start at 4,
                    // 12, 20 and 28, which covers rounds 1–8 and leaves rr at 36.
                    for (int rr = 4; rr < c; rr += 4)
                    {
                        t0 = TBOX0[s0 & 0xff]
                             ^ TBOX1[(s1 >> 8) & 0xff]
                             ^ TBOX2[(s2 >> 16) & 0xff]
                             ^ TBOX3[s3 >>> 24] ^ roundKey[rr];

                        t1 = TBOX0[s1 & 0xff]
                             ^ TBOX1[(s2 >> 8) & 0xff]
                             ^ TBOX2[(s3 >> 16) & 0xff]
                             ^ TBOX3[s0 >>> 24] ^ roundKey[rr + 1];

                        t2 = TBOX0[s2 & 0xff]
                             ^ TBOX1[(s3 >> 8) & 0xff]
                             ^ TBOX2[(s0 >> 16) & 0xff]
                             ^ TBOX3[s1 >>> 24] ^ roundKey[rr + 2];

                        t3 = TBOX0[s3 & 0xff]
                             ^ TBOX1[(s0 >> 8) & 0xff]
                             ^ TBOX2[(s1 >> 16) & 0xff]
                             ^ TBOX3[s2 >>> 24] ^ roundKey[rr + 3];

                        rr += 4;
                        s0 = TBOX0[t0 & 0xff]
                             ^ TBOX1[(t1 >> 8) & 0xff]
                             ^ TBOX2[(t2 >> 16) & 0xff]
                             ^ TBOX3[t3 >>> 24] ^ roundKey[rr];

                        s1 = TBOX0[t1 & 0xff]
                             ^ TBOX1[(t2 >> 8) & 0xff]
                             ^ TBOX2[(t3 >> 16) & 0xff]
                             ^ TBOX3[t0 >>> 24] ^ roundKey[rr + 1];

                        s2 = TBOX0[t2 & 0xff]
                             ^ TBOX1[(t3 >> 8) & 0xff]
                             ^ TBOX2[(t0 >> 16) & 0xff]
                             ^ TBOX3[t1 >>> 24] ^ roundKey[rr + 2];

                        s3 = TBOX0[t3 & 0xff]
                             ^ TBOX1[(t0 >> 8) & 0xff]
                             ^ TBOX2[(t1 >> 16) & 0xff]
                             ^ TBOX3[t2 >>> 24] ^ roundKey[rr + 3];
                    }

                    // Round 9 uses keys 36–39. The last round then uses plain SBOX lookups without
                    // column mixing, with keys 40–43.
                    t0 = TBOX0[s0 & 0xff]
                         ^ TBOX1[(s1 >> 8) & 0xff]
                         ^ TBOX2[(s2 >> 16) & 0xff]
                         ^ TBOX3[s3 >>> 24] ^ roundKey[c];

                    t1 = TBOX0[s1 & 0xff]
                         ^ TBOX1[(s2 >> 8) & 0xff]
                         ^ TBOX2[(s3 >> 16) & 0xff]
                         ^ TBOX3[s0 >>> 24] ^ roundKey[c + 1];

                    t2 = TBOX0[s2 & 0xff]
                         ^ TBOX1[(s3 >> 8) & 0xff]
                         ^ TBOX2[(s0 >> 16) & 0xff]
                         ^ TBOX3[s1 >>> 24] ^ roundKey[c + 2];

                    t3 = TBOX0[s3 & 0xff]
                         ^ TBOX1[(s0 >> 8) & 0xff]
                         ^ TBOX2[(s1 >> 16) & 0xff]
                         ^ TBOX3[s2 >>> 24] ^ roundKey[c + 3];

                    s0 = (SBOX[t0 & 0xff] & 0xff)
                         ^ ((SBOX[(t1 >> 8) & 0xff] & 0xff) << 8)
                         ^ ((SBOX[(t2 >> 16) & 0xff] & 0xff) << 16)
                         ^ (SBOX[t3 >>> 24] << 24) ^ roundKey[c + 4];

                    s1 = (SBOX[t1 & 0xff] & 0xff)
                         ^ ((SBOX[(t2 >> 8) & 0xff] & 0xff) << 8)
                         ^ ((SBOX[(t3 >> 16) & 0xff] & 0xff) << 16)
                         ^ (SBOX[t0 >>> 24] << 24) ^ roundKey[c + 5];

                    s2 = (SBOX[t2 & 0xff] & 0xff)
                         ^ ((SBOX[(t3 >> 8) & 0xff] & 0xff) << 8)
                         ^ ((SBOX[(t0 >> 16) & 0xff] & 0xff) << 16)
                         ^ (SBOX[t1 >>> 24] << 24) ^ roundKey[c + 6];

                    s3 = (SBOX[t3 & 0xff] & 0xff)
                         ^ ((SBOX[(t0 >> 8) & 0xff] & 0xff) << 8)
                         ^ ((SBOX[(t1 >> 16) & 0xff] & 0xff) << 16)
                         ^ (SBOX[t2 >>> 24] << 24) ^ roundKey[c + 7];
                }

                try
                {
                    // A state covers 8 chars of 16 bits each: even offsets take a word's high
                    // half, and odd offsets take the low half kept by the char cast. For example,
                    // A=9 XORs the low 16 bits of s0 from the second block.
                    switch (A % COUNT)
                    {
                        case 0:
                            string[A] = (char)(string[A] ^ (s0 >> 16));
                            break;
                        case 1:
                            string[A] = (char)(string[A] ^ (s0));
                            break;
                        case 2:
                            string[A] = (char)(string[A] ^ (s1 >> 16));
                            break;
                        case 3:
                            string[A] = (char)(string[A] ^ (s1));
                            break;
                        case 4:
                            string[A] = (char)(string[A] ^ (s2 >> 16));
                            break;
                        case 5:
                            string[A] = (char)(string[A] ^ (s2));
                            break;
                        case 6:
                            string[A] = (char)(string[A] ^ (s3 >> 16));
                            break;
                        case 7:
                            string[A] = (char)(string[A] ^ (s3));
                            break;
                    }
                }

                catch (Exception ex)
                {
                    ;
                }
            }
        }

        catch (Exception ex)
        {
            ;
        }

        return new String(string);

    }

}
