/*
 * Turns a stored string into its output form by XORing each character with a keystream. The key
 * and lookup tables are built once, on the first decode call, and kept in tables at fixed indices:
 * 0 substitution bytes, 1 to 4 word tables, 5 round keys, 6 seed words. The keystream also depends
 * on the hash of the calling class and method name, so the same input gives different output at
 * different call sites.
 */
package com.aspose.email.internal.header;

public class StringLookup
{
	private static Object[] tables;

	private static final int rotateRight(int val, int shift)
	{
		// Java masks int shift counts to five bits, so shifting left by -shift equals shifting
		// left by 32 - shift, and this is a right rotation.
		return (val >>> shift) | (val << -shift);
	}

	private static final int readInt(byte[] data, int pos)
	{
		// Computed before the try block, so the final return has a value even if both lookups
		// throw.
		int fallback = data[10] << 16;
		try
		{
			// Each byte of pos selects one table byte, and the four results are packed
			// little-endian into one int.
			return (data[pos & 0xFF] & 0xFF) | ((data[(pos >> 8) & 0xFF] & 0xFF) << 8)
					| ((data[(pos >> 16) & 0xFF] & 0xFF) << 16) | (data[(pos >> 24) & 0xFF] << 24);
		}
		catch (Throwable th)
		{
			try
			{
				return data[pos & 0x7F] >> 8;
			}
			catch (Throwable th2)
			{
			}
		}

		return fallback;
	}

	private static final byte[] toBytes(long val)
	{
		return new byte[0];
	}

	private static final long divideSafe(long val)
	{
		// The result is this constant plus the one added in the catch; the argument only affects
		// which branch runs.
		long result = 871477175232102012L;
		try
		{
			// the divisor is always zero, so the catch branch always runs
			long quotient = val / (val - val);
		}
		catch (Exception e)
		{
			result += -8899787453793380923L;
		}

		return result;
	}

	private static final long seed()
	{
		return -5032072660571296228L;
	}

    private static final void initTables() {
        int[] pow = new int[256];
        byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];

        long time = Long.MAX_VALUE;
        int value = 1;
        // Each pow entry comes from the previous one by a shift-and-XOR step with reduction,
        // giving 256 successive powers.
        for (int i = 0; i < 0x100; ++i) {
            pow[i] = value;
            value ^= value << 1 ^ (value >>> 7) * 0x11B;
        }

        sbox[0x00] = 0x63;
        try {
            for (int i = 0; i < 0xFF; ++i) {
                value = pow[0xFF - i];
                value |= value << 8;
                // Substitution entries are filled at the positions named by pow, using pow in
                // reverse order; entry 0 is set separately above.
                sbox[pow[i]] = (byte) (value
                        ^ ((value >> 4) ^ (value >> 5) ^ (value >> 6)
                        ^ (value >> 7) ^ 0x63));
            }

            for (int i = 0; i < 0x100; ++i) {
                int s = sbox[i] & 0xFF;

                int s2 = s << 1 ^ (s >>> 7) * 0x11B;
                int index = (((s ^ s2) << 24) ^ (s << 16) ^ (s << 8) ^ s2)
                        & 0xFFFFFFFF;

                te0[i] = index;
                // Because >>> -8 equals >>> 24, te1 to te3 are the te0 word rotated left by 8, 16
                // and 24 bits.
                te1[i] = index << 8 | index >>> (-8);
                te2[i] = index << 16 | index >>> (-16);
                te3[i] = index << 24 | index >>> (-24);
            }

            value = 1;
            for (int i = 0; i < 30; ++i) {
                rcon[i] = value;
                value = value << 1 ^ (value >>> 7) * 0x11B;
            }
        } catch (Exception e) {

        }

        byte[] key = new byte[16];
        try {
            try {
                System.arraycopy(toBytes(divideSafe(seed())
                                ^ ((time - System.currentTimeMillis()) >> 63 & 1L))
                        , 0, key, 0, 8);
                // index 16 is past the end, so this store always throws
                key[16] = 0x1C;
            } catch (Exception e) {
                // placeholder key bytes
                key[8] = 0x00;
                key[9] = 0x00;
                key[10] = 0x00;
                key[11] = 0x00;
            }
        } finally {
            key[12] = 0x00;
            key[13] = 0x00;
            key[14] = 0x00;
            key[15] = 0x00;
        }

