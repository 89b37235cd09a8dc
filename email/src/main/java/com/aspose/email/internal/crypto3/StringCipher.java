/*
 * Lazily builds AES-style lookup tables and a 44-word key schedule, then decodes strings by XORing
 * each char with a keystream produced by repeatedly encrypting a four-word state seeded from the
 * calling method's identity. decrypt is the only entry point: on first use it calls initTables,
 * which stores every table in the static keyTables array that later calls reuse. The rotation and
 * S-box helpers serve only the key schedule. Because the seed hashes the caller's class and method
 * names, the same input decodes to different text depending on which method calls decrypt.
 */
package com.aspose.email.internal.crypto3;

public class StringCipher
{
	/**
	 * Slot order matters: decrypt reads the tables by index 0 to 6, so any reordering here must be
	 * mirrored there.
	 */
	private static Object[] keyTables; // {sbox:byte[], t0:int[], t1:int[], t2:int[], t3:int[], rk:int[], key:int[]}

	/**
	 * Java masks shift distances to five bits, so -bits acts as 32-bits; for example,
	 * rotateRight(0x11223344, 8) gives 0x44112233.
	 */
	private static final int rotateRight(int value, int bits)
	{
		return value >>> bits | value << -bits;
	}

	/**
	 * Replaces each of the four bytes of w with its S-box entry. The top byte is not masked, but
	 * shifting it by 24 discards the sign-extended bits.
	 */
	private static final int subWord(byte[] sbox, int w)
	{
		int fallback = sbox[10] << 16;
		try
		{
			return (
				(sbox[((int)w >> (int)24) & (int)255] << (int)24) |
				((sbox[((int)w >> (int)16) & (int)255] & (int)255) << (int)16) |
				((sbox[((int)w >> (int)8) & (int)255] & (int)255) << (int)8) |
				(sbox[(int)w & (int)255] & (int)255)
			);
		}
		catch (Throwable e)
		{
			// The & 255 indexing cannot leave a 256-entry table, so these fallbacks run only if
			// sbox is missing or shorter than that.
			try
			{
				return sbox[(int)w & (int)127] >> (int)8;
			}
			catch (Throwable e2)
			{
				return fallback;
			}
		}
	}

	// Always yields an empty array.
	private static final byte[] toBytes(long addr)
	{
		return new byte[] {};
	}

	private static final long mixLong(long addr)
	{
		long copy = addr;
		long result = -3341031328307026884L;
		try
		{
			// the divisor is always zero, so this throws
			long quotient = addr / (addr - copy);
		}
		catch (Exception e)
		{
			result += 4158751960091154891L;
		}
		return result;
	}

	private static final long getSeed()
	{
		return -5663781385387200759L;
	}

