/*
 * Transforms a string by XORing each 16-bit char with a keystream from an AES-style block cipher.
 * On first use j builds an S-box, four T tables, round constants and a 44-word expanded key, and
 * stores them all in the shared array f. V mixes a hash of its caller's class and method name into
 * a starting block and encrypts that block repeatedly with these tables. Each 128-bit output
 * covers the next eight chars. Because the caller's name feeds the key, the same input gives
 * different output at different call sites, so renaming or moving a caller changes what it gets
 * back.
 */
package org.bouncycastle.jcajce.provider.symmetric;

public class RC5$Mac32$0
{
    // rotates a right by b bits
    private static final int F(int a, int b)
    {
        int result;
        int mixed = (b + a) >> 24;
        if (0 == 0)
        {
            // The shift by -b relies on Java masking int shift counts to five bits; for b = 8, a
            // << -b is a << 24, giving a right rotation by 8.
            result = a >>> b | a << -b;
        }
        else
        {
            result = a + mixed;
        }
        return result;
    }

    private static final int w(byte[] S, int A)
    {
        // This value is only what is returned if both lookups below fail.
        int r = S[10] << 16;

        try
        {
            // Passes each byte of A through S and keeps it in its byte position; for A =
            // 0x00000001 the low byte becomes S[1] and the upper three become S[0]. The top byte
            // needs no mask because << 24 drops any sign bits.
            r =  (S[A & 0xff] & 0xff) |
                 ((S[A >> 8 & 0xff] & 0xff) << 8) |
                 ((S[A >> 16 & 0xff] & 0xff) << 16) |
                 (S[A >> 24 & 0xff] << 24);
            return r;
        }
        catch (Throwable exp)
        {
            try
            {
                return S[A & 0x7f] >> 8;
            }
            catch (Throwable inner)
            {
                return r;
            }
        }
    }

    private static final byte[] D(long value)
    {
        return new byte[]{};
    }

    /**
     * The division throws ArithmeticException, so the result is the sum of the two constants
     * whatever v is.
     */
    private static final long h(long v)
    {
        long result = 716395147284710099L;

        try
        {
            // always divides by zero
            long quotient = v / (v - v);
        }
        catch (Exception exp)
        {
            result += -8036075318469933731L;
        }
        return result;
    }

    private static final long o()
    {
        return 6450456627882085409L;
    }

    /**
     * Shared cache that j fills once and V reads by position: 0 is the S-box, 1 to 4 are T0 to T3,
     * 5 is the key schedule and 6 holds four words XORed with the caller hash. Null means the
     * tables are not built yet.
     */
    private static Object[] f;