        int KC = 4;
        // Four key words give ten rounds and 44 round-key words, which is the size of rk below.
        int nr = KC + 6;

        int tt;
        int i = 0;

        int[] rk = new int[((nr + 1) << 2)];
        try {
            int index = 0;
            i = 0;

            while (true) {
                if (i >= 16)
                    break;

                // The index expression (index >> 2) * 4 + (index & 3) equals index, so the four
                // key words fill rk[0..3] in little-endian order.
                rk[(index >> 2) * 4 + (index & 0x03)] = (key[i] & 0xFF)
                        | ((key[i + 1] & 0xFF) << 8)
                        | ((key[i + 2] & 0xFF) << 16) | (key[i + 3] << 24);

                i += 4;
                ++index;
            }

            int length = (nr + 1) << 2;
            for (i = KC; i < length; ++i) {
                tt = rk[(i - 1 >> 2) * 4 + (i - 1 & 0x03)];
                // Every fourth word is the previous word rotated, passed through the substitution
                // table and XORed with a round constant; with KC = 4 the KC > 6 branch never runs.
                if (i % KC == 0) {
                    tt = readInt(sbox, rotateRight(tt, 8)) ^ rcon[i / KC - 1];
                } else if (KC > 6 && i % KC == 4) {
                    tt = readInt(sbox, tt);
                }

                rk[(i >> 2) * 4 + (i & 0x03)] = rk[(i - KC >> 2) * 4 + (i - KC & 0x03)]
                        ^ tt;
            }
        } catch (Exception e) {
        }