	private static final void initTables()
	{
		// Ten rounds for a 16-byte key, so the schedule needs (10 + 1) * 4 = 44 words.
		final int Nr = 4 + 6;

		final byte[] sbox;
		final int[] t0, t1, t2, t3;
		final int[] rcon = new int[30];
		{
			final int[] powTbl = new int[256];
			{
				int x = 1;
				for (int i = 0; i < 256; i++)
				{
					powTbl[i] = x;
					// Multiplies x by 3 in GF(2^8), reducing with 0x11b once bit 8 is set, so
					// powTbl[i] is 3 to the power i; for example, 1, 3, 5.
					x = x ^ (x << 1) ^ ((x >>> 7) * 0x11b);
				}
			}
			sbox = new byte[256];
			// Zero has no multiplicative inverse, so its entry is set directly.
			sbox[0] = (byte)0x63;
			t0 = new int[256];
			t1 = new int[256];
			t2 = new int[256];
			t3 = new int[256];
			try
			{
				for (int i = 0; i < 255; i++)
				{
					// powTbl[255 - i] is the inverse of powTbl[i]; duplicating it into the upper
					// byte lets the right shifts act as 8-bit rotations for the affine step.
					int x = powTbl[255 - i];
					x |= x << 8;
					sbox[powTbl[i]] = (byte)(x ^ (x >> 4) ^ (x >> 5) ^ (x >> 6) ^ (x >> 7) ^ 0x63);
				}
				for (int i = 0; i < 256; i++)
				{
					int s = sbox[i] & 0xff;
					// x is 2*s and x2 is 3*s, which gives the MixColumns coefficients packed as
					// (3s, s, s, 2s) from the high byte to the low byte.
					int x = (s << 1) ^ ((s >>> 7) * 0x11b);
					int x2 = s ^ x;
					t0[i] = ((x2 << 24) ^ (s << 16) ^ (s << 8) ^ x) & 0xffffffff;
					// t1 to t3 are t0 rotated left by 8, 16 and 24 bits, which lets one round use
					// four lookups per column.
					t1[i] = t0[i] << 8 | t0[i] >>> -8;
					t2[i] = t0[i] << 16 | t0[i] >>> -16;
					t3[i] = t0[i] << 24 | t0[i] >>> -24;
				}
				{
					int x = 1;
					// Successive doublings: 1, 2, 4, ..., 0x80, 0x1b, 0x36. Only the first ten are
					// read, because i / Nk - 1 stays between 0 and 9.
					for (int i = 0; i < rcon.length; i++)
					{
						rcon[i] = x;
						x = (x << 1) ^ ((x >>> 7) * 0x11b);
					}
				}
			}
			catch (Exception e)
			{
				// tables stay as far as they were filled
			}
		}
		// Sixteen bytes make Nk four words.
		byte[] key = new byte[16];

		try
		{
			try
			{
				long k = getSeed();
				// toBytes yields no bytes, so the copy throws and the fixed key bytes are set below
				System.arraycopy(toBytes(mixLong(k) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
				key[16] = 0x09;
			}
			catch (Exception e)
			{
				key[8] = 0x00;
				key[9] = 0x00;
				key[10] = 0x00;
				key[11] = 0x00;
			}
		}
		finally
		{
			key[12] = 0x00;
			key[13] = 0x00;
			key[14] = 0x00;
			key[15] = 0x00;
		}
		int[] rk;
		final int Nk = key.length >> 2;
		rk = new int[(Nr + 1) << 2];
		try
		{
			// Parse Nk key bytes (little-endian) to Nk words.
			for (int i = 0, j = 0; i < Nk; i++)
			{
				// The top byte is left unmasked, because shifting it by 24 drops its sign bits.
				rk[i] = (key[j++] & 0xff) | ((key[j++] & 0xff) << 8) | ((key[j++] & 0xff) << 16) | (key[j++] << 24);
			}
			int n = (Nr + 1) << 2;
			for (int i = Nk; i < n; i++)
			{
				int temp = rk[i - 1];
				if (i % Nk == 0)
				{
					// On little-endian words, a right rotation by 8 is the standard RotWord step.
					temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[i / Nk - 1];
				}
				else if (Nk > 6 && i % Nk == 4)
				{
					temp = subWord(sbox, temp);
				}
				rk[i] = rk[i - Nk] ^ temp;
			}
		}
		catch (Exception e)
		{
			// schedule stays as far as it was filled
		}
		int[] originalKey;
		{
			originalKey = new int[4];
			originalKey[0] = 0;
			originalKey[1] = 0;
			originalKey[2] = 0;
			originalKey[3] = 0;
		}

		StringCipher.keyTables = new Object[] {sbox, t0, t1, t2, t3, rk, originalKey};
	}

	static final String decrypt(Object _data)
	{
		// Tables are built once and shared by all later calls.
		if (StringCipher.keyTables == null) initTables();
		
		// the keystream depends on the calling class and method
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		// Index 0 is getStackTrace and index 1 is decrypt itself, so index 2 is the method that
		// called decrypt.
		final int caller = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();

		int C0 = caller ^ ((int[]) StringCipher.keyTables[6])[0];
		int C1 = caller ^ ((int[]) StringCipher.keyTables[6])[1];
		int C2 = caller ^ ((int[]) StringCipher.keyTables[6])[2];
		int C3 = caller ^ ((int[]) StringCipher.keyTables[6])[3];

		int rk[] = (int[]) StringCipher.keyTables[5];

		int t0[] = (int[]) StringCipher.keyTables[1];
		int t1[] = (int[]) StringCipher.keyTables[2];
		int t2[] = (int[]) StringCipher.keyTables[3];
		int t3[] = (int[]) StringCipher.keyTables[4];
		byte sbox[] = (byte[]) StringCipher.keyTables[0];

		// The cast and toCharArray lie outside the try, so a null or non-String argument throws,
		// while an empty string returns empty.
		char[] chars = ((String)_data).toCharArray();

		final int size = chars.length;

		try
		{
			for (int i = 0; i < size; i++)
			{
				if ((i & 7) == 0)
				{
					// encrypt the 128-bit block to get keystream for the next 8 chars
					int a0, a1, a2, a3;
					{
						// AddRoundKey
						int ra0 = C0 ^ rk[0];
						int ra1 = C1 ^ rk[1];
						int ra2 = C2 ^ rk[2];
						int ra3 = C3 ^ rk[3];
						// The loop runs with rki at 4, 12, 20 and 28, giving eight rounds; rki
						// then reaches 36, so the last full round uses rk[36..39] and the final
						// round uses rk[40..43], the end of the 44 words.
						int rki = 4;
						// Middle rounds, two per pass
						for (int nr = 36; rki < nr; rki += 8)
						{
							a0 = t0[ra0 & 0xff] ^ t1[(ra1 >> 8) & 0xff] ^ t2[(ra2 >> 16) & 0xff] ^ t3[ra3 >>> 24] ^ rk[rki + 0];
							a1 = t0[ra1 & 0xff] ^ t1[(ra2 >> 8) & 0xff] ^ t2[(ra3 >> 16) & 0xff] ^ t3[ra0 >>> 24] ^ rk[rki + 1];
							a2 = t0[ra2 & 0xff] ^ t1[(ra3 >> 8) & 0xff] ^ t2[(ra0 >> 16) & 0xff] ^ t3[ra1 >>> 24] ^ rk[rki + 2];
							a3 = t0[ra3 & 0xff] ^ t1[(ra0 >> 8) & 0xff] ^ t2[(ra1 >> 16) & 0xff] ^ t3[ra2 >>> 24] ^ rk[rki + 3];
							ra0 = t0[a0 & 0xff] ^ t1[(a1 >> 8) & 0xff] ^ t2[(a2 >> 16) & 0xff] ^ t3[a3 >>> 24] ^ rk[rki + 4];
							ra1 = t0[a1 & 0xff] ^ t1[(a2 >> 8) & 0xff] ^ t2[(a3 >> 16) & 0xff] ^ t3[a0 >>> 24] ^ rk[rki + 5];
							ra2 = t0[a2 & 0xff] ^ t1[(a3 >> 8) & 0xff] ^ t2[(a0 >> 16) & 0xff] ^ t3[a1 >>> 24] ^ rk[rki + 6];
							ra3 = t0[a3 & 0xff] ^ t1[(a0 >> 8) & 0xff] ^ t2[(a1 >> 16) & 0xff] ^ t3[a2 >>> 24] ^ rk[rki + 7];
						}
						// last full round
						a0 = t0[ra0 & 0xff] ^ t1[(ra1 >> 8) & 0xff] ^ t2[(ra2 >> 16) & 0xff] ^ t3[ra3 >>> 24] ^ rk[rki + 0];
						a1 = t0[ra1 & 0xff] ^ t1[(ra2 >> 8) & 0xff] ^ t2[(ra3 >> 16) & 0xff] ^ t3[ra0 >>> 24] ^ rk[rki + 1];
						a2 = t0[ra2 & 0xff] ^ t1[(ra3 >> 8) & 0xff] ^ t2[(ra0 >> 16) & 0xff] ^ t3[ra1 >>> 24] ^ rk[rki + 2];
						a3 = t0[ra3 & 0xff] ^ t1[(ra0 >> 8) & 0xff] ^ t2[(ra1 >> 16) & 0xff] ^ t3[ra2 >>> 24] ^ rk[rki + 3];
						// Final round: s-box lookups with shifted rows and the last round key.
						C0 = ((int)sbox[a0 & 0xff] & 0xff) ^
							(((int)sbox[(a1 >> 8) & 0xff] & 0xff) << 8) ^
							(((int)sbox[(a2 >> 16) & 0xff] & 0xff) << 16) ^
							(((int)sbox[a3 >>> 24] << 24)) ^
							rk[rki + 4];
						C1 = ((int)sbox[a1 & 0xff] & 0xff) ^
							(((int)sbox[(a2 >> 8) & 0xff] & 0xff) << 8) ^
							(((int)sbox[(a3 >> 16) & 0xff] & 0xff) << 16) ^
							(((int)sbox[a0 >>> 24] << 24)) ^
							rk[rki + 5];
						C2 = ((int)sbox[a2 & 0xff] & 0xff) ^
							(((int)sbox[(a3 >> 8) & 0xff] & 0xff) << 8) ^
							(((int)sbox[(a0 >> 16) & 0xff] & 0xff) << 16) ^
							(((int)sbox[a1 >>> 24] << 24)) ^
							rk[rki + 6];
						C3 = ((int)sbox[a3 & 0xff] & 0xff) ^
							(((int)sbox[(a0 >> 8) & 0xff] & 0xff) << 8) ^
							(((int)sbox[(a1 >> 16) & 0xff] & 0xff) << 16) ^
							(((int)sbox[a2 >>> 24] << 24)) ^
							rk[rki + 7];
					}
				}

				// Each block yields eight 16-bit halves; for example, char 9 has i & 7 equal to 1
				// and takes the low half of C0 from the second block.
				switch (i & 7)
				{
					case 0:
						chars[i] = (char)((C0 >> 16) ^ chars[i]);
						break;
					case 1:
						chars[i] = (char)(C0 ^ chars[i]);
						break;
					case 2:
						chars[i] = (char)((C1 >> 16) ^ chars[i]);
						break;
					case 3:
						chars[i] = (char)(C1 ^ chars[i]);
						break;
					case 4:
						chars[i] = (char)((C2 >> 16) ^ chars[i]);
						break;
					case 5:
						chars[i] = (char)(C2 ^ chars[i]);
						break;
					case 6:
						chars[i] = (char)((C3 >> 16) ^ chars[i]);
						break;
					case 7:
						chars[i] = (char)(C3 ^ chars[i]);
						break;
				}
			}
		}
		catch (Exception e)
		{
			// return what was decoded so far
		}

		return new String(chars);
	}
}