    private static final void j()
    {
        int[] alog = new int[256];
        byte[] S = new byte[256];

        int[] T0 = new int[256];
        int[] T1 = new int[256];
        int[] T2 = new int[256];
        int[] T3 = new int[256];

        int[] rcon = new int[30];

        long limit = Long.MAX_VALUE;

        //
        // compute tables
        //
        for (int i = 0, x = 1; i < 256; i++)
        {
            // alog[i] is 3 to the power i in GF(2^8) modulo 0x11b: x ^= 2x multiplies by 3, and
            // the 0x11b term reduces when bit 7 was set; the values run 1, 3, 5, 15, 17, 51 and so
            // on.
            alog[i] = x;

            x ^= (x << 1) ^ (((x >>> 7) & 0xff) * 0x11b);
        }

        // Zero has no logarithm and never appears in alog, so its entry is set directly.
        S[0] = 0x63;
        try
        {
            for (int i = 0; i < 256 - 1; i++)
            {
                int b = alog[255 - i];
                b |= b << 8;
                // alog[255 - i] is the inverse of alog[i]; copying b into its second byte turns
                // the right shifts into byte rotations, and XORing them with 0x63 is the AES
                // affine step.
                S[alog[i]] = (byte)(b ^ (b >> 4) ^ (b >> 5) ^ (b >> 6) ^ (b >> 7) ^ 0x63);
            }

            for (int i = 0; i < 256; i++)
            {
                int s1 = S[i] & 0xff;
                // s2 is s1 times 2 in GF(2^8), reduced by 0x11b when the top bit was set.
                int s2 = (s1 << 1) ^ (((s1 >>> 7) & 0xff) * 0x11b);

                // Packs 3·s, s, s and 2·s from the high byte down; T1 to T3 are this word rotated
                // left by 8, 16 and 24 bits, because >>> -8 shifts by 24.
                int T = ((s1 ^ s2) << 24) ^
                        (s1 << 16) ^
                        (s1 << 8) ^
                        (s2);

                T0[i] = T;
                T1[i] = T << 8 | T >>> -8;
                T2[i] = T << 16 | T >>> -16;
                T3[i] = T << 24 | T >>> -24;
            }

            //
            // For the key schedule
            //
            int x = 1;
            for (int i = 0; i < 30; i++)
            {
                // The round constants are successive doublings in GF(2^8): 1, 2, 4 up to 0x80,
                // then 0x1b and 0x36.
                rcon[i] = x;
                x = (x << 1) ^ (((x >>> 7) & 0xff) * 0x11b);
            }
        }
        catch (Exception exp)
        {

        }

        //
        // key schedule
        //
        byte[] seed = new byte[16];
        try
        {
            // D returns an empty array, so this eight-byte copy throws IndexOutOfBoundsException
            // before the write below; the catch then sets bytes 8 to 11, and bytes 0 to 7 keep
            // their default.
            System.arraycopy(D(h(o()) ^ limit - System.currentTimeMillis() >> 63 & 1L), 0, seed, 0, 8);
            seed[16] = '!';
        }
        catch (Exception exp)
        {
            seed[8] = 'Y';
            seed[9] = (byte)0x84;
            seed[10] = (byte)0xa0;
            seed[11] = ' ';
        }
        finally
        {
            // Finally runs on both paths, so bytes 12 to 15 are always set.
            seed[12] = (byte)0x87;
            seed[13] = (byte)0xf9;
            seed[14] = (byte)0xcc;
            seed[15] = '!';
        }
        // Four key words and t = 10 rounds give 4 × 11 = 44 schedule words.
        int KC = 4;
        int t = 4 + 6;
        int[] keySchedule = new int[4 * (t + 1)];

        try
        {
            // Packs the 16 seed bytes little-endian into the first four schedule words.
            for (int p = 0, i = 0; i < 16; i += 4)
            {
                keySchedule[p++] = ((seed[i + 0] & 0xff)) |
                                   ((seed[i + 1] & 0xff) << 8) |
                                   ((seed[i + 2] & 0xff) << 16) |
                                   (seed[i + 3] << 24);
            }

            int k = (t + 1) << 2;
            for (int i = KC; i < k; i++)
            {
                // The index expression reduces to i - 1, so temp is the previous word.
                int temp = keySchedule[((i - 1) >> 2) * 4 + ((i - 1) & 3)];

                if ((i % KC) == 0)
                {
                    // At each fourth word the previous word is rotated right 8 bits, each byte is
                    // substituted and a round constant is XORed in; for i = 4 that constant is
                    // rcon[0] = 1.
                    temp = w(S, F(temp, 8)) ^ rcon[(i / KC) - 1];
                }
                else if (KC > 6 && (i % KC) == 4)
                {
                    temp = w(S, temp);
                }

                // Word i is word i - 4 XOR temp; the index arithmetic again reduces to plain i and
                // i - KC.
                keySchedule[(i >> 2) * 4 + (i & 3)] = keySchedule[((i - KC) >> 2) * 4 + ((i - KC) & 3)] ^ temp;
            }
        }
        catch (Exception exp)
        {

        }

        // V reads these by position, so the order S, T0 to T3, schedule, extra words must stay as
        // it is.
        f = new Object[]{
            S,
            T0,
            T1,
            T2,
            T3,
            keySchedule,
            new int[]{
                -33254484,
                 1087625229,
                -200400922,
                 923777024
            }
        };
    }