        // placeholder seed values
        int[] seed = new int[] { 0, 0, 0, 0 };
        // decode reads these entries by position, so the order here must match its casts.
        tables = new Object[]
                {
                        sbox, te0, te1, te2, te3, rk, seed
                };
    }

	static final String decode(Object value)
	{
		// The tables are built lazily on first use and reused after that.
		if (tables == null)
			initTables();

		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// Stack element 0 is getStackTrace and 1 is decode, so element 2 is the caller; moving a
		// call to another method changes the keystream.
		int seed = (trace[2].getClassName() + trace[2].getMethodName()).hashCode();

		int[] s = (int[])tables[6];
		int s0 = seed ^ s[0];
		int s1 = seed ^ s[1];
		int s2 = seed ^ s[2];
		int s3 = seed ^ s[3];
		int[] rk = (int[])tables[5];
		int[] te0 = (int[])tables[1];
		int[] te1 = (int[])tables[2];
		int[] te2 = (int[])tables[3];
		int[] te3 = (int[])tables[4];
		byte[] sbox = (byte[])tables[0];

		char[] data = ((String)value).toCharArray();
		try
		{
			for (int i = 0, len = data.length; i < len; ++i)
			{
				// A new keystream block is made for every 8 characters, and the state left by one
				// block is the input to the next.
				if (i % 8 == 0)
				{
					int s00 = 0;
					int s10 = 0;
					int s20 = 0;
					int s30 = 0;

					s0 ^= rk[0];
					s1 ^= rk[1];
					s2 ^= rk[2];
					s3 ^= rk[3];

					int k = 4;
					// Each pass uses two rounds because k also grows inside the loop: passes start
					// at k = 4, 12, 20, 28 and use rk[4..35]; the step after the loop uses
					// rk[36..39] and the final substitution round uses rk[40..43], so all 44 words
					// are used.
					for (; k < 32; k += 4)
					{
						s00 = te0[s0 & 0xFF] ^ te1[(s1 >> 8) & 0xFF] ^ te2[(s2 >> 16) & 0xFF] ^
								te3[(s3 >>> 24)] ^ rk[k];
						s10 = te0[s1 & 0xFF] ^ te1[(s2 >> 8) & 0xFF] ^ te2[(s3 >> 16) & 0xFF] ^
								te3[(s0 >>> 24)] ^ rk[k + 1];
						s20 = te0[s2 & 0xFF] ^ te1[(s3 >> 8) & 0xFF] ^ te2[(s0 >> 16) & 0xFF] ^
								te3[(s1 >>> 24)] ^ rk[k + 2];
						s30 = te0[s3 & 0xFF] ^ te1[(s0 >> 8) & 0xFF] ^ te2[(s1 >> 16) & 0xFF] ^
								te3[(s2 >>> 24)] ^ rk[k + 3];

						k += 4;
						s0 = te0[s00 & 0xFF] ^ te1[(s10 >> 8) & 0xFF] ^ te2[(s20 >> 16) & 0xFF] ^ te3[(s30 >>> 24)] ^ rk[k];
						s1 = te0[s10 & 0xFF] ^ te1[(s20 >> 8) & 0xFF] ^ te2[(s30 >> 16) & 0xFF] ^ te3[(s00 >>> 24)] ^ rk[k + 1];
						s2 = te0[s20 & 0xFF] ^ te1[(s30 >> 8) & 0xFF] ^ te2[(s00 >> 16) & 0xFF] ^ te3[(s10 >>> 24)] ^ rk[k + 2];
						s3 = te0[s30 & 0xFF] ^ te1[(s00 >> 8) & 0xFF] ^ te2[(s10 >> 16) & 0xFF] ^ te3[(s20 >>> 24)] ^ rk[k + 3];
					}

					s00 = te0[s0 & 0xFF] ^ te1[(s1 >> 8) & 0xFF] ^ te2[(s2 >> 16) & 0xFF] ^
							te3[s3 >>> 24] ^ rk[k];
					s10 = te0[s1 & 0xFF] ^ te1[(s2 >> 8) & 0xFF] ^ te2[(s3 >> 16) & 0xFF] ^
							te3[s0 >>> 24] ^ rk[k + 1];
					s20 = te0[s2 & 0xFF] ^ te1[(s3 >> 8) & 0xFF] ^ te2[(s0 >> 16) & 0xFF] ^
							te3[s1 >>> 24] ^ rk[k + 2];
					s30 = te0[s3 & 0xFF] ^ te1[(s0 >> 8) & 0xFF] ^ te2[(s1 >> 16) & 0xFF] ^
							te3[s2 >>> 24] ^ rk[k + 3];

					k += 4;

					// The last round uses plain substitution bytes instead of the word tables.
					s0 = (sbox[(s00) & 0xFF] & 0xFF) ^ ((sbox[(s10 >> 8) & 0xFF] & 0xFF) << 8) ^
							((sbox[(s20 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[s30 >>> 24] << 24) ^
							rk[k + 0];

					s1 = (sbox[(s10) & 0xFF] & 0xFF) ^ ((sbox[(s20 >> 8) & 0xFF] & 0xFF) << 8) ^
							((sbox[(s30 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[s00 >>> 24] << 24) ^
							rk[k + 1];

					s2 = (sbox[(s20) & 0xFF] & 0xFF) ^ ((sbox[(s30 >> 8) & 0xFF] & 0xFF) << 8) ^
							((sbox[(s00 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[s10 >>> 24] << 24) ^
							rk[k + 2];

					s3 = (sbox[(s30) & 0xFF] & 0xFF) ^ ((sbox[(s00 >> 8) & 0xFF] & 0xFF) << 8) ^
							((sbox[(s10 >> 16) & 0xFF] & 0xFF) << 16) ^ (sbox[s20 >>> 24] << 24) ^
							rk[k + 3];
				}

				try
				{
					// Each state word covers two characters: its high 16 bits go to the even
					// position and its low 16 bits to the odd one, and the char cast keeps 16
					// bits.
					switch (i % 8)
					{
						case 0:
							data[i] = (char)((s0 >> 16) ^ (data[i]));
							break;
						case 1:
							data[i] = (char)((s0) ^ (data[i]));
							break;
						case 2:
							data[i] = (char)((s1 >> 16) ^ (data[i]));
							break;
						case 3:
							data[i] = (char)((s1) ^ (data[i]));
							break;
						case 4:
							data[i] = (char)((s2 >> 16) ^ (data[i]));
							break;
						case 5:
							data[i] = (char)((s2) ^ (data[i]));
							break;
						case 6:
							data[i] = (char)((s3 >> 16) ^ (data[i]));
							break;
						case 7:
							data[i] = (char)((s3) ^ (data[i]));
							break;
					}
				}
				catch (Exception ex)
				{
				}
			}
		}
		catch (Exception ex)
		{
		}
		// An empty input produces no block and returns an empty string; any exception leaves the
		// remaining characters as they were.
		return new String(data);
	}

}