    // The key stream depends on the calling class and method name.
    static final String V(Object klass)
    {
        // The tables are built lazily on the first call and reused afterwards.
        if (f == null)
        {
            j();
        }

        // With getStackTrace, element 0 is normally getStackTrace itself and element 1 is V, so
        // element 2 is V's direct caller.
        StackTraceElement[] info = Thread.currentThread().getStackTrace();
        int callerHash = (info[2].getClassName() + info[2].getMethodName()).hashCode();

        int k0, k1, k2, k3;
        int[] extra = (int[])f[6];
        // The starting block is the four fixed words, each XORed with the same caller hash.
        k0 = callerHash ^ extra[0];
        k1 = callerHash ^ extra[1];
        k2 = callerHash ^ extra[2];
        k3 = callerHash ^ extra[3];

        int[] keySchedule = (int[])f[5];

        int[] T0 = (int[])f[1];
        int[] T1 = (int[])f[2];
        int[] T2 = (int[])f[3];
        int[] T3 = (int[])f[4];
        byte[] S = (byte[])f[0];
        // The argument is cast to String outside the try, so a non-String argument fails with
        // ClassCastException; toCharArray gives a copy, so the caller's string is not touched.
        char[] data = ((String)klass).toCharArray();

        int t = 4 + 6;

        try
        {
            int length = data.length;
            for (int i = 0; i < length; i++)
            {
                // Each char takes 16 bits, so one 128-bit block covers eight chars; a new block is
                // made every eighth char by encrypting the previous k0 to k3, which chains the
                // keystream.
                if ((i % 8) == 0)
                {
                    int r0;
                    int r1;
                    int r2;
                    int r3;
                    int t0;
                    int t1;
                    int t2;
                    int t3;

                    // Initial whitening with round key 0.
                    r0 = k0 ^ keySchedule[(0 << 2) + 0];
                    r1 = k1 ^ keySchedule[(0 << 2) + 1];
                    r2 = k2 ^ keySchedule[(0 << 2) + 2];
                    r3 = k3 ^ keySchedule[(0 << 2) + 3];
                    int round = 1;
                    // Each pass does two rounds, so with t = 10 the loop does rounds 1 to 8 and
                    // exits with round = 9; round 9 follows below and the S-box round uses key 10.
                    while (round < (t - 1))
                    {
                        t0 =  T0[ r0 & 255 ] ^
                              T1[ (r1 >> 8) & 255 ] ^
                              T2[ (r2 >> 16) & 255 ] ^
                              T3[ r3 >>> 24 ] ^
                              keySchedule[(round << 2) + 0];
                        t1 =  T0[ r1 & 255 ] ^
                              T1[ (r2 >> 8) & 255 ] ^
                              T2[ (r3 >> 16) & 255 ] ^
                              T3[ r0 >>> 24 ] ^
                              keySchedule[(round << 2) + 1];
                        t2 =  T0[ r2 & 255 ] ^
                              T1[ (r3 >> 8) & 255 ] ^
                              T2[ (r0 >> 16) & 255 ] ^
                              T3[ r1 >>> 24 ] ^
                              keySchedule[(round << 2) + 2];
                        t3 =  T0[ r3 & 255 ] ^
                              T1[ (r0 >> 8) & 255 ] ^
                              T2[ (r1 >> 16) & 255 ] ^
                              T3[ r2 >>> 24 ] ^
                              keySchedule[(round << 2) + 3];
                        round++;
                        r0 =  T0[ t0 & 255 ] ^
                              T1[ (t1 >> 8) & 255 ] ^
                              T2[ (t2 >> 16) & 255 ] ^
                              T3[ t3 >>> 24 ] ^
                              keySchedule[(round << 2) + 0];
                        r1 =  T0[ t1 & 255 ] ^
                              T1[ (t2 >> 8) & 255 ] ^
                              T2[ (t3 >> 16) & 255 ] ^
                              T3[ t0 >>> 24 ] ^
                              keySchedule[(round << 2) + 1];
                        r2 =  T0[ t2 & 255 ] ^
                              T1[ (t3 >> 8) & 255 ] ^
                              T2[ (t0 >> 16) & 255 ] ^
                              T3[ t1 >>> 24 ] ^
                              keySchedule[(round << 2) + 2];
                        r3 =  T0[ t3 & 255 ] ^
                              T1[ (t0 >> 8) & 255 ] ^
                              T2[ (t1 >> 16) & 255 ] ^
                              T3[ t2 >>> 24 ] ^
                              keySchedule[(round << 2) + 3];
                        round++;
                    }

                    t0 =  T0[ r0 & 255 ] ^
                          T1[ (r1 >> 8) & 255 ] ^
                          T2[ (r2 >> 16) & 255 ] ^
                          T3[ r3 >>> 24 ] ^
                          keySchedule[(round << 2) + 0];
                    t1 =  T0[ r1 & 255 ] ^
                          T1[ (r2 >> 8) & 255 ] ^
                          T2[ (r3 >> 16) & 255 ] ^
                          T3[ r0 >>> 24 ] ^
                          keySchedule[(round << 2) + 1];
                    t2 =  T0[ r2 & 255 ] ^
                          T1[ (r3 >> 8) & 255 ] ^
                          T2[ (r0 >> 16) & 255 ] ^
                          T3[ r1 >>> 24 ] ^
                          keySchedule[(round << 2) + 2];
                    t3 =  T0[ r3 & 255 ] ^
                          T1[ (r0 >> 8) & 255 ] ^
                          T2[ (r1 >> 16) & 255 ] ^
                          T3[ r2 >>> 24 ] ^
                          keySchedule[(round << 2) + 3];
                    round++;

                    /*
                     * apply last round and
                     * map cipher state to byte array block:
                     */
                    k0 =  (S[ t0 & 0xff ] & 0xff) ^
                          ((S[ (t1 >> 8) & 0xff ] & 0xff) << 8) ^
                          ((S[ (t2 >> 16) & 0xff ] & 0xff) << 16) ^
                          (S[ t3 >>> 24 ] << 24) ^
                          keySchedule[(round << 2) + 0];
                    k1 =  (S[ t1 & 0xff ] & 0xff) ^
                          ((S[ (t2 >> 8) & 0xff ] & 0xff) << 8) ^
                          ((S[ (t3 >> 16) & 0xff ] & 0xff) << 16) ^
                          (S[ t0 >>> 24 ] << 24) ^
                          keySchedule[(round << 2) + 1];
                    k2 =  (S[ t2 & 0xff ] & 0xff) ^
                          ((S[ (t3 >> 8) & 0xff ] & 0xff) << 8) ^
                          ((S[ (t0 >> 16) & 0xff ] & 0xff) << 16) ^
                          (S[ t1 >>> 24 ] << 24) ^
                          keySchedule[(round << 2) + 2];
                    k3 =  (S[ t3 & 0xff ] & 0xff) ^
                          ((S[ (t0 >> 8) & 0xff ] & 0xff) << 8) ^
                          ((S[ (t1 >> 16) & 0xff ] & 0xff) << 16) ^
                          (S[ t2 >>> 24 ] << 24) ^
                          keySchedule[(round << 2) + 3];
                }

                // Char i uses the high half and then the low half of word (i % 8) / 2; for i = 10,
                // i % 8 = 2 selects the high 16 bits of k1 from the second block.
                switch (i % 8)
                {
                case 0:
                    // The char cast keeps only the low 16 bits, which is why the shift by 16 picks
                    // out the high half.
                    data[i] = (char)(data[i] ^ (k0 >> 16));
                    break;
                case 1:
                    data[i] = (char)(data[i] ^ k0);
                    break;
                case 2:
                    data[i] = (char)(data[i] ^ (k1 >> 16));
                    break;
                case 3:
                    data[i] = (char)(data[i] ^ k1);
                    break;
                case 4:
                    data[i] = (char)(data[i] ^ (k2 >> 16));
                    break;
                case 5:
                    data[i] = (char)(data[i] ^ k2);
                    break;
                case 6:
                    data[i] = (char)(data[i] ^ (k3 >> 16));
                    break;
                case 7:
                    data[i] = (char)(data[i] ^ k3);
                    break;
                }
            }
        }
        catch (Exception exp)
        {

        }

        // Since XOR with the same keystream undoes itself, passing the result back through V from
        // the same caller returns the original text.
        return new String(data);
    }
}
